/*
 * Shows a popup menu for one bill in the grouped expense list. The bill is found through the group
 * title at rowIndex: its titleKey value keys into groupDetails, and the itemIndex-th entry is
 * taken. The options come from the bill status, the user's bill rights and the downline flag. A
 * chosen option goes to ExpenseMenuClickListener together with the same menu list and bill.
 */
package app.ui2;

import android.view.View;
import android.widget.ListPopupWindow;

import com.employee.tracker.Expense_Activity;

import java.util.ArrayList;
import java.util.HashMap;

import app.data.IconListAdapter;
import app.data.LabelIconPair;
import app.listener.FormUtils;
import app.util.StringUtils;

// Popup menu for one expense bill row; which options show depends on the bill status and the user's rights
public final class ExpenseItemMenuListener implements View.OnClickListener {
    public final AttendanceExpenseAdapter holder;
    public final int rowIndex;
    public final int itemIndex;

    public ExpenseItemMenuListener(AttendanceExpenseAdapter holder, int rowIndex, int itemIndex) {
        this.holder = holder;
        this.rowIndex = rowIndex;
        this.itemIndex = itemIndex;
    }

    @Override
    public final void onClick(View view) {
        Expense_Activity activity = (Expense_Activity) holder.host;
        // The title value is turned into a string by concatenation, so groupDetails must be keyed
        // by that string form.
        HashMap entry = (HashMap) ((ArrayList) activity.groupDetails.get(
                "" + ((HashMap) activity.groupTitles.get(rowIndex)).get(activity.titleKey)
        )).get(itemIndex);
        String billStatus = StringUtils.asString(entry.get("BillStatus"));

        ArrayList<LabelIconPair> menuItems = new ArrayList<>();
        // Status "1" with bill rights "1" gives two options. Status "1" on a list that is not a
        // downline view adds a third. So a downline user with rights sees two options, and a user
        // with rights on their own list sees three.
        if (billStatus.equals("1") && activity.billRights.equals("1")) {
            menuItems.add(new LabelIconPair(2131886294, 2131165373));
            menuItems.add(new LabelIconPair(2131886301, 2131165526));
        }
        if (!activity.isDownline) {
            if (billStatus.equals("1")) {
                FormUtils.addIndexPair(menuItems, 2131886319, 2131165527);
            }
        }

        ListPopupWindow popupWindow = new ListPopupWindow(activity);
        IconListAdapter popupAdapter = new IconListAdapter(activity.getApplicationContext(), menuItems, 0);
        popupWindow.setAnchorView(view);
        int menuWidth = activity.getResources().getDimensionPixelSize(2131099797);
        int anchorWidth = activity.getResources().getDimensionPixelSize(2131099794);
        // The popup is made menuWidth wide and shifted left by the extra width. Its right edge
        // then falls anchorWidth past the anchor's left edge.
        int xOff = menuWidth - anchorWidth;
        popupWindow.setWidth(menuWidth);
        popupWindow.setHorizontalOffset(-xOff);
        popupWindow.setAdapter(popupAdapter);
        popupWindow.setOnItemClickListener(
                new ExpenseMenuClickListener(activity, popupWindow, menuItems, entry, rowIndex, itemIndex)
        );
        popupWindow.show();
    }
}
