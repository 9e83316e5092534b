package app.dialog;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds the text and image views of one employee list row.
 */
public final class EmployeeViewHolder
{
    public TextView primaryText;
    public TextView secondaryText;
    public TextView tertiaryText;
    public ImageView avatarView;
}
