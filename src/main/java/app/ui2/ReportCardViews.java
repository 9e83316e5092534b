/*
 * Plain holder for the views of one report card; it has no behaviour and each field stays null
 * until assigned by the code that inflates the card.
 */
package app.ui2;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

public final class ReportCardViews {
    public TextView titleView;
    public TextView subtitleView;
    public LinearLayout container;
    public CardView cardView;
    public ImageView iconView;
    public TextView a;
    public TextView b;
    public ImageView c;
    public LinearLayout d;
    public CardView e;
}
