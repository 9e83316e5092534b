/*
 * Runs one of many actions on the order-entry activity it holds, chosen by the mode fixed at
 * construction. The actions open search or list dialogs over the activity's lists, switch between
 * the two poList entries and restyle two texts, validate and save the order, launch a file picker,
 * or open the vehicle-number dialog. Each dialog gets a callback built from this listener and a
 * case number, so a chosen value returns through that callback and not through this class. The
 * listener keeps no state of its own; every value it reads or writes is a field of the activity,
 * so those lists and maps must be filled before the matching click.
 */
package app.ui2;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import app.data.CallbackHandler;
import app.data.ResultHandler;
import app.data.ResultRouter;
import app.dialog.ListDialog;
import app.dialog.SearchDialog;
import app.listener2.VehicleNumberDialog;
import app.menu.VisitMenuPanel;
import app.util.AppUtils;
import app.util.StringUtils;

import com.employee.tracker.Add_Order_Activity_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public final class AddOrderClickListener implements View.OnClickListener {


    /**
     * Picks the branch in onClick: values 0 to 15 have their own cases, and any other value falls
     * to the default, which lists crDrList.
     */
    public final int mode;
    public final Add_Order_Activity_2 activity;

    public AddOrderClickListener(Add_Order_Activity_2 activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch(this.mode) {
            // The grade search opens only once dealerMap holds an entry; with an empty map the
            // user gets a toast instead.
            case 0: {
                Add_Order_Activity_2 orderActivity = activity;
                if (orderActivity.dealerMap.size() > 0) {
                    ArrayList grades = activity.gradeList;
                    ResultHandler handler = new ResultHandler(this, 27);
                    (new SearchDialog(activity, 2131886869, "DisplayText", "", "", grades, handler)).show();
                } else {
                    AppUtils.showToast(1, orderActivity.getApplicationContext(), "Please select SellTo.");
                }
                break;
            }
            case 1: {
                // Cases 1 and 2 mirror each other: each copies one poList entry into crDrMap and
                // swaps the colours of addItemText and clearItemsText, so the two texts act as a
                // toggle; poList must hold at least two entries or get throws.
                activity.crDrMap = (HashMap)activity.poList.get(0);
                activity.addItemText.setBackgroundColor(activity.getResources().getColor(2131034234));
                activity.addItemText.setTextColor(activity.getResources().getColor(2131034184));
                activity.clearItemsText.setBackgroundColor(activity.getResources().getColor(2131034184));
                activity.clearItemsText.setTextColor(activity.getResources().getColor(2131034234));
                // Prices are refreshed only when items already exist, because the new crDrMap has
                // to be applied to them.
                if (activity.orderItems.size() > 0) {
                    activity.refreshItemPrices(true);
                }
                break;
            }
            case 2: {
                activity.crDrMap = (HashMap)activity.poList.get(1);
                activity.addItemText.setBackgroundColor(activity.getResources().getColor(2131034184));
                activity.addItemText.setTextColor(activity.getResources().getColor(2131034234));
                activity.clearItemsText.setBackgroundColor(activity.getResources().getColor(2131034234));
                activity.clearItemsText.setTextColor(activity.getResources().getColor(2131034184));
                if (activity.orderItems.size() > 0) {
                    activity.refreshItemPrices(true);
                }
                break;
            }
            case 3: {
                ArrayList fileExtensions = activity.schemeList;
                ActivityCallback2 callback3 = new ActivityCallback2(this, 4);
                ListDialog dialog = new ListDialog(this.activity, 2131887353, "Text", fileExtensions,
                        callback3
                );
                dialog.show();
                break;
            }
            case 4: {
                // The contact search needs a selected dealer and an empty order; when items
                // already exist the click does nothing and shows no message.
                if (activity.dealerMap.size() > 0) {
                    if (activity.orderItems.size() == 0) {
                        ArrayList contacts = activity.contactList;
                        CallbackHandler callback10 = new CallbackHandler(this, 28);
                        new SearchDialog(activity, 2131887184, "FullName", "", "", contacts, callback10).show();
                    }
                } else {
                    AppUtils.showToast(1, activity.getApplicationContext(), "Please select sell to");
                }
                break;
            }
            case 5: {
                // Each failing check below sets the context, resources and message id and drops to
                // the single toast at the end of the case; only a passing path calls saveOrder and
                // returns.
                Context applicationContext;
                Resources resources;
                int messageId;
                if (activity.orderItems.size() == 0) {
                    applicationContext = activity.getApplicationContext();
                    resources = activity.getResources();
                    messageId = 2131886817;
                } else {
                    // The four form values are copied into the activity before any check runs, so
                    // they are updated even when validation then fails.
                    activity.deliveryDestination = activity.vehicleAutoComplete.getText().toString();
                    activity.preferredTransport = activity.depotAutoComplete.getText().toString();
                    // Locale.ROOT keeps the upper-casing free of locale-specific letter rules, so
                    // the A-Z pattern below sees plain ASCII letters.
                    activity.vehicleNo = activity.truckEntryInput.getText().toString().toUpperCase(Locale.ROOT);
                    activity.orderDetail = activity.extraInput.getText().toString();
                    if (activity.orderTypeMap.size() == 0) {
                        applicationContext = activity.getApplicationContext();
                        resources = activity.getResources();
                        messageId = 2131887048;
                    } else if (activity.depoLayout.getVisibility() == 0 && activity.pendingItems.size() == 0) {
                        applicationContext = activity.getApplicationContext();
                        resources = activity.getResources();
                        messageId = 2131887033;
                    } else {
                        // This check shows its own toast and breaks, so it skips the shared toast
                        // at the end of the case.
                        if (activity.vesselNameLayout.getVisibility() == 0 && activity.vesselMap.size() == 0) {
                            applicationContext = activity.getApplicationContext();
                            resources = activity.getResources();
                            messageId = 2131887073;
                            AppUtils.showToast(1, applicationContext, resources.getString(messageId));
                            break;
                        }

                        // With a single truck, an empty vehicle number saves straight away; a
                        // non-empty one must fully match the pattern, e.g. "KA01A1234" saves,
                        // while "KA01A123" shows a toast and does not save.
                        if (!activity.multiTruckEntry) {
                            if (!activity.vehicleNo.equals("")) {
                                String vehicleNo = activity.vehicleNo;
                                // Indian registration number, e.g. two letters, two digits, one or two letters, four digits
                                if (vehicleNo.matches("^[A-Z]{2}[0-9]{2}[A-Z]{1,2}[0-9]{4}$")) {
                                    activity.saveOrder();
                                    return;
                                }

                                AppUtils.showToast(1, activity.getApplicationContext(), activity.getResources().getString(2131887360));
                                return;
                            }

                            activity.saveOrder();
                            return;
                        }

                        // one comma-separated vehicle number is needed per order item
                        if (!activity.vehicleNo.equals("")) {
                            // For example "AB12C3456,CD34E5678" with two items saves, but the same
                            // text with three items reaches the toast; split drops trailing empty
                            // parts, so "X,Y," counts as two, and an empty number always fails
                            // here.
                            String[] vehicleNumbers = activity.vehicleNo.split(",");
                            if (activity.orderItems.size() == vehicleNumbers.length) {
                                activity.saveOrder();
                                return;
                            }
                        }

                        applicationContext = activity.getApplicationContext();
                        resources = activity.getResources();
                        messageId = 2131887359;
                    }
                }

                AppUtils.showToast(1, applicationContext, resources.getString(messageId));
                break;
            }
            case 6: {
                HashMap item = new HashMap();
                activity.showItemDialog(item);
                break;
            }
            case 7: {
                activity.confirmExit();
                break;
            }
            case 8: {
                Add_Order_Activity_2 orderActivity = activity;
                ArrayList employees = orderActivity.pendingList;
                OrderListCallback callback2 = new OrderListCallback(orderActivity, 0);
                new SearchDialog(orderActivity, 2131886587, "EmployeeName", "", "", employees, callback2).show();
                break;
            }
            case 9: {
                Intent intent = new Intent("android.intent.action.GET_CONTENT");
                intent.setType("*/*");
                Intent chooserIntent = Intent.createChooser(intent,
                        "Choose a file");
                activity.orderFileLauncher.launch(chooserIntent);
                break;
            }
            case 10: {
                // MyQty of every item is summed; a zero total or one above 10 is refused,
                // otherwise the total is rounded to a vehicle count, e.g. 2.4 + 1.3 = 3.7 gives 4.
                float totalQty = 0.0F;

                for(int index = 0; index < activity.orderItems.size(); ++index) {
                    totalQty += StringUtils.toFloat("" + ((HashMap) activity.orderItems.get(index)).get("MyQty"));
                }

                if (totalQty == 0.0F) {
                    AppUtils.showToast(1, activity.getApplicationContext(), "No product add");
                    break;
                }

                if (totalQty > 10.0F) {
                    AppUtils.showToast(1, activity.getApplicationContext(), "Max quantity allow only 10");
                    break;
                }

                int vehicleCount = Math.round(totalQty);
                String truckEntry = this.activity.truckEntryInput.getText().toString();
                ResultRouter listener = new ResultRouter(this, 26);
                VehicleNumberDialog dialog = new VehicleNumberDialog(activity, 2131951909);
                // The count and numbers are first set to their empty defaults, then overwritten
                // with the rounded count and the current truck text; all of these fields are
                // assigned before show() is called.
                dialog.vehicleCount = 0;
                dialog.vehicleNumbers = "";
                // A ColorDrawable of 0 is fully transparent, soft input mode 2 is
                // SOFT_INPUT_STATE_HIDDEN, and the two cancel flags stop the back key and outside
                // touches from closing the dialog.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(false);
                dialog.getWindow().setSoftInputMode(2);
                dialog.activity = activity;
                dialog.vehicleCount = vehicleCount;
                dialog.vehicleNumbers = truckEntry;
                dialog.changeListener = listener;
                dialog.show();
                break;
            }
            case 11: {
                CallbackHandler handler = new CallbackHandler(this, 29);
                // Cases 11 and 12 both build a VisitMenuPanel without keeping a reference; they
                // differ only in the callback passed to it.
                new VisitMenuPanel(activity, handler);
                break;
            }
            case 12: {
                ActivityCallback2 callback1 = new ActivityCallback2(this, 5);
                new VisitMenuPanel(activity, callback1);
                break;
            }
            case 13: {
                ArrayList schemeTypes = activity.depotList;
                ActivityCallback2 callback4 = new ActivityCallback2(this, 6);
                ListDialog dialog = new ListDialog(activity, 2131887155, "SchemeTypeText", schemeTypes, callback4);
                dialog.show();
                break;
            }
            case 14: {
                ArrayList sizes = activity.sizeList;
                DispatchListener listener2 = new DispatchListener(this, 2);
                (new ListDialog(activity, 2131886858, "VALUE", sizes, listener2)).show();
                break;
            }
            case 15: {
                ArrayList depots = activity.orderTypeList;
                ResultRouter callback7 = new ResultRouter(this, 27);
                new SearchDialog(activity, 2131886558, "DepoName", "", "", depots, callback7).show();
                break;
            }
            // Any mode outside 0 to 15 lands here.
            default: {
                ArrayList crDrOptions = activity.crDrList;
                ResultHandler callback6 = new ResultHandler(this, 28);
                ListDialog dialog = new ListDialog(activity, 2131887189, "Text", crDrOptions, callback6);
                dialog.show();
                break;
            }
        }

    }
}
