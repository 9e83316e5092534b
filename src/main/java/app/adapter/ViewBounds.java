/*
 * Records the left and top edges of a view holder's item view, taken from its current layout.
 */
package app.adapter;

import android.view.View;

public final class ViewBounds {
    public int left;
    public int top;

    public void captureViewBounds(ItemViewHolder viewHolder) {
        View view = viewHolder.itemView;
        this.left = view.getLeft();
        this.top = view.getTop();
        view.getRight();
        view.getBottom();
    }
}
