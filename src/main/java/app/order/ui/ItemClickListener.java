/*
 * Item-click listener for an AdapterView that keeps an int position fixed at construction;
 * OrderProductFragment attaches one built with 0 to its product ListView.
 */
package app.order.ui;

import android.view.View;
import android.widget.AdapterView;

public final class ItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * Final, so each listener keeps the value it was built with.
     */
    public final int position;

    public ItemClickListener(int position) {
        this.position = position;
    }

    private void onItemClickIgnored(AdapterView adapterView, View view, int index, long id) {
    }

    private void onItemClickDiscarded(AdapterView adapterView, View view, int index, long id) {
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView adapterView, View view, int index, long id) {
        int mode = this.position;
    }
}
