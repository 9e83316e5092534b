/*
 * One page-change listener serves several screens, and the type number decides how target is cast
 * and what is updated. Types 0, 1 and 3 ask the order, second order and home screens to refresh
 * their tabs. Type 2 picks the coupon for the new page and posts a TaskRunnable to the main thread
 * one second later. Any other type shows or hides the image viewer's previous and next buttons.
 */
package app.order.ui;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import androidx.viewpager.widget.ViewPager;
import app.dispatch.TaskRunnable;
import app.ui2.ImageViewerDialog;

import com.employee.order.Add_Order_Activity_4;
import com.employee.order.Add_Order_Activity_6;
import com.employee.tracker.Coupan_Activity;
import com.employee.tracker.HomeActivity;

import java.util.HashMap;

public final class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    public final int type;
    public final Object target;

    public PageChangeListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onPageSelected(int position) {
        switch (type) {
            case 0:
                ((Add_Order_Activity_4) target).updatePageVisibility();
                break;
            case 1:
                ((Add_Order_Activity_6) target).updateTabVisibility();
                break;
            case 2:
                Log.e("Current Page", "=" + position);
                ((Coupan_Activity) target).filterParams = ((HashMap) ((Coupan_Activity) target).assignedCoupons.get(position));
                Log.e("Current Page", "=" + ((Coupan_Activity) target).filterParams.toString());
                (new Handler(Looper.getMainLooper())).postDelayed(new TaskRunnable(this, 12), 1000L);
                break;
            case 3:
                ((HomeActivity) target).updateTabs(true);
                break;
            default:

                ImageViewerDialog viewer = ((ImageViewerDialog) target);
                // For 3 items: position 0 hides Previous and shows Next, 1 shows both, and 2 shows
                // Previous, hides Next and returns early.
                if (position == 0) {
                    viewer.prevButton.setVisibility(View.GONE);
                } else {
                    viewer.prevButton.setVisibility(View.VISIBLE);
                    if (position == viewer.items.size() - 1) {
                        viewer.nextButton.setVisibility(View.GONE);
                        return;
                    }
                }

                viewer.nextButton.setVisibility(View.VISIBLE);
                break;
        }
    }
}
