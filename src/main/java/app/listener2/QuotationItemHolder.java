package app.listener2;

import android.widget.TextView;

/**
 * Caches the text views of one follow-up history row: date, name, feedback, comment, decision.
 */
public final class QuotationItemHolder {
    public TextView dateView;
    public TextView nameView;
    public TextView feedbackView;
    public TextView commentView;
    public TextView decisionView;
}
