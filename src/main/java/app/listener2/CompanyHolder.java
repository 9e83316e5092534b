/*
 * Caches the three text views of one dealer row, kept in the row view's tag.
 */
package app.listener2;

import android.widget.TextView;

public final class CompanyHolder {
    public TextView title;
    public TextView subtitle;
    public TextView status;
}
