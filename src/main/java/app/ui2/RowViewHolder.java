/*
 * Caches one row's icon and title views, kept as the row view's tag.
 */
package app.ui2;

import android.widget.ImageView;
import android.widget.TextView;

public final class RowViewHolder {
  public ImageView icon;
  public TextView title;
}
