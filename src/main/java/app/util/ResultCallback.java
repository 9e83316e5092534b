/*
 * Receives a task's outcome: either a result string, or an error code with a message.
 */
package app.util;

public interface ResultCallback {
	public void onSuccess2(String result);
	public void onError(int code, String message);
	
}
