// Stand-in for an androidx RecyclerView internal as the app's renamed copy uses it (app.adapter); the
// real members are package-private.
package app.adapter;

import android.graphics.Rect;
import android.view.ViewGroup;

/**
 * Stand-in for RecyclerView.LayoutParams: the item decorations' insets, whether they are stale, and
 * the holder of the item.
 */
public class ItemLayoutParams extends ViewGroup.MarginLayoutParams {

    public final Rect decorInsets = new Rect();
    public boolean insetsDirty = true;
    public ItemViewHolder viewHolder;

    public ItemLayoutParams(int width, int height) {
        super(width, height);
    }
}
