package app.listener;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

/**
 * Holds the views of a complaint row (subject, dealer, date, contact, problem type, status text
 * and status id, the menu icon and the card coloured by status), kept in the row's tag so a
 * recycled row skips findViewById.
 */
public final class ComplainViewHolder {
    public TextView a;
    public TextView b;
    public TextView c;
    public TextView d;
    public TextView e;
    public TextView f;
    public TextView g;
    public ImageView h;
    public CardView i;
}
