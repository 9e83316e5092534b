package app.listener2;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

/**
 * Holds the views of one sample order list row (MultiListAdapter): five text lines a to e, the
 * status f, the menu icon g and the card h.
 */
public final class ProductRowViews {
    public TextView a;
    public TextView b;
    public TextView c;
    public TextView d;
    public TextView e;
    public TextView f;
    public ImageView g;
    public CardView h;
}
