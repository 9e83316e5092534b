package app.listener2;

import android.widget.TextView;

/**
 * Holds the title and two detail views of one row so they are looked up once.
 */
public final class TextViewHolder
{
    public TextView titleView;
    public TextView detailView;
    public TextView secondDetailView;

    public TextViewHolder()
    {
    }
}
