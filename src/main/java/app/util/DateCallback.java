/*
 * Receives the date a user picked, as a java.util.Date.
 */
package app.util;

import java.util.Date;

public interface DateCallback {
	public void onDateSelected(Date d);
	
}
