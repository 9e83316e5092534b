package app.listener2;

import android.widget.TextView;

/**
 * Row views of one product in DetailDialog's list: name, unit, quantity and more info.
 */
public final class ProductUnitHolder {
    public TextView nameView;
    public TextView unitView;
    public TextView qtyView;
    public TextView infoView;
}
