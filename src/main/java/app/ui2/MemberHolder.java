package app.ui2;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * View holder for a member row: name, mobile, address, photo and the row menu.
 */
public final class MemberHolder {
    public TextView nameText;
    public TextView mobileText;
    public TextView addressText;
    public ImageView menuButton;
    public ImageView photoImage;
}
