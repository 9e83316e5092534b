/*
 * Plain holder of the two text views for one name and value cell.
 */
package app.ui2;

import android.widget.TextView;

public final class CellViews {

    public TextView nameView;
    public TextView valueView;
}
