/*
 * Handles a tap in a bill's popup action menu. It closes the popup, resolves the tapped entry's
 * label from its string resource, and compares the text with known labels. One label opens a
 * detail dialog prefilled with the bill's ActualAmount. Two others call showConfirmDialog with the
 * value 3 or 0 as the last argument. Any other label does nothing.
 */
package app.ui2;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListPopupWindow;

import app.data.LabelIconPair;
import app.listener.FormUtils;
import com.employee.tracker.Expense_Activity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class ExpenseMenuClickListener implements AdapterView.OnItemClickListener {
    public final Expense_Activity activity;
    public final ListPopupWindow popup;
    public final List items;
    public final HashMap data;
    public final int groupPosition;
    public final int childPosition;

    public ExpenseMenuClickListener(Expense_Activity s, ListPopupWindow listPopupWindow, ArrayList arrayList, HashMap hashMap, int n2, int n3) {
        this.activity = s;
        this.popup = listPopupWindow;
        this.items = arrayList;
        this.data = hashMap;
        this.groupPosition = n2;
        this.childPosition = n3;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int n2, long l2) {
        this.popup.dismiss();
        Expense_Activity s = this.activity;
        // Entries are matched by their displayed text, so the order of items in the menu does not
        // matter.
        String string2 = s.getResources().getString(((LabelIconPair) this.items.get(n2)).textResId);
        if (string2.equals(s.getResources().getString(2131886294))) {
            float amount = FormUtils.getFloatValue("ActualAmount", this.data);
            ActionDispatcher listener = new ActionDispatcher(this, 29);
            // The date and amount are cleared first and then set to the bill's amount.
            // ActionDispatcher with code 29 receives what the dialog produces.
            DetailDialog dialog = new DetailDialog(s, 2131951908);
            dialog.date = null;
            dialog.amount = 0.0f;
            // Colour 0 gives a transparent background, and soft input mode 2 keeps the keyboard
            // hidden when the dialog opens.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);
            dialog.getWindow().setSoftInputMode(2);
            dialog.activity = s;
            dialog.amount = amount;
            dialog.pickerListener = listener;
            dialog.show();
        } else {
            int n3;
            Expense_Activity s2;
            int n4;
            int n5;
            if (string2.equals(s.getResources().getString(2131886301))) {
                n3 = this.childPosition;
                s2 = this.activity;
                n4 = this.groupPosition;
                n5 = 3;
            } else {
                if (!string2.equals(s.getResources().getString(2131886319))) {
                    if (string2.equals(s.getResources().getString(2131886304))) {
                        // this item has no action
                    }
                    return;
                }
                n3 = this.childPosition;
                s2 = this.activity;
                n4 = this.groupPosition;
                n5 = 0;
            }
            // The amount is passed as 0 and the date as null; only the positions and the final
            // value differ between the two labels.
            s2.showConfirmDialog(n4, n3, 0.0f, null, n5);
        }
    }
}
