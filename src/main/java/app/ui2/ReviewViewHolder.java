/*
 * Plain holder for a row's title, subtitle and value text views.
 */
package app.ui2;

import android.widget.TextView;

public final class ReviewViewHolder {
    public TextView title;
    public TextView subtitle;
    public TextView value;
}
