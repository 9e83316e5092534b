package app.ui2;

import android.widget.TextView;

/**
 * View holder for a more-info row: a title and three values.
 */
public final class MoreInfoHolder {
    public TextView titleText;
    public TextView value1Text;
    public TextView value2Text;
    public TextView value3Text;
}
