package app.ui2;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * View holder of a farmer crop row in EmployeeListAdapter: crop, season, land, last visit, visited
 * by, photo and menu button.
 */
public final class CropInfoHolder {
    public TextView cropText;
    public TextView seasonText;
    public TextView landText;
    public TextView lastVisitText;
    public TextView visitedByText;
    public ImageView photoImage;
    public ImageView menuButton;
}
