/*
 * Recycler view holder for a type list row. It keeps the owning adapter and looks up the title and
 * detail views once, when the holder is created. Taps anywhere on the row go to
 * ActionClickListener kind 14, which is given this holder.
 */
package app.ui2;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import app.dialog.ActionClickListener;
import app.order.ui.TypeListAdapter;

import com.employee.tracker.R;

public final class ItemViewHolder2 extends RecyclerView.ViewHolder {
	public final TypeListAdapter adapter;
    public final TextView titleView;
    public final View detailView;

	
    public ItemViewHolder2(TypeListAdapter adapter, View view) {
		super(view);
		
        this.adapter = adapter;

        // Looking the views up here means binding a row does not repeat findViewById.
        this.titleView = (TextView) view.findViewById(R.id.title);
        this.detailView = view.findViewById(R.id.detail);
		
		view.setOnClickListener(new ActionClickListener(this, 14));
    }
}
