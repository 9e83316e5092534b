package app.ui2;

import android.widget.TextView;

/**
 * View holder for a presume row: a title, a subtitle and a main text.
 */
public final class PresumRowHolder {
    public TextView titleText;
    public TextView subtitleText;
    public TextView mainText;
}
