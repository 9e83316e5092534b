/*
 * Builds the home screen's expandable navigation menu from static lists in HomeScreen: groupItems
 * gives the group rows in order, and childItemsByGroup maps each group's text to its child
 * entries. Every lookup goes from group position to group text to child list, so each group text
 * needs a list in the map, or the count and view methods throw NullPointerException. Rows are
 * inflated through HomeScreen.activity, so bindHome must have run first. Child rows also decide
 * whether a lock icon is shown and which variant it uses, based on the stored AppLockType
 * preference.
 */
package app.ui2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.data.Notice;
import app.order.ui.ActionMatcher;
import app.util.AppUtils;
import app.util.StringUtils;

import com.employee.tracker.R;

import java.util.ArrayList;

public final class ExpandableMenuAdapter extends BaseExpandableListAdapter {
    /**
     * Returns the child's string form rather than the Notice itself, so getChild callers get text
     * only.
     */
    @Override
    public final Object getChild(int groupPosition, int childPosition) {
        return StringUtils.toStringSafe(HomeScreen.childItemsByGroup.get(HomeScreen.groupItems.get(groupPosition).text).get(childPosition));
    }

    @Override
    public final long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    /**
     * Reuses convertView when the list passes one, otherwise inflates a new child row; either way
     * the label, icon and lock are all set again, because a recycled row still shows the previous
     * child's values.
     */
    @Override
    public final android.view.View getChildView(int groupPosition, int childPosition, boolean isLastChild, android.view.View convertView, ViewGroup parent) {
        Notice notice = HomeScreen.childItemsByGroup.get(HomeScreen.groupItems.get(groupPosition).text).get(childPosition);
        if (convertView == null) {
            convertView = ((LayoutInflater) HomeScreen.activity.getSystemService("layout_inflater")).inflate(R.layout.dashboard_child_item, (ViewGroup) null);
        }
        ImageView iconView = (ImageView) convertView.findViewById(R.id.dashboard_child_menu_icon);
        ImageView lockIconView = (ImageView) convertView.findViewById(R.id.dashboard_submenu_locked);
        TextView labelView = (TextView) convertView.findViewById(R.id.dashboard_child_label);
        labelView.setText(notice.text);
        // code holds the drawable resource id of the entry's icon.
        iconView.setImageResource(notice.code);
        String serviceMenuText = HomeScreen.activity.getResources().getString(R.string.Service_Menu);
        String labelText = notice.text;
        // Lockable entries show a lock icon; the grey variant depends on the stored lock type
        if (labelText.equals(serviceMenuText)) {
            lockIconView.setVisibility(View.VISIBLE);
            lockIconView.setImageResource(R.drawable.lock);
            String lockType = AppUtils.getPreference(HomeScreen.activity, "AppLockType");
            if (!lockType.equals("1")) {
                lockType.equals("2");
                return convertView;
            }
        } else {
            // Other entries get a lock only when ActionMatcher matches the label to the map-view
            // action; every other entry hides the lock and returns here.
            if (!ActionMatcher.matches(HomeScreen.activity, R.string.PA_Map_view, labelText)) {
                lockIconView.setVisibility(View.GONE);
                return convertView;
            }
            lockIconView.setVisibility(View.VISIBLE);
            lockIconView.setImageResource(R.drawable.lock);
            String lockType = AppUtils.getPreference(HomeScreen.activity, "AppLockType");
            // For the map-view entry only AppLockType "2" reaches the grey lock; "1" or any other
            // value keeps the normal lock.
            if (lockType.equals("1") || !lockType.equals("2")) {
                return convertView;
            }
        }
        // Reached only by the Service Menu entry with lock type "1" or the map-view entry with
        // lock type "2".
        lockIconView.setImageResource(R.drawable.lock_grey);
        return convertView;
    }

    @Override
    public final int getChildrenCount(int groupPosition) {
        return HomeScreen.childItemsByGroup.get(HomeScreen.groupItems.get(groupPosition).text).size();
    }

    @Override
    public final Object getGroup(int groupPosition) {
        return HomeScreen.groupItems.get(groupPosition).text;
    }

    @Override
    public final int getGroupCount() {
        return HomeScreen.groupItems.size();
    }

    /**
     * Ids are plain positions, and hasStableIds returns false, so they are not kept across changes
     * to the lists.
     */
    @Override
    public final long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public final android.view.View getGroupView(int groupPosition, boolean isExpanded, android.view.View convertView, ViewGroup parent) {
        // nullToEmpty guards only the displayed label; the map lookup below uses the raw text as
        // its key.
        String label = StringUtils.nullToEmpty(HomeScreen.groupItems.get(groupPosition).text);
        ArrayList<Notice> children = HomeScreen.childItemsByGroup.get(HomeScreen.groupItems.get(groupPosition).text);
        android.view.View convertView2 = convertView;
        if (convertView == null) {
            convertView2 = ((LayoutInflater) HomeScreen.activity.getSystemService("layout_inflater")).inflate(R.layout.dashboard_group_item, (ViewGroup) null);
        }
        ImageView iconView = (ImageView) convertView2.findViewById(R.id.group_menu_icon);
        TextView labelView = (TextView) convertView2.findViewById(R.id.group_label);
        ImageView indicatorView = (ImageView) convertView2.findViewById(R.id.group_arrow);
        iconView.setImageResource(HomeScreen.groupItems.get(groupPosition).code);
        labelView.setText(label);
        // The arrow is shown only for groups with children and points up while the group is
        // expanded; childless groups hide it.
        if (children.size() > 0) {
            indicatorView.setVisibility(View.VISIBLE);
            indicatorView.setImageResource(isExpanded ? R.drawable.arrow_up : R.drawable.arrow_down);
        } else indicatorView.setVisibility(View.GONE);
        return convertView2;
    }

    @Override
    public final boolean hasStableIds() {
        return false;
    }

    @Override
    public final boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
