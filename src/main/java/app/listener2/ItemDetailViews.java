package app.listener2;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Row views of one sample order line in SampleOrderAdapter: product, amounts, application fields
 * and the row buttons.
 */
public final class ItemDetailViews {
    public TextView productName;
    public TextView netAmount;
    public TextView plantName;
    public TextView usage;
    public TextView dose;
    public TextView customerEndProduct;
    public TextView mainApp;
    public TextView reqOn;
    public TextView techDetails;
    public TextView subApp;
    public TextView summary;
    public ImageView decreaseButton;
    public ImageView increaseButton;
    public ImageView removeButton;
    public ImageView detailsButton;
}
