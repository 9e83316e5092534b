package app.listener2;

import android.widget.TextView;

/** View holder for rows in the dealer/ship-to picker list. */
public final class OrderRowHolder {
    /**
     * Row views are looked up once and kept on the row through setTag, so recycled rows skip
     * findViewById.
     */
    public TextView companyNameView;

    public TextView addressView;

    public TextView detailView;
}
