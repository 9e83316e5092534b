// Stand-in for an androidx RecyclerView internal as the app's renamed copy uses it (app.adapter).
package app.adapter;

import android.view.View;

import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for OrientationHelper's horizontal (0) and vertical (1) helpers: measures with the real
 * androidx OrientationHelper of the layout manager.
 */
public final class LayoutOrientationHelper extends DateFieldClickListener {

    public final RecyclerView.LayoutManager layoutManager;
    public final OrientationHelper helper;

    public LayoutOrientationHelper(RecyclerView.LayoutManager layoutManager, int orientation) {
        this.layoutManager = layoutManager;
        this.helper = OrientationHelper.createOrientationHelper(layoutManager, orientation);
    }

    @Override
    public final int getDecoratedStart(View view) {
        return helper.getDecoratedStart(view);
    }

    @Override
    public final int getDecoratedMeasurement(View view) {
        return helper.getDecoratedMeasurement(view);
    }

    @Override
    public final int getStartAfterPadding() {
        return helper.getStartAfterPadding();
    }

    @Override
    public final int getTotalSpace() {
        return helper.getTotalSpace();
    }
}
