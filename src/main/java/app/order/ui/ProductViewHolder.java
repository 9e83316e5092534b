/*
 * RecyclerView row holder for a TypeListAdapter: it finds the name text and top border view once,
 * and keeps the adapter in a public field that the click listener can reach through this holder.
 */
package app.order.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.dialog.ActionClickListener;

public final class ProductViewHolder extends RecyclerView.ViewHolder {
    public final TypeListAdapter adapter;
    public final TextView nameView;
    public final View topBorderView;

    public ProductViewHolder(TypeListAdapter typeListAdapter, View view) {
        super(view);
        this.adapter = typeListAdapter;
        this.nameView = (TextView) view.findViewById(2131297472);
        this.topBorderView = view.findViewById(2131297922);
        // A click anywhere on the row goes to ActionClickListener with this holder and code 11.
        view.setOnClickListener(new ActionClickListener(this, 11));
    }
}
