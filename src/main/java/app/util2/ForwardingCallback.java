/*
 * Implements many callback interfaces in one class, where each instance pairs a target object with
 * a kind number fixed at construction. Methods with several behaviours switch on kind, cast target
 * to the type that branch expects, and update that screen's or dialog's fields, reloading or
 * redrawing as needed. Methods without a switch assume a single target type whatever kind holds.
 * Several interface methods just pass this to static B.f_2 helpers or forward to target as B0.i_2.
 * Instances share no state apart from the class-level lock taken in nextSchedulerId.
 */
package app.util2;

import B.F_2;
import B.G_2;
import B.g0_2;

import F2.y_2;

import app.callbacks2.CallbackDispatcher;
import app.data.DownloadListener2;
import app.data.ListCallback;
import app.dealer.ui.DocumentClickListener;
import app.dialog.DateRangeListener;
import app.dialog.DialogCallback;
import app.dialog.ErrorDialog;
import app.dialog.EmployeeListDialog;
import app.dialog.ListLoadDialog;
import app.dialog.SelectionCallback2;
import app.dialog.ResultCallback;
import app.dialog.SelectionCallback;
import app.expense.handlers.ExpenseClickListener;
import app.expense.handlers.ExpensePickerClickListener;
import app.listener.ComplainAddCallbacks;
import app.listener.ComplainAddClickListener;
import app.listener.ComplainClickListener;
import app.listener.FormUtils;
import app.listener.MultiTypeListAdapter;
import app.listener2.DialogClickListener;
import app.listener2.FollowUpAddClickListener;
import app.listener2.FollowUpListClickListener;
import app.listener2.DialogButtonListener;
import app.listener2.OrderAddClickListener;
import app.listener2.OrderClickListener;
import app.listener2.ProductDialogClickListener;
import app.listener2.ProductOrderDialog;
import app.listener2.ProductSelectListener;
import app.listener2.SampleOrderAdapter;
import app.util.AppUtils;
import app.util.DateCallback;
import app.util.StringUtils;

import android.app.Dialog;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import androidx.work.impl.WorkDatabase;

import com.employee.customercomplain.Customer_Complain_Activity;
import com.employee.customercomplain.Customer_Complain_Add_Activity;
import com.employee.dealer.Dealer_History_Activity;
import com.employee.dealer.SuvayEntryActivity;
import com.employee.expense.Expense_Add_Activity_New;
import com.employee.m20.FollowUp_Add_Activity;
import com.employee.m20.FollowUp_List_Activity;
import com.employee.m20.FollowUp_View_Activity;
import com.employee.m20.M20_Add_Order_Activity;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.internal.fido.zzp;
import com.google.android.gms.internal.fido.zzs;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Set;

// Shared implementation of several callbacks; {@code kind} selects which behaviour applies.
public final class ForwardingCallback implements B.q_2, SelectionCallback, ListCallback, DialogCallback, DateCallback,
        B0.i_2, DownloadListener2, DateRangeListener, RemoteCall, SelectionCallback2, ResultCallback, app.util.ResultCallback,
        ProductSelectListener {
    /**
     * Read only by the switching methods (onDateSelected, onRetry, onResult, onResult2); the
     * no-argument constructor sets 1, the (api, options) constructor 11 and the EditText
     * constructor 18.
     */
    public final int kind;
    /**
     * Its runtime type must match what the called method casts it to, or a ClassCastException is
     * thrown at call time, not at construction.
     */
    public final Object target;

    /**
     * Sets kind 1 and makes target a B.d_2 built around a fresh lock object private to this
     * instance.
     */
    public ForwardingCallback() {
        kind = 1;
        Object lock = new Object();
        target = new B.d_2(lock);
    }

    private final void noOp() {}

    private final void skip() {}

    private final void idle() {}

    private final void ignore() {}

    private final void pass() {}

    private final void doNothing() {}

    /**
     * Needs a DocumentClickListener target whose host.host is a Dealer_History_Activity; onTimeout
     * does the same but passes 2 instead of 1 and a different string resource.
     */
    @Override
    public void onUnreachable() {
        DocumentClickListener listener = (DocumentClickListener) this.target;
        AppUtils.showToast(1, ((Dealer_History_Activity) listener.host.host).getApplicationContext(),
                ((Dealer_History_Activity) listener.host.host).getResources().getString(2131886650));
    }

    @Override
    public void onDetailsLoaded(HashMap map, HashMap extra) {
        // The value is unboxed to int, so a missing "DealerID" or a null value throws
        // NullPointerException before any field changes, and a non-Integer value throws
        // ClassCastException.
        int dealerId = (Integer) map.get("DealerID");
        SuvayEntryActivity activity = (SuvayEntryActivity) this.target;
        activity.dealerId = dealerId;
        activity.dealerName = StringUtils.valueOf(map.get("DealerCompanyName"));
        activity.dealerField.setText(activity.dealerName);
    }

    @Override
    public void onError(int code, String message) {
        FollowUp_View_Activity activity = (FollowUp_View_Activity) this.target;
        Dialog progressDialog = activity.progressDialog;
        // The dialog may be absent or already hidden, so it is closed only when it exists and is
        // showing.
        if (progressDialog != null && progressDialog.isShowing()) {
            activity.progressDialog.close();
        }
        // The Retry button's listener wraps this callback with code 20.
        CallbackDispatcher retryListener = new CallbackDispatcher(this, 20);
        FollowUp_View_Activity owner = (FollowUp_View_Activity) this.target;
        new ErrorDialog(owner, code, message, "Cancel", "Retry", retryListener).show();
    }

    /**
     * Like P, Q, U, Z, h and l, this passes this instance to a static B.f_2 helper and returns its
     * result unchanged.
     */
    @Override
    public Set G() {
        return B.f_2.l(this);
    }

    @Override
    public void H(A.n_2 callback) {
        B.f_2.b(this, callback);
    }

    @Override
    public void onDateRangeChanged(Date fromDate, Date toDate) {
        FollowUpListClickListener listener = (FollowUpListClickListener) this.target;
        FollowUp_List_Activity activity = listener.activity;
        activity.fromDate = fromDate;
        // Both dates are stored before showDateRange and loadData run, so the shown range and the
        // reload use the new values.
        activity.toDate = toDate;
        activity.showDateRange();
        listener.activity.loadData();
    }

    @Override
    public void onSuccess2(String response) {
        B.f_2.H("=", response, "HistoryResult");
        FollowUp_View_Activity activity = (FollowUp_View_Activity) this.target;
        // Unlike onError, this does not check for null, so progressDialog must already be set when
        // the response arrives.
        activity.progressDialog.close();
        // An invalid response leaves historyList, the adapter and the empty view as they were.
        if (AppUtils.isValidResponse(response)) {
            String data = StringUtils.normalize(AppUtils.getResponseData(response));
            activity.historyList = B.f_2.A("=", data, "HistoryResult", data);
            MultiTypeListAdapter adapter = new MultiTypeListAdapter(activity);
            activity.historyListView.setAdapter(adapter);
            // The empty view shows only when the parsed history has no entries; any entry hides
            // it.
            if (activity.historyList.size() > 0) {
                activity.emptyView.setVisibility(View.GONE);
            } else {
                activity.emptyView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public Object P(B.c_2 option) {
        return B.f_2.n(this, option);
    }

    @Override
    public boolean Q(B.c_2 option) {
        return B.f_2.a(this, option);
    }

    @Override
    public void onDateSelected(Date date) {
        // Kind 6 fills the complaint date, 15 the expense bill date, 16 the entry date with a
        // check against future dates, and any other kind the request date in a product dialog.
        switch (kind) {
            case 6:
                ((ComplainAddClickListener) this.target).activity.complainDateField.setText(AppUtils.formatDate(date));
                return;
            case 15: {
                Expense_Add_Activity_New activity = ((ExpenseClickListener) this.target).activity;
                activity.billDate = date;
                activity.dateField.setText(AppUtils.formatDisplayDate(date));
                return;
            }
            case 16: {
                // Only dates up to today are accepted
                Date picked = AppUtils.parseDisplayDate(AppUtils.formatDisplayDate(date));
                Date today = AppUtils.parseDisplayDate(AppUtils.formatDisplayDate(new Date()));
                // Both dates were formatted and parsed back, so they compare at the precision of
                // the display format; if that format holds only the day, a time later today still
                // passes the check below.
                long pickedTime = picked.getTime();
                long todayTime = today.getTime();
                ExpenseClickListener listener = (ExpenseClickListener) this.target;
                if (pickedTime <= todayTime) {
                    Expense_Add_Activity_New activity = listener.activity;
                    activity.billDate = date;
                    activity.entryDateField.setText(AppUtils.formatDisplayDate(date));
                } else {
                    AppUtils.showToast(1, listener.activity.getApplicationContext(),
                            listener.activity.getResources().getString(2131886823));
                }
                return;
            }
            default: {
                ProductDialogClickListener listener = (ProductDialogClickListener) this.target;
                listener.dialog.reqDateInput.setText(AppUtils.formatDate(date));
                // The same formatted string is also kept in the dialog's data map under "MyReqOn".
                listener.dialog.dataMap.put("MyReqOn", AppUtils.formatDate(date));
                return;
            }
        }
    }

    @Override
    public kotlinx.coroutines.flow.Flow S() {
        // Forwards to the target, so it works only for instances whose target implements B0.i_2.
        return ((B0.i_2) target).S();
    }

    @Override
    public Object U(B.c_2 option, Object defaultValue) {
        return B.f_2.o(this, option, defaultValue);
    }

    @Override
    public void onFileReady(Uri uri, String path) {}

    @Override
    public Object Z(B.c_2 option, F_2 priority) {
        return B.f_2.p(this, option, priority);
    }

    @Override
    public void onRetry() {
        switch (kind) {
            // Kind 5 reloads the complaint form; any other kind reads the target as an
            // ActionDispatcher whose own target is a FollowUp_Add_Activity and submits it again.
            case 5:
                ((ComplainAddCallbacks) target).activity.loadData();
                return;
            default:
                ((FollowUp_Add_Activity) ((app.libinfo.ActionDispatcher) target).target).submit();
                return;
        }
    }

    // Reads and advances the stored scheduler id; a value outside 0..maxId resets the counter.
    public int nextSchedulerId(int maxId) {
        int id;
        // Locking on the class, not the instance, serialises all callers in the process, so two
        // threads cannot read the same stored id before either writes the next one.
        synchronized (ForwardingCallback.class) {
            WorkDatabase database = (WorkDatabase) this.target;
            database.beginTransaction();
            int current;
            try {
                Long stored = database.preferenceDao().getLongValue("next_job_scheduler_id");
                id = 0;
                if (stored != null) {
                    current = stored.intValue();
                } else {
                    current = 0;
                }
                // The next value wraps from Integer.MAX_VALUE to 0 rather than overflowing; for
                // example, stored 7 makes this write 8 and return 7 if maxId is at least 7.
                int next = current == Integer.MAX_VALUE ? 0 : current + 1;
                database.preferenceDao().insertPreference(new androidx.work.impl.model.Preference("next_job_scheduler_id", (long) next));
                database.setTransactionSuccessful();
            } finally {
                // The transaction ends even if the read or write throws; the exception then
                // propagates and no id is returned.
                database.endTransaction();
            }
            // Runs after the commit: with stored 9 and maxId 5, 10 was already written, then gets
            // replaced by 1 and 0 is returned; a null stored value returns 0 and writes 1.
            if (current >= 0 && current <= maxId) {
                id = current;
            } else {
                ((WorkDatabase) this.target).preferenceDao().insertPreference(new androidx.work.impl.model.Preference("next_job_scheduler_id", 1L));
            }
        }
        return id;
    }

    /**
     * Expects client to be a zzp and completionSource a TaskCompletionSource, and needs target to
     * be a y_2, as the (api, options) constructor sets.
     */
    @Override
    public void accept(Object client, Object completionSource) {
        zzp fidoClient = (zzp) client;
        TaskCompletionSource source = (TaskCompletionSource) completionSource;
        // The completion source goes into E2.b_2, which is handed to the service call together
        // with the stored options.
        E2.b_2 callback = new E2.b_2(source);
        ((zzs) fidoClient.getService()).zzc(callback, (y_2) target);
    }

    @Override
    public void onCancel() {
        // Copies kind into a local and has no further effect for any kind.
        int kind = this.kind;
    }

    @Override
    public void accept2(HashMap item) {
        OrderClickListener listener = (OrderClickListener) this.target;
        // Items are only appended here, never checked for duplicates, so the same map can be added
        // twice.
        listener.activity.orderItemList.add(item);
        int size = listener.activity.orderItemList.size();
        if (size > 0) {
            listener.activity.orderItemListView.setVisibility(View.VISIBLE);
            // A new SampleOrderAdapter is created on every add, with 3 passed as its second
            // argument.
            SampleOrderAdapter adapter = new SampleOrderAdapter(listener.activity, 3);
            listener.activity.orderItemListView.setAdapter(adapter);
        } else {
            listener.activity.orderItemListView.setVisibility(View.GONE);
        }
        // The fields stay editable only while no item has been added
        boolean editable = listener.activity.orderItemList.size() == 0;
        View primaryField = listener.activity.primaryField;
        primaryField.setFocusable(editable);
        listener.activity.primaryField.setFocusableInTouchMode(editable);
        listener.activity.secondaryField.setFocusable(editable);
        listener.activity.secondaryField.setFocusableInTouchMode(editable);
    }

    @Override
    public void onResult(HashMap selection) {
        // Kinds 2, 7, 12, 17, 19, 24 and 26 each cast target to their own listener, activity or
        // dialog type; any other kind takes the depot branch.
        switch (kind) {
            case 2: {
                B.f_2.J("Map", new StringBuilder("="), selection);
                Customer_Complain_Activity activity = ((ComplainClickListener) this.target).activity;
                activity.statusFilter = selection;
                // Stores the chosen status as the list's filter, then reloads so the list reflects
                // it.
                activity.loadData();
                return;
            }
            case 7: {
                B.f_2.J("Map", new StringBuilder("="), selection);
                Customer_Complain_Add_Activity activity = ((ComplainAddClickListener) this.target).activity;
                activity.selectedPriority = selection;
                FormUtils.setTextFromMap(activity.priorityField, "Text", selection);
                return;
            }
            case 12: {
                EmployeeListDialog dialog = (EmployeeListDialog) this.target;
                dialog.filters = selection;
                // The selection replaces the dialog's filters before the employee list loads
                // again.
                dialog.loadEmployees();
                return;
            }
            case 17: {
                Expense_Add_Activity_New activity = ((ExpensePickerClickListener) this.target).activity;
                activity.selectedTravelMode = selection;
                FormUtils.setTextFromMap(activity.travelModeField, "TravelModeName", selection);
                return;
            }
            case 19: {
                FollowUp_Add_Activity activity = ((FollowUpAddClickListener) this.target).activity;
                activity.selectedStatus = selection;
                FormUtils.setTextFromMap(activity.optionField, "Text", selection);
                return;
            }
            case 24: {
                M20_Add_Order_Activity activity = ((OrderAddClickListener) this.target).activity;
                activity.incoTermMap = selection;
                FormUtils.setTextFromMap(activity.incoTermField, "IncoTermName", selection);
                return;
            }
            case 26: {
                DialogButtonListener listener = (DialogButtonListener) this.target;
                FormUtils.setTextFromMap(listener.owner.palletField, "Text", selection);
                // Copies the selection's "Text" into the product line under "MyPallatize" before
                // the price is fetched again.
                FormUtils.copyValue(selection, "Text", listener.owner.selectedProduct, "MyPallatize");
                // The price is fetched only after the pallet value is copied in, so the request
                // sees the new "MyPallatize" entry.
                listener.owner.fetchSapPrice(false);
                return;
            }
            default: {
                DialogClickListener listener = (DialogClickListener) this.target;
                FormUtils.setTextFromMap(listener.dialog.depoInput, "DepoName", selection);
                // HashMap.get returns null for a missing key, so a selection without "DepoID" or
                // "DepoName" stores null under these product keys.
                listener.dialog.initialProduct.put("MyDepoID", selection.get("DepoID"));
                listener.dialog.initialProduct.put("MyDepo", selection.get("DepoName"));
                return;
            }
        }
    }

    @Override
    public void onDismiss4() {
        // Copies kind into a local and has no further effect for any kind.
        int kind = this.kind;
    }

    @Override
    public void onResult2(ArrayList v) {
        // Kinds 3, 4 and 22 only store the list; 14 fills a list dialog, and any other kind treats
        // target as a ProductOrderDialog.
        switch (kind) {
            case 3: {
                Customer_Complain_Activity activity = (Customer_Complain_Activity) target;
                activity.selectedItems = v;
                return;
            }
            case 4: {
                Customer_Complain_Add_Activity activity = (Customer_Complain_Add_Activity) target;
                activity.priorityList = v;
                return;
            }
            case 14: {
                ListLoadDialog dialog = (ListLoadDialog) target;
                // The progress bar is hidden before the items and a new adapter are set.
                dialog.progressBar.setVisibility(View.GONE);
                dialog.items = v;
                MultiTypeListAdapter adapter = new MultiTypeListAdapter(dialog);
                dialog.listView.setAdapter(adapter);
                return;
            }
            case 22: {
                FollowUp_List_Activity activity = (FollowUp_List_Activity) target;
                activity.choiceItems = v;
                return;
            }
            default: {
                ProductOrderDialog dialog = (ProductOrderDialog) target;
                dialog.discountTypes = v;
                // A non-empty list auto-selects its first entry and copies its "ID" and "Text"
                // into the product; an empty list keeps any earlier selectedDiscountType.
                if (v.size() > 0) {
                    dialog.selectedDiscountType = (HashMap) dialog.discountTypes.get(0);
                    FormUtils.setTextFromMap(dialog.discountTypeField, "Text", dialog.selectedDiscountType);
                    FormUtils.copyValue(dialog.selectedDiscountType, "ID", dialog.selectedProduct, "MyDiscountTypeID");
                    FormUtils.copyValue(dialog.selectedDiscountType, "Text", dialog.selectedProduct, "MyDiscountTypeName");
                }
                // Runs whether or not a discount type was chosen, so the amount is recomputed on
                // every list load.
                dialog.updateDiscountAmount();
                return;
            }
        }
    }

    @Override
    public void onEmployeesSelected(ArrayList employees) {}

    @Override
    public F_2 h(B.c_2 option) {
        return B.f_2.f(this, option);
    }

    @Override
    public Set l(B.c_2 option) {
        return B.f_2.g(this, option);
    }

    @Override
    public Object q(kotlin.jvm.functions.Function2 transform, kotlin.coroutines.Continuation continuation) {
        // Wraps the transform in E0.c_2 with a null second argument before forwarding it with the
        // continuation to the target.
        E0.c_2 wrapper = new E0.c_2(transform, null);
        return ((B0.i_2) target).q(wrapper, continuation);
    }

    @Override
    public void onTimeout() {
        DocumentClickListener listener = (DocumentClickListener) this.target;
        AppUtils.showToast(2, ((Dealer_History_Activity) listener.host.host).getApplicationContext(),
                ((Dealer_History_Activity) listener.host.host).getResources().getString(2131887289));
    }

    @Override
    public G_2 y() {
        // Returns the same constant g0_2.c for every instance and kind.
        return g0_2.c;
    }

    /**
     * Only options is stored as target with kind 11; the api argument is not kept.
     */
    public ForwardingCallback(E2.a_2 api, y_2 options) {
        kind = 11;
        this.target = options;
    }

    public ForwardingCallback(EditText text) {
        kind = 18;
        // Passes the field and a "cannot be null" message to k5.b_2.g before anything is stored.
        k5.b_2.g(text, "editText cannot be null");
        // The target becomes the A.g_2 wrapper, not the EditText itself.
        target = new A.g_2(text);
    }

    /**
     * The caller must pair kind with a matching target, for example kind 15 with an
     * ExpenseClickListener so onDateSelected's cast succeeds.
     */
    public ForwardingCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
