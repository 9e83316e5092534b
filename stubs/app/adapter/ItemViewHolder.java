// Stand-in for an androidx RecyclerView internal as the app's renamed copy uses it (app.adapter).
package app.adapter;

import android.view.View;

/**
 * Stand-in for RecyclerView.ViewHolder: the item view it holds.
 */
public abstract class ItemViewHolder {

    public final View itemView;

    public ItemViewHolder(View itemView) {
        this.itemView = itemView;
    }
}
