package app.ui2;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * View holder for a return item row: product, packing, case size, quantity, invoice, batch, remarks
 * and the edit, info and remove icons.
 */
public final class ProductRowHolder {
    public TextView productNameText;
    public TextView packingText;
    public TextView caseSizeText;
    public TextView quantityText;
    public TextView invoiceText;
    public TextView batchText;
    public TextView remarksText;
    public ImageView editImage;
    public ImageView infoImage;
    public ImageView removeImage;
}
