package app.listener2;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

/**
 * Caches the views of one product row, including its card and image.
 */
public final class ProductItemHolder {
    public TextView price;
    public TextView quantity;
    public TextView total;
    public TextView unitLabel;
    public TextView productName;
    public ImageView productImage;
    public TextView productCode;
    public CardView productCard;
}
