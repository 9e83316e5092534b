package app.listener2;

import android.widget.TextView;

/**
 * Row views of one product in MultiModeDialog's order drill-down list: name, unit, quantity and
 * more info.
 */
public final class SelectedProductHolder {
    public TextView nameView;
    public TextView unitView;
    public TextView qtyView;
    public TextView infoView;
}
