package app.order.ui;

import android.view.View;
import android.widget.TextView;

import app.adapter.ItemViewHolder;
import app.dialog.RowClickListener;

public final class ProductViewHolder extends ItemViewHolder {
    public final TypeListAdapter adapter;
    public final TextView nameView;
    public final View topBorderView;

    public ProductViewHolder(TypeListAdapter typeListAdapter, View view) {
        super(view);
        this.adapter = typeListAdapter;
        this.nameView = (TextView) view.findViewById(2131297472);
        this.topBorderView = view.findViewById(2131297922);
        // A click anywhere on the row goes to RowClickListener with this holder and code 11.
        view.setOnClickListener(new RowClickListener(this, 11));
    }
}
