/*
 * Row holder for the product type list. It keeps its adapter, the title text and the selection
 * marker view, and sends clicks on the whole row to ActionClickListener mode 10.
 */
package app.order.ui;

import android.view.View;
import android.widget.TextView;

import app.dialog.ActionClickListener;

import androidx.recyclerview.widget.RecyclerView;

public final class ProductTypeViewHolder extends RecyclerView.ViewHolder {
    public final TypeListAdapter adapter;
    public final TextView title;
    public final View selectedIndicator;

    public ProductTypeViewHolder(TypeListAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.title = (TextView) view.findViewById(2131297472);
        this.selectedIndicator = view.findViewById(2131297922);
        
        view.setOnClickListener(new ActionClickListener(this, 10));
    }
}
