/*
 * Handles taps on the party visit details screen, with the constructor's action code choosing the
 * work. Codes 0 to 6 dial the contact, run check-in or open checkout, switch tabs, show one of two
 * icon menus, or open a month-year picker. Any other code shows the state dialog. The menus and
 * the picker hand their results to PartyMenuItemClickListener and DatePickerHandler.
 */
package app.ui2;

import android.content.Intent;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ListPopupWindow;

import com.employee.tracker.CheckOut_Activity;
import com.employee.tracker.Party_Visit_Details_Activity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import app.data.IconListAdapter;
import app.data.ListEntry;
import app.util.DatePickerFragment;
import app.util.StringUtils;

public final class VisitDetailsClickListener implements View.OnClickListener {
    public final Party_Visit_Details_Activity activity;
    public final int action;

    public VisitDetailsClickListener(Party_Visit_Details_Activity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Party_Visit_Details_Activity a = activity;
        switch (action) {
            case 0: {
                String mobileNo = StringUtils.asString(a.requestParams.get("ContactNo1"));
                // An empty ContactNo1 opens nothing. A non-empty value becomes a tel: URI for
                // ACTION_DIAL, which shows the dialer and lets the user place the call.
                if (!mobileNo.equals("")) {
                    Intent i = new Intent(Intent.ACTION_DIAL);
                    i.setData(Uri.parse("tel:" + mobileNo));
                    a.startActivity(i);
                }
                return;
            }
            case 1: {
                Intent intent;
                // Once the web content is loaded there are three outcomes: a visit not yet checked
                // in is checked in, a checked-in visit with hasLoaded set does nothing, and any
                // other state opens checkout. When isWebLoaded is false, checkout opens without
                // these checks.
                if (a.isWebLoaded) {
                    if (!a.isCheckedIn) {
                        a.checkIn();
                        return;
                    } else if (a.hasLoaded) {
                        return;
                    }
                    intent = new Intent(a, CheckOut_Activity.class);
                } else {
                    intent = new Intent(a, CheckOut_Activity.class);
                }
                // Checkout receives the dealer's ID and name as the "ID" and "NAME" extras.
                intent.putExtra("ID", a.dealerId);
                intent.putExtra("NAME", a.dealerName);
                a.startActivity(intent);
                return;
            }
            case 2: {
                // Action 2 shows tab 1 and action 3 shows tab 2.
                a.selectTab(1);
                return;
            }
            case 3: {
                a.selectTab(2);
                return;
            }
            case 4: {
                Party_Visit_Details_Activity context = Party_Visit_Details_Activity.instance;
                a.getClass();
                ArrayList<ListEntry> items = new ArrayList<>();
                // Each settings row becomes a ListEntry of menu ID, menu name and icon, all read
                // as text and kept in list order.
                for (HashMap item : (ArrayList<HashMap>) a.settingsList) {
                    items.add(new ListEntry(StringUtils.asString(item.get("VisitMenuID")),
                            StringUtils.asString(item.get("MenuName")),
                            StringUtils.asString(item.get("Icon"))));
                }

                final ListPopupWindow popUp = new ListPopupWindow(a);
                IconListAdapter adapter = new IconListAdapter(a.getApplicationContext(), items, 1);
                // The popup is anchored to the tapped view and sized from a dimension resource.
                // The trailing 0 passed to PartyMenuItemClickListener here, and 1 in action 5, is
                // the only constructor argument besides the items that separates the two menus.
                popUp.setAnchorView(view);
                int w = a.getResources().getDimensionPixelSize(2131099799);
                a.getResources().getDimensionPixelSize(2131099794);
                popUp.setWidth(w);
                popUp.setAdapter(adapter);
                popUp.setOnItemClickListener(new PartyMenuItemClickListener(a, popUp, items, 0));
                popUp.show();
                return;
            }
            case 5: {
                Party_Visit_Details_Activity context = Party_Visit_Details_Activity.instance;
                a.getClass();
                ArrayList<ListEntry> items = new ArrayList<>();
                for (HashMap item : (ArrayList<HashMap>) a.settingsItems) {
                    items.add(new ListEntry(StringUtils.asString(item.get("VisitMenuID")),
                            StringUtils.asString(item.get("MenuName")),
                            StringUtils.asString(item.get("Icon"))));
                }

                final ListPopupWindow popUp = new ListPopupWindow(a);
                IconListAdapter adapter = new IconListAdapter(a.getApplicationContext(), items, 1);
                popUp.setAnchorView(view);
                int width = a.getResources().getDimensionPixelSize(2131099799);
                int offset = a.getResources().getDimensionPixelSize(2131099796);
                DisplayMetrics metrics = new DisplayMetrics();
                Party_Visit_Details_Activity.instance.getWindowManager()
                        .getDefaultDisplay().getMetrics(metrics);
                popUp.setWidth(width);
                // The negative offset shifts this menu left of its anchor by the offset dimension,
                // unlike the action 4 menu.
                popUp.setHorizontalOffset(-offset);
                popUp.setAdapter(adapter);
                popUp.setOnItemClickListener(new PartyMenuItemClickListener(a, popUp, items, 1));
                popUp.show();
                return;
            }
            case 6: {
                Calendar cal = Calendar.getInstance();
                // Calendar.MONTH counts from 0, so adding 1 gives 1 to 12; a MONTH value of 2
                // reaches the picker as 3.
                DatePickerFragment datePickerFragment = DatePickerFragment.newInstance(
                        cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DAY_OF_MONTH),
                        cal.get(Calendar.YEAR), true);
                // The chosen value goes to a DatePickerHandler built on this listener with code 2.
                datePickerFragment.onDateSetListener = new DatePickerHandler(this, 2);
                datePickerFragment.show(a.getSupportFragmentManager(), "MonthYearPickerDialog");
                return;
            }
            default:
                a.showStateDialog();
        }
    }
}
