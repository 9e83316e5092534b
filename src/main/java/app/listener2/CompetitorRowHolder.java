package app.listener2;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Row views of one competitor in CompetitorDialog's list (MultiTypeListAdapter): name, grade, price
 * and the delete icon.
 */
public final class CompetitorRowHolder {
    public TextView rowName;
    public TextView rowGrade;
    public TextView rowPrice;
    public ImageView rowIcon;
}
