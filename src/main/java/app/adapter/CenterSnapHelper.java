/*
 * Snaps a RecyclerView so that the child nearest the middle of the visible area ends up exactly
 * centred. snapToTargetExistingView works from the recyclerView field. It picks the child closest
 * to centre along the scrolling axis, asks calculateDistanceToFinalSnap for the offset on each
 * axis and smooth-scrolls by that offset. The orientation helpers are cached in the two helper
 * fields and rebuilt whenever a different layout manager is passed in. Until recyclerView is
 * assigned, snapping does nothing.
 */
package app.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class CenterSnapHelper extends SnapHelperBase {

    public final ScrollListener scrollListener = new ScrollListener(this);
    public LayoutOrientationHelper horizontalHelper;
    public RecyclerView recyclerView;
    public LayoutOrientationHelper verticalHelper;

    /**
     * A negative result means the child's centre lies before the container's centre. Example:
     * start 100 and measurement 50 give a child centre of 125; padding start 0 and total space 300
     * give a container centre of 150; so the result is -25.
     */
    public static int distanceToCenter(View view, DateFieldClickListener orientationHelper) {
        int decoratedStart = orientationHelper.getDecoratedStart(view);
        int childCenter = (orientationHelper.getDecoratedMeasurement(view) / 2) + decoratedStart;
        int containerCenter = orientationHelper.getStartAfterPadding() + (orientationHelper.getTotalSpace() / 2);
        return childCenter - containerCenter;
    }

    /**
     * Returns null when the layout manager has no children. Otherwise it measures every attached
     * child against the container centre by absolute distance.
     */
    public static View findCenterView(RecyclerView.LayoutManager layoutManager, DateFieldClickListener orientationHelper) {
        int childCount = layoutManager.getChildCount();
        if (childCount == 0) {
            return null;
        }
        View closestChild = null;
        int containerCenter = orientationHelper.getStartAfterPadding() + (orientationHelper.getTotalSpace() / 2);
        int minDistance = Integer.MAX_VALUE;
        for (int i = 0; i < childCount; i++) {
            View child = layoutManager.getChildAt(i);
            int childCenter = (orientationHelper.getDecoratedMeasurement(child) / 2) + orientationHelper.getDecoratedStart(child);
            int distance = Math.abs(childCenter - containerCenter);
            // Because the test is strict, a tie keeps the earlier child.
            if (distance < minDistance) {
                minDistance = distance;
                closestChild = child;
            }
        }
        return closestChild;
    }

    /**
     * Index 0 holds the x offset and index 1 the y offset. An axis the layout manager cannot
     * scroll always gets 0.
     */
    public final int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView) {
        int[] distances = new int[2];
        if (layoutManager.canScrollHorizontally()) {
            distances[0] = distanceToCenter(targetView, getHorizontalHelper(layoutManager));
        } else {
            distances[0] = 0;
        }
        if (layoutManager.canScrollVertically()) {
            distances[1] = distanceToCenter(targetView, getVerticalHelper(layoutManager));
        } else {
            distances[1] = 0;
        }
        return distances;
    }

    public final DateFieldClickListener getHorizontalHelper(RecyclerView.LayoutManager layoutManager) {
        LayoutOrientationHelper orientationHelper = this.horizontalHelper;
        // The cached helper is reused only while it was built for this same layout manager. A new
        // manager forces a new helper, so measurements never come from a stale manager.
        if (orientationHelper == null || orientationHelper.layoutManager != layoutManager) {
            // Built with argument 0 here and 1 in getVerticalHelper.
            this.horizontalHelper = new LayoutOrientationHelper(layoutManager, 0);
        }
        return this.horizontalHelper;
    }

    public final DateFieldClickListener getVerticalHelper(RecyclerView.LayoutManager layoutManager) {
        LayoutOrientationHelper orientationHelper = this.verticalHelper;
        if (orientationHelper == null || orientationHelper.layoutManager != layoutManager) {
            this.verticalHelper = new LayoutOrientationHelper(layoutManager, 1);
        }
        return this.verticalHelper;
    }

    public final void snapToTargetExistingView() {
        RecyclerView.LayoutManager layoutManager;
        View centerView;
        RecyclerView recyclerView = this.recyclerView;
        // Without an attached view or a layout manager there is nothing to measure.
        if (recyclerView == null || (layoutManager = recyclerView.getLayoutManager()) == null) {
            return;
        }
        // When both axes scroll, the vertical axis decides the centre view.
        // calculateDistanceToFinalSnap still fills in offsets for both axes.
        if (layoutManager.canScrollVertically()) {
            centerView = findCenterView(layoutManager, getVerticalHelper(layoutManager));
        } else if (layoutManager.canScrollHorizontally()) {
            centerView = findCenterView(layoutManager, getHorizontalHelper(layoutManager));
        } else {
            centerView = null;
        }
        if (centerView == null) {
            return;
        }
        int[] snapDistance = calculateDistanceToFinalSnap(layoutManager, centerView);
        int dx = snapDistance[0];
        // Skipping a zero scroll keeps an already centred child from starting a needless scroll.
        if (dx == 0 && snapDistance[1] == 0) {
            return;
        }
        this.recyclerView.smoothScrollBy(dx, snapDistance[1]);
    }
}
