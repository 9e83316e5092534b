/*
 * Plain holder of TextView and ImageView references for one list row. It has no methods or logic,
 * and every field is public and starts out null until assigned.
 */
package app.ui2;

import android.widget.ImageView;
import android.widget.TextView;

public final class ViewHolder {

    public TextView dateView;
    public TextView nameView;
    public TextView codeView;
    public TextView countView;
    public TextView priceView;
    public TextView remarkView;
    public ImageView imageView;
    public TextView nameText;
    public TextView designationText;
    public TextView headQuarterText;
    public TextView dateText;
    public TextView batteryText;
    public TextView gpsText;
    public ImageView markerImage;
}
