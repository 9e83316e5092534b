package app.ui2;

import android.widget.TextView;

/**
 * View holder for a party visit row: visit date, comments, next visit and visit type.
 */
public final class PartyVisitHolder {
    public TextView visitDateText;
    public TextView commentsText;
    public TextView nextVisitText;
    public TextView visitTypeText;
}
