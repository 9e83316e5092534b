// Stand-in for an androidx RecyclerView internal as the app's renamed copy uses it (app.adapter); the
// real members are package-private.
package app.adapter;

import android.view.View;

/**
 * Stand-in for RecyclerView.ViewHolder: the item view it holds, its adapter position and its state
 * flags (2 update, 4 invalid, 128 ignore, 1024 adapter position unknown).
 */
public abstract class ItemViewHolder {

    public final View itemView;
    public int position = -1;
    public int oldPosition = -1;
    public int preLayoutPosition = -1;
    public int flags;

    public ItemViewHolder(View itemView) {
        this.itemView = itemView;
    }

    public final boolean isInvalid() {
        return (flags & 4) != 0;
    }

    public final boolean shouldIgnore() {
        return (flags & 128) != 0;
    }

    public final void addFlags(int flags) {
        this.flags |= flags;
    }

    /**
     * Moves the position by offset (the pre-layout position too when asked); the item's decoration
     * insets are then stale.
     */
    public final void offsetPosition(int offset, boolean applyToPreLayout) {
        if (oldPosition == -1) {
            oldPosition = position;
        }
        if (preLayoutPosition == -1) {
            preLayoutPosition = position;
        }
        if (applyToPreLayout) {
            preLayoutPosition += offset;
        }
        position += offset;
        if (itemView.getLayoutParams() instanceof ItemLayoutParams) {
            ((ItemLayoutParams) itemView.getLayoutParams()).insetsDirty = true;
        }
    }
}
