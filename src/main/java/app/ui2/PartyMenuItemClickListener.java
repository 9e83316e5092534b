/*
 * Handles taps in the two action popups of the party visit details screen. Kind 0 serves entries
 * whose ListEntry kind is 1 to 6, and every other kind serves 7 to 12. Each branch dismisses the
 * popup, reads the tapped entry, and usually starts another screen with the dealer's ID and NAME
 * from the details activity. Entry 6 opens a location dialog on the same screen instead, and an
 * entry code outside the branch's range only closes the popup.
 */
package app.ui2;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListPopupWindow;

import app.data.ListEntry;
import app.menu.VisitMenuPanel;
import app.util.StringUtils;

import com.employee.m20.M20_Add_Order_Activity;
import com.employee.order.Add_Order_Activity_4;
import com.employee.order.Add_Order_Activity_6;
import com.employee.tracker.Activity_Add_Activity;
import com.employee.tracker.Add_Order_Activity;
import com.employee.tracker.Add_Order_Activity_2;
import com.employee.tracker.Add_Reminder_Activity;
import com.employee.tracker.Dealer_Stock_Activity;
import com.employee.tracker.Dealer_Transaction_Activity;
import com.employee.tracker.Dealer_Update_Activity;
import com.employee.tracker.Farmer_Add_Activity;
import com.employee.tracker.LedgerActivity;
import com.employee.tracker.Order_Return_Add_Activity;
import com.employee.tracker.Party_Doc_List_Activity;
import com.employee.tracker.Party_Visit_Details_Activity;
import com.employee.tracker.Payment_Add_Activity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class PartyMenuItemClickListener implements AdapterView.OnItemClickListener {
    public final int kind;
    public final Party_Visit_Details_Activity activity;
    public final ListPopupWindow popup;
    /**
     * Positions from the popup index straight into this list, so it must stay in step with the
     * popup's adapter.
     */
    public final List items;

    public PartyMenuItemClickListener(Party_Visit_Details_Activity a, ListPopupWindow pop, ArrayList list, int tag) {
        this.kind = tag;
        this.activity = a;
        this.popup = pop;
        this.items = list;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long j) {
        Intent intent;
        switch (kind) {
            case 0: {
                // Dismissed before the entry is read, so the popup closes even when no code
                // matches.
                popup.dismiss();
                ListEntry entry = (ListEntry) items.get(position);
                if (entry.kind.equals("1")) {
                    // orderScreenSetting picks the order screen. 2, 3, 4 and 6 each have their own
                    // screen, and any other value, such as 1 or 5, uses Add_Order_Activity. A null
                    // setting throws NullPointerException here.
                    if (activity.orderScreenSetting.equals("2")) {
                        intent = new Intent(activity, Add_Order_Activity_2.class);
                    } else if (activity.orderScreenSetting.equals("3")) {
                        intent = new Intent(activity, M20_Add_Order_Activity.class);
                    } else if (activity.orderScreenSetting.equals("4")) {
                        intent = new Intent(activity, Add_Order_Activity_4.class);
                    } else if (activity.orderScreenSetting.equals("6")) {
                        intent = new Intent(activity, Add_Order_Activity_6.class);
                    } else {
                        intent = new Intent(activity, Add_Order_Activity.class);
                    }

                    // Every order screen gets the same two extras.
                    intent.putExtra("ID", activity.dealerId);
                    intent.putExtra("NAME", activity.dealerName);
                    activity.startActivity(intent);
                } else if (entry.kind.equals("2")) {
                    intent = new Intent(activity, Order_Return_Add_Activity.class);
                    intent.putExtra("ID", activity.dealerId);
                    intent.putExtra("NAME", activity.dealerName);
                    activity.startActivity(intent);
                } else if (entry.kind.equals("3")) {
                    intent = new Intent(activity, Payment_Add_Activity.class);
                    intent.putExtra("ID", activity.dealerId);
                    intent.putExtra("NAME", activity.dealerName);
                    activity.startActivity(intent);
                } else if (entry.kind.equals("4")) {
                    intent = new Intent(activity, Farmer_Add_Activity.class);
                    intent.putExtra("ID", activity.dealerId);
                    intent.putExtra("NAME", activity.dealerName);
                    activity.startActivity(intent);
                } else if (entry.kind.equals("5")) {
                    intent = new Intent(activity, Dealer_Update_Activity.class);
                    intent.putExtra("ID", activity.dealerId);
                    intent.putExtra("NAME", activity.dealerName);
                    activity.startActivity(intent);
                } else if (entry.kind.equals("6")) {
                    // Opens the dealer dialog instead of a new screen
                    int dealerId = activity.dealerId;
                    // Kind 16 configures the panel that becomes the dialog's locationProvider.
                    VisitMenuPanel panel = new VisitMenuPanel(16);
                    DealerLocationDialog dialog = new DealerLocationDialog(activity, 2131951908);
                    // Fields are first reset to an empty map and zeros, then dealerId is replaced
                    // by the screen's dealer, so latitude and longitude start at 0.0.
                    dialog.params = new HashMap<>();
                    dialog.dealerId = 0;
                    dialog.latitude = 0.0;
                    dialog.longitude = 0.0;
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                    // Neither a touch outside the dialog nor the back key cancels it.
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setCancelable(false);
                    dialog.getWindow().setSoftInputMode(2);
                    // The activity and provider are attached before show, so the dialog has them
                    // from the start.
                    dialog.activity = activity;
                    dialog.dealerId = dealerId;
                    dialog.locationProvider = panel;
                    dialog.show();
                }

                break;
            }
            default: {
                popup.dismiss();
                // Only codes 7 to 12 are handled here; any other code reaches the final else and
                // leaves after the dismiss.
                ListEntry entry = (ListEntry) items.get(position);
                if (entry.kind.equals("7")) {
                    intent = new Intent(activity, Dealer_Stock_Activity.class);
                    intent.putExtra("ID", activity.dealerId);
                    intent.putExtra("NAME", activity.dealerName);
                    activity.startActivity(intent);
                } else if (entry.kind.equals("8")) {
                    intent = new Intent(activity, Add_Reminder_Activity.class);
                    intent.putExtra("ID", activity.dealerId);
                    intent.putExtra("NAME", activity.dealerName);
                    activity.startActivity(intent);
                } else if (entry.kind.equals("9")) {
                    intent = new Intent(activity, Party_Doc_List_Activity.class);
                    intent.putExtra("ID", activity.dealerId);
                    intent.putExtra("NAME", activity.dealerName);
                    // Marks the document list as opened for an existing party.
                    intent.putExtra("ISNEWPARTY", false);
                    activity.startActivity(intent);
                } else if (entry.kind.equals("10")) {
                    intent = new Intent(activity, Activity_Add_Activity.class);
                    intent.putExtra("ID", activity.dealerId);
                    intent.putExtra("NAME", activity.dealerName);
                    activity.startActivity(intent);
                } else if (entry.kind.equals("11")) {
                    intent = new Intent(activity, LedgerActivity.class);
                    // DealerAccountID must be in requestParams as an Integer. A missing value
                    // throws NullPointerException on unboxing, and any other type throws
                    // ClassCastException.
                    intent.putExtra("AID", ((Integer) activity.requestParams.get("DealerAccountID")).intValue());
                    intent.putExtra("ID", activity.dealerId);
                    intent.putExtra("NAME", activity.dealerName);
                    // The share text is the label plus CurrentBalanceWithType as text, so a value
                    // of "500 Dr" gives "Outstanding Amount : 500 Dr".
                    intent.putExtra("SHARETEXTDETAILS", "Outstanding Amount : ".concat(StringUtils.toText(activity.requestParams.get("CurrentBalanceWithType"))));
                    activity.startActivity(intent);
                } else if (entry.kind.equals("12")) {
                    intent = new Intent(activity, Dealer_Transaction_Activity.class);
                    intent.putExtra("ID", activity.dealerId);
                    intent.putExtra("NAME", activity.dealerName);
                    activity.startActivity(intent);
                } else {
                    break;
                }
                break;
            }
        }
    }
}
