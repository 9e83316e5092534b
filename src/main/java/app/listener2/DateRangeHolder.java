/*
 * Holds two text views, fromDate and toDate, and has no behaviour of its own.
 */
package app.listener2;

import android.widget.TextView;

public final class DateRangeHolder {
    public TextView fromDate;
    public TextView toDate;
}
