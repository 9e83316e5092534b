/*
 * Carries out the delete, approve and reject flow for one expense bill. An instance made by the
 * first constructor runs onConfirm: it shows the loading dialog, looks up the bill by group and
 * child position, builds either a delete request or a status update request, and sends it to
 * InvokeCRUD. A second instance, made by the other constructor, receives the response. On success
 * it updates the activity's counters, its flat item list, the grouped child lists and the group
 * totals in place, then refreshes the adapter and the totals. Errors hide the loading dialog and
 * show an error dialog with only an OK button.
 */
package app.ui2;

import android.app.Dialog;
import android.widget.BaseExpandableListAdapter;

import app.dialog.ErrorDialogFactory;
import app.dialog.ConfirmCallback;
import app.dialog.ErrorDialog;
import app.request.RequestParams;
import app.listener.FormUtils;
import app.net.ApiRequest;
import app.util.AppUtils;
import app.util.ResultCallback;
import app.util.StringUtils;
import com.employee.tracker.Expense_Activity;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/*
 * Created by the first constructor as the confirm callback: status then holds the group
 * position, groupPosition the child position, childPosition the new bill status and bill
 * the approval date. Created by the second constructor as the response callback: the
 * fields hold what their names say.
 */
public final class ExpenseBillCallback implements ConfirmCallback, ResultCallback {
    public final Expense_Activity activity;
    public final int status;
    public final int groupPosition;
    public final float amount;
    public final Object bill;
    public final int childPosition;

    public ExpenseBillCallback(Expense_Activity expense_Activity, int groupPosition, int childPosition, float amount, Date date, int status) {
        this.activity = expense_Activity;
        this.status = groupPosition;
        this.groupPosition = childPosition;
        this.amount = amount;
        this.bill = date;
        this.childPosition = status;
    }

    @Override
    public void onError(int n2, String string2) {
        Expense_Activity expense_Activity = this.activity;
        Dialog dialog = expense_Activity.sessionHelper;
        if (dialog != null && dialog.isShowing()) {
            expense_Activity.sessionHelper.hideLoading();
        }
        ErrorDialogFactory errorDialogFactory = new ErrorDialogFactory(13);
        Expense_Activity expense_Activity2 = this.activity;
        new ErrorDialog(expense_Activity2, n2, string2, "", "OK", errorDialogFactory).show();
    }

    @Override
    public void onSuccess2(String string2) {
        // The response is logged under "Delete" for both request types.
        RequestParams.logRequest("=", string2, "Delete");
        Expense_Activity expense_Activity = this.activity;
        expense_Activity.sessionHelper.hideLoading();
        // If the response has no results, only the server message is toasted and no local data
        // changes.
        if (AppUtils.countResults(string2) > 0) {
            int childPosition = this.childPosition;
            int status = this.status;
            int groupPosition = this.groupPosition;
            HashMap bill = (HashMap) this.bill;
            // In the response instance, status holds the requested new status, and 0 means the
            // bill was deleted.
            if (status == 0) {
                AppUtils.showToast(1, expense_Activity.getApplicationContext(), expense_Activity.getResources().getString(2131887250));
                String billStatus = StringUtils.getString(bill.get("BillStatus"));
                float f2 = FormUtils.getFloatValue("ActualAmount", bill);
                // The removed bill's BillStatus decides which counter and running total go down:
                // "1" affects billCount and totalAmount, "2" affects travelCount and totalBill,
                // and "3" affects fuelCount and totalPending. Any other value changes no counter.
                if (billStatus.equals("1")) {
                    expense_Activity.billCount--;
                    expense_Activity.totalAmount -= f2;
                } else if (billStatus.equals("2")) {
                    expense_Activity.travelCount--;
                    expense_Activity.totalBill -= f2;
                } else if (billStatus.equals("3")) {
                    expense_Activity.fuelCount--;
                    expense_Activity.totalPending -= f2;
                }
                // MyMainPoss is the bill's index in the flat groupItems list. Removing it shifts
                // later entries down one place, so the loop below lowers every larger MyMainPoss
                // by one. For example, after removing index 4, entries 5 and 7 become 4 and 6.
                int mainPosition = (Integer) bill.get("MyMainPoss");
                expense_Activity.groupItems.remove(mainPosition);
                ArrayList arrayList = (ArrayList) expense_Activity.groupDetails.get("" + ((HashMap) expense_Activity.groupTitles.get(groupPosition)).get(expense_Activity.titleKey));
                // This child list is the same object held in groupDetails, so the renumbering loop
                // no longer sees the removed bill.
                arrayList.remove(childPosition);
                for (Object title : expense_Activity.groupTitles) {
                    ArrayList children = (ArrayList) expense_Activity.groupDetails.get("" + ((HashMap) title).get(expense_Activity.titleKey));
                    if (children == null) {
                        continue;
                    }
                    for (Object child : children) {
                        HashMap childMap = (HashMap) child;
                        Object poss = childMap.get("MyMainPoss");
                        if (poss instanceof Integer && (Integer) poss > mainPosition) {
                            childMap.put("MyMainPoss", (Integer) poss - 1);
                        }
                    }
                }
                expense_Activity.groupDetails.put("" + expense_Activity.groupTitles.get(groupPosition), arrayList);
                HashMap group = (HashMap) expense_Activity.groupTitles.get(groupPosition);
                // The group total is rebuilt from the remaining children. For example, children of
                // 100 and 250.5 give 350.5, formatted with amountFormat, and a bill count of 2.
                float total = 0.0f;
                for (int n2 = 0; n2 < arrayList.size(); n2++) {
                    total += StringUtils.toFloat(StringUtils.getString(((HashMap) arrayList.get(n2)).get("ActualAmount")));
                }
                group.put(expense_Activity.totalAmountKey, expense_Activity.amountFormat.format(total));
                group.put(expense_Activity.totalBillKey, arrayList.size());
                expense_Activity.groupTitles.set(groupPosition, group);
            } else {
                AppUtils.showToast(1, expense_Activity.getApplicationContext(), expense_Activity.getResources().getString(2131887264));
                // The flat item and the grouped bill map are both updated, so the two views of the
                // bill stay in step.
                int mainPosition = (Integer) bill.get("MyMainPoss");
                HashMap item = (HashMap) expense_Activity.groupItems.get(mainPosition);
                item.put("BillStatus", status);
                bill.put("BillStatus", status);
                // Status 2 marks the bill Approved and sets Amount to the approved amount,
                // formatted with the shared number format. Any other non-zero status marks it
                // Rejected and leaves Amount as it was.
                if (status == 2) {
                    item.put("StatusText", "Approved");
                    NumberFormat numberFormat = StringUtils.numberFormat;
                    float f2 = this.amount;
                    item.put("Amount", numberFormat.format(f2));
                    bill.put("StatusText", "Approved");
                    bill.put("Amount", numberFormat.format(f2));
                } else {
                    item.put("StatusText", "Rejected");
                    bill.put("StatusText", "Rejected");
                }
                expense_Activity.groupItems.set(mainPosition, item);
                ArrayList arrayList = (ArrayList) expense_Activity.groupDetails.get("" + ((HashMap) expense_Activity.groupTitles.get(groupPosition)).get(expense_Activity.titleKey));
                arrayList.set(childPosition, bill);
                expense_Activity.groupDetails.put("" + expense_Activity.groupTitles.get(groupPosition), arrayList);
            }
            BaseExpandableListAdapter adapter = expense_Activity.billAdapter;
            // With no adapter yet, only the totals are refreshed.
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            expense_Activity.updateTotals();
        } else {
            AppUtils.showToast(1, expense_Activity, AppUtils.getMessage(string2));
        }
    }

    public void onConfirm() {
        Expense_Activity expense_Activity = this.activity;
        expense_Activity.sessionHelper.showLoading();
        HashMap groupDetails = expense_Activity.groupDetails;
        ArrayList groupTitles = expense_Activity.groupTitles;
        int group = this.status;
        // The bill is looked up when the user confirms, so the stored positions must still point
        // at the bill the user chose.
        ArrayList arrayList = (ArrayList) groupDetails.get("" + ((HashMap) groupTitles.get(group)).get(expense_Activity.titleKey));
        int child = this.groupPosition;
        HashMap bill = (HashMap) arrayList.get(child);
        HashMap hashMap = new HashMap<>();
        float f2 = this.amount;
        int newStatus = this.childPosition;
        hashMap.put("BillingID", (Integer) bill.get("BillingID"));
        HashMap hashMap2;
        String string2;
        // A new status of 0 sends a delete carrying the entry metadata. Any other status sends an
        // approval carrying the approver's stored EmployeeID, the amount, the formatted date and
        // the new status.
        if (newStatus == 0) {
            hashMap.put("EntryByID", (Integer) bill.get("EntryByID"));
            hashMap.put("EntryIP", AppUtils.getIp());
            hashMap.put("EntryVia", 2);
            hashMap2 = new HashMap<>();
            string2 = "DELETEEMPLOYEEBILLING";
        } else {
            hashMap.put("ApprovedByEmpID", (Integer) AppUtils.getPrefValue(expense_Activity.getApplicationContext(), "EmployeeID"));
            hashMap.put("APPROVEAMT", f2);
            hashMap.put("APPROVEDONDATE", AppUtils.formatDate((Date) this.bill));
            hashMap.put("BillStatus", newStatus);
            hashMap2 = new HashMap<>();
            string2 = "UPDATEEMPLOYEEBILLINGSTATUS";
        }
        String request = AppUtils.buildRequest(string2, hashMap, hashMap2, 3);
        HashMap headers = FormUtils.buildHeaders("=", request, "StatusUpdate", "AuthKey", "");
        // The response instance carries the new status, the bill map, both positions and the
        // amount, so onSuccess2 can update local data without fetching the list again.
        new ApiRequest(expense_Activity, "WSRest/KCaller.svc/InvokeCRUD", headers, request, new ExpenseBillCallback(expense_Activity, newStatus, bill, group, child, f2)).execute();
    }

    public ExpenseBillCallback(Expense_Activity expense_Activity, int status, HashMap bill, int groupPosition, int childPosition, float amount) {
        this.activity = expense_Activity;
        this.status = status;
        this.bill = bill;
        this.groupPosition = groupPosition;
        this.childPosition = childPosition;
        this.amount = amount;
    }
}
