package app.listener2;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

/**
 * Holds the views of one product row so they are looked up once.
 */
public final class ProductRowViews {
    public CardView cardView;
    public TextView codeView;
    public ImageView imageView;
    public TextView nameView;
    public TextView priceView;
    public TextView quantityView;
    public TextView statusView;
    public TextView totalView;
}
