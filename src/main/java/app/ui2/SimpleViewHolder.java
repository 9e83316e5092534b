/*
 * RecyclerView holder whose title, subtitle and divider fields the constructor leaves null for the
 * adapter to set.
 */
package app.ui2;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;
import android.widget.TextView;

public final class SimpleViewHolder extends RecyclerView.ViewHolder {
    public TextView title;
    public TextView subtitle;
    public View divider;
    public SimpleViewHolder(View root) {
        super(root);
    }
}
