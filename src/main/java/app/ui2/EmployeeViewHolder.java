/*
 * Plain holder of references to the text and image views of one list row, filled and read by
 * whatever code binds the row. It has no logic of its own.
 */
package app.ui2;

import android.widget.ImageView;
import android.widget.TextView;

public final class EmployeeViewHolder {
    public TextView titleView;
    public TextView subtitleView;
    public TextView dateView;
    public TextView amountView;
    public TextView statusView;
    public ImageView photoView;
    public TextView pickingText;
    public TextView quantityText;
    public TextView situationText;
    public TextView entryDateText;
    public TextView entryByText;
    public ImageView moreButton;
    public ImageView checkView;
    public TextView detailView;
    public TextView secondDetailView;
}
