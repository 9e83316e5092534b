package app.ui2;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * View holder for a product row: code, name, packing, details, type, photo and the more button.
 */
public final class ProductHolder {
    public TextView codeText;
    public TextView nameText;
    public TextView packingText;
    public TextView detailsText;
    public TextView typeText;
    public ImageView moreButton;
    public ImageView photoImage;
}
