// Stand-in for an androidx RecyclerView internal as the app's renamed copy uses it (app.adapter); the
// real members are package-private.
package app.adapter;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for RecyclerView.LayoutManager with its measured height (package-private in the real
 * class).
 */
public abstract class ItemLayoutManager extends RecyclerView.LayoutManager {
    public int height;
}
