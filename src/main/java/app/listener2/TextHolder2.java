/*
 * Caches the three text views of one marketing group row, kept in the row view's tag.
 */
package app.listener2;

import android.widget.TextView;

public final class TextHolder2 {
    public TextView title;
    public TextView subtitle;
    public TextView status;
}
