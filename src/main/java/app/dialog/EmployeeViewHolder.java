/*
 * Holds the views of one employee row: a check image and three text views.
 */
package app.dialog;

import android.widget.ImageView;
import android.widget.TextView;

public final class EmployeeViewHolder
{
    public ImageView checkView;
    public TextView titleView;
    public TextView detailView;
    public TextView secondDetailView;
}
