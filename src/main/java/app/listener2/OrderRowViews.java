package app.listener2;

import android.widget.TextView;

/**
 * Holds the text views of one list row.
 */
public final class OrderRowViews {

	/**
	 * These fields are null until a row's views are assigned.
	 */
	public TextView firstLabel;
	public TextView secondLabel;
	public TextView thirdLabel;

}
