package app.ui2;

import androidx.recyclerview.widget.GridLayoutManager;

public final class GridSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final GridLayoutManager layoutManager;
    public final MenuAdapter adapter;

    public GridSpanSizeLookup(MenuAdapter adapter, GridLayoutManager layoutManager) {
        this.adapter = adapter;
        this.layoutManager = layoutManager;
    }

    /**
     * Header rows take the whole span count so they fill a full row; other items take one cell.
     */
    @Override
    public final int getSpanSize(int position) {
        // The span count is read on every call, so a changed span count applies to later layouts.
        return adapter.isHeader(position) ? layoutManager.getSpanCount() : 1;
    }
}
