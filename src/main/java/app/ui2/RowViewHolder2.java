/*
 * Plain field holder for one row's five text views, a photo image and the row layout.
 */
package app.ui2;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class RowViewHolder2 {

    public TextView nameView;
    public TextView codeView;
    public TextView amountView;
    public TextView dateView;
    public TextView statusView;
    public ImageView photoView;
    public RelativeLayout rowLayout;
}
