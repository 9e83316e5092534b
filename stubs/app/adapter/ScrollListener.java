// Stand-in for an androidx RecyclerView internal as the app's renamed copy uses it (app.adapter).
package app.adapter;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for SnapHelper's scroll listener: when a scroll that moved settles, snap the view
 * nearest the centre.
 */
public final class ScrollListener extends RecyclerView.OnScrollListener {

    public final CenterSnapHelper helper;
    public boolean scrolled;

    public ScrollListener(CenterSnapHelper helper) {
        this.helper = helper;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE && scrolled) {
            scrolled = false;
            helper.snapToTargetExistingView();
        }
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (dx != 0 || dy != 0) {
            scrolled = true;
        }
    }
}
