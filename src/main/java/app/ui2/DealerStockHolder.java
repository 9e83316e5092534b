package app.ui2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Plain holder for the views of one dealer stock row (stock, booking and rate cells); the adapter
 * fills and reads every field.
 */
public final class DealerStockHolder {
    public ImageView photoImage;
    public TextView titleText;
    public TextView updatedText;
    public View stockLayout;
    public View bookingLayout;
    public View rateLayout;
    public TextView stockText;
    public TextView bookingText;
    public TextView rateText;
}
