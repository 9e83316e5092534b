/*
 * Handles taps on group rows of the home screen's navigation drawer, reading the tapped label from
 * the static group list and drawer held by HomeScreen. A mode of 0 swallows every group click. Any
 * other mode matches the label against four menu strings and then either moves the home pager back
 * to its first page or opens the visit, attendance or product list screen, closing the drawer
 * first.
 */
package app.ui2;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import app.order.ui.ActionMatcher;
import app.util.AppUtils;

import com.employee.tracker.Attandence_Activity;
import com.employee.tracker.HomeActivity;
import com.employee.tracker.MyTour_Activity;
import com.employee.tracker.ProductList_Activity;
import com.employee.tracker.R;

public final class NavGroupClickListener implements ExpandableListView.OnGroupClickListener {
    public final int mode;

    @Override
    public final boolean onGroupClick(ExpandableListView expandableListView, View v, int i, long j) {
        switch (this.mode) {
            case 0:
                // Returning true marks the click as handled, so the list does not expand or
                // collapse the group.
                return true;
            default:
                String str = HomeScreen.groupItems.get(i).text;
                // Each branch closes an open drawer, then acts only if AppUtils.isBusy reports
                // false; a label that matches none of the strings does nothing here.
                if (ActionMatcher.matches(HomeScreen.activity, R.string.menu_reports, str)) {
                    if (HomeScreen.drawerLayout.isOpen()) {
                        HomeScreen.drawerLayout.close();
                    }
                    if (!AppUtils.isBusy(HomeScreen.activity)) {
                        // The cast requires HomeScreen.activity to be a HomeActivity; the pager is
                        // moved only when it is not already on page 0.
                        HomeActivity homeActivity = (HomeActivity) HomeScreen.activity;
                        if (homeActivity.viewPager.getCurrentItem() != 0) {
                            homeActivity.viewPager.setCurrentItem(0);
                        }
                    }
                } else if (ActionMatcher.matches(HomeScreen.activity, R.string.menu_visit, str)) {
                    if (HomeScreen.drawerLayout.isOpen()) {
                        HomeScreen.drawerLayout.close();
                    }
                    if (!AppUtils.isBusy(HomeScreen.activity)) {
                        HomeScreen.activity.startActivity(new Intent(HomeScreen.activity, MyTour_Activity.class));
                    }
                } else if (ActionMatcher.matches(HomeScreen.activity, R.string.menu_attendance, str)) {
                    if (HomeScreen.drawerLayout.isOpen()) {
                        HomeScreen.drawerLayout.close();
                    }
                    if (!AppUtils.isBusy(HomeScreen.activity)) {
                        HomeScreen.activity.startActivity(new Intent(HomeScreen.activity, Attandence_Activity.class));
                    }
                } else if (ActionMatcher.matches(HomeScreen.activity, R.string.header_product_list, str)) {
                    if (HomeScreen.drawerLayout.isOpen()) {
                        HomeScreen.drawerLayout.close();
                    }
                    if (!AppUtils.isBusy(HomeScreen.activity)) {
                        HomeScreen.activity.startActivity(new Intent(HomeScreen.activity, ProductList_Activity.class));
                    }
                }
                break;
        }
        // Returning false lets the list carry out its default expand or collapse for the tapped
        // group.
        return false;
    }

    public NavGroupClickListener(int i) {
        this.mode = i;
    }
}
