/*
 * Plain holder of view references for one order card: the card, six labels and one icon, with no
 * logic.
 */
package app.ui2;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

public final class OrderCardHolder {
    public CardView card;
    public TextView label1;
    public TextView label2;
    public TextView label3;
    public TextView label4;
    public TextView label5;
    public TextView label6;
    public ImageView icon;
}
