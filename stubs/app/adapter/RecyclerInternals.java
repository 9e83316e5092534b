// Stand-in for androidx RecyclerView's internals as the app's merged copy uses them
// (app.adapter.RecyclerInternals, the target of app.ui2.MultiTaskHandler's RecyclerView branches, under
// the renamed member names); in the real class these fields and methods are package-private.
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for RecyclerView: its child helper (f), recycler (c), state (T0), layout manager (e0),
 * the items-added-or-removed (W0) and items-changed (X0_3) flags, and the holder of a child (L).
 */
public class RecyclerInternals extends ViewGroup {

    /**
     * RecyclerView.DEBUG: extra logging when set.
     */
    public static boolean n1;

    public final ChildHelper f = new ChildHelper();
    public final Recycler c = new Recycler();
    public final State T0 = new State();
    public final LayoutManager e0 = new LayoutManager();
    public boolean W0;
    public boolean X0_3;

    public RecyclerInternals(Context context) {
        super(context);
    }

    /**
     * The holder of a child view (its layout params' view holder), or null.
     */
    public static ItemViewHolder L(View child) {
        if (child == null || !(child.getLayoutParams() instanceof ItemLayoutParams)) {
            return null;
        }
        return ((ItemLayoutParams) child.getLayoutParams()).viewHolder;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    }

    /**
     * Stand-in for ChildHelper: the children, hidden ones included, and which are hidden.
     */
    public final class ChildHelper {
        public final Set<View> hiddenViews = new HashSet<>();

        public final int rawChildCount() {
            return getChildCount();
        }

        public final View rawChildAt(int index) {
            return getChildAt(index);
        }

        public final boolean isHidden(View view) {
            return hiddenViews.contains(view);
        }
    }

    /**
     * Stand-in for RecyclerView.Recycler: the cached holders of views scrolled off screen.
     */
    public static final class Recycler {
        public final ArrayList<ItemViewHolder> cachedViews = new ArrayList<>();

        /**
         * Drops the cached holder at the index (the real one hands it to the recycled-view pool).
         */
        public final void recycleCachedViewAt(int index) {
            cachedViews.remove(index);
        }
    }

    /**
     * Stand-in for RecyclerView.State: whether the adapter's structure changed since the last layout.
     */
    public static final class State {
        public boolean structureChanged;
    }

    /**
     * Stand-in for RecyclerView.LayoutManager's item-update hooks, which do nothing unless a layout
     * manager overrides them.
     */
    public static class LayoutManager {
        public void itemsAdded(int positionStart, int itemCount) {
        }

        public void itemsRemoved(int positionStart, int itemCount) {
        }

        public void itemsChanged(int positionStart, int itemCount) {
        }

        public void itemsMoved(int from, int to) {
        }
    }
}
