/*
 * Base for list adapters: subclasses give the item count and create and bind view holders. Unless
 * overridden, every item has id -1 and view type 0, and the restoration policy is fixed at 1.
 */
package app.adapter;

import android.view.ViewGroup;

public abstract class RecyclerAdapter {
    public final int stateRestorationPolicy;
    public final AdapterObservable adapterObservable = new AdapterObservable();

    public boolean hasStableIds = false;

    public RecyclerAdapter() {
        this.stateRestorationPolicy = 1;
    }

    public abstract int getItemCount();

    public abstract void onBindViewHolder(ItemViewHolder holder, int position);

    public abstract ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

    public long getItemId(int position) {
        return -1L;
    }

    public int getItemViewType(int position) {
        return 0;
    }
}
