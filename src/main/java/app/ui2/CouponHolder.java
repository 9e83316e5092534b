package app.ui2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * View holder of a coupon row in EmployeeListAdapter: coupon text, check icon and the clickable
 * row.
 */
public final class CouponHolder {
    public TextView couponText;
    public ImageView checkIcon;
    public View rowLayout;
}
