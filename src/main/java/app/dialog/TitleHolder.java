/*
 * Holder that keeps a single title TextView reference for one row.
 */
package app.dialog;

import android.widget.TextView;

public final class TitleHolder {
    public TextView titleView;
}
