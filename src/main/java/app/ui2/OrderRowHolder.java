/*
 * Plain holder of view references for one order row: six numbered labels, two icons, name, mobile,
 * address, entry, more-info and tag texts, a menu button and a photo.
 */
package app.ui2;

import android.widget.ImageView;
import android.widget.TextView;

public final class OrderRowHolder {
    public TextView label1;
    public TextView label2;
    public TextView label3;
    public TextView label4;
    public TextView label5;
    public TextView label6;
    public ImageView icon1;
    public ImageView icon2;
    public TextView nameText;
    public TextView mobileText;
    public TextView addressText;
    public TextView entryText;
    public TextView moreInfoText;
    public TextView tagText;
    public ImageView menuButton;
    public ImageView photoImage;
}
