/*
 * Dispatches results from several callback interfaces to one target object, with the branch chosen
 * by kind, a number fixed at construction. onSuccess2 handles lookup-list responses. It stores a
 * JSON-looking response under a named key on the target's ApiClient. When the target's list is
 * still empty, it parses the stored value into a list and hands that list to the client's
 * ListCallback. onResult copies a picked map into a form screen, onRetry sends an order or
 * reminder again, and onDateSelected either checks a dealer date or confirms a list item's status
 * change. Each branch casts target, so the object passed in must have the type that its kind's
 * branch expects.
 */
package app.data;

import app.ui2.AddDealerClickListener;
import app.ui2.AddOrderCallbacks;
import app.ui2.AddOrderClickListener;
import app.ui2.ActivityClickHandler;
import app.ui2.OrderActionClickListener;
import app.ui2.ReminderCallback;
import app.ui2.ReminderClickListener;

import app.listener.DropdownFocusListener;
import app.listener.FormUtils;
import app.listener.MultiTypeListAdapter;
import app.listener2.ListItemMenuClickListener;

import app.util.AppUtils;
import app.util.StringUtils;

import app.request.RequestParams;
import app.api.ApiClient;

import android.util.Log;
import android.widget.ArrayAdapter;

import com.employee.tracker.Activity_Activity;
import com.employee.tracker.Add_Dealer_Activity;
import com.employee.tracker.Add_Order_Activity;
import com.employee.tracker.Add_Order_Activity_2;
import com.employee.tracker.Add_Reminder_Activity;
import com.employee.tracker.R;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

// Routes callbacks to the target object selected by kind.
public final class ResultRouter implements app.util.ResultCallback, app.dialog.SelectionCallback2, app.dialog.DateSelectedListener, app.util.DateCallback, app.dialog.ResultCallback, app.dialog.DialogCallback {
    /**
     * Picks the branch in every switch of this class and cannot change after construction. The
     * same number is read by onSuccess2, onRetry, onResult and onDateSelected, so one router only
     * behaves sensibly for the callbacks its kind was built for.
     */
    public final int kind;
    /**
     * Cast to a different concrete type in each branch (PaymentModeState, ComplainListAdapter,
     * AddDealerClickListener and others), so its runtime type must match the kind or the cast
     * throws ClassCastException.
     */
    public Object target;

    /**
     * Kind 17 has no case of its own in any switch, so each callback takes its default or else
     * branch, and target starts as an empty string.
     */
    public ResultRouter() { this.kind = 17; this.target = ""; }

    private void ignoreRetry() {}
    private void ignoreHidden() {}
    private void ignoreDismiss() {}
    private void ignoreCancel() {}
    private void ignoreRefresh() {}
    private void ignoreClose() {}
    private void ignorePaymentModeError(int i, String s) {}
    private void ignoreBusinessSummaryTypeError(int i, String s) {}
    private void ignoreBusinessSummaryTitleError(int i, String s) {}
    private void ignoreQtyTypeError(int i, String s) {}
    private void ignoreGstTypeError(int i, String s) {}
    private void ignoreServiceTypeError(int i, String s) {}
    private void ignoreFirmTypeError(int i, String s) {}
    private void ignoreAcresError(int i, String s) {}
    private void ignoreCropError(int i, String s) {}
    private void ignoreVisitCancelReasonError(int i, String s) {}
    private void ignoreCustomerGroupError(int i, String s) {}
    private void ignoreActivityStatusError(int i, String s) {}
    private void ignoreDealerSchemesError(int i, String s) {}
    private void ignoreVesselError(int i, String s) {}
    private void ignoreLoadingError(int i, String s) {}
    private void ignoreListError(int i, String s) {}
    private void ignoreMainApplicationError(int i, String s) {}

    // Errors are ignored for every kind.
    @Override public void onError(int i, String s) {
    }

    /**
     * Every branch follows the same steps: check the response, save it under a key on the holder,
     * then fill the target's list only if that list is still empty. Saving comes before reading,
     * so a fresh JSON response is what gets parsed; a response that fails the check leaves
     * whatever value was saved under that key earlier.
     */
    @Override public void onSuccess2(String s) {
        switch (kind) {
            case 0: {
                // The check only gates the save. The empty-list step below runs even when the
                // response was rejected, and it then reads the previously stored value.
                boolean looksJson = AppUtils.isJson(s);
                PaymentModeState target = (PaymentModeState) this.target;
                if (looksJson) {
                    // The parsed response is cleaned before it is stored, so later reads of
                    // "PaymentMode" get the cleaned text rather than the raw body.
                    String format = StringUtils.clean(AppUtils.parseResponse(s));
                    target.holder.saveValue(format, "PaymentMode");
                }
                // A non-empty list means this target was already filled, so the callback is not
                // fired a second time. The new response is still saved for later reads.
                if (target.items.size() == 0) {
                    ApiClient holder = target.holder;
                    // parseOptionList is given an empty second argument here, while some other
                    // kinds use parseList with no extra argument; the choice of parser is fixed
                    // per key.
                    ArrayList items = AppUtils.parseOptionList(holder.getValue("PaymentMode"), "");
                    target.items = items;
                    ((ListCallback) holder.callback).onResult2(items);
                }
                return;
            }
            case 1: {
                boolean looksJson = AppUtils.isJson(s);
                PaymentModeState target = (PaymentModeState) this.target;
                if (looksJson) {
                    String format = StringUtils.clean(AppUtils.parseResponse(s));
                    target.holder.saveValue(format, "BusinessSummeryType");
                }
                if (target.items.size() == 0) {
                    ApiClient holder = target.holder;
                    // Kinds 0 and 1 share PaymentModeState as their target type and differ only in
                    // the storage key.
                    ArrayList items = AppUtils.parseOptionList(holder.getValue("BusinessSummeryType"), "");
                    target.items = items;
                    ((ListCallback) holder.callback).onResult2(items);
                }
                return;
            }
            case 2: {
                boolean looksJson = AppUtils.isJson(s);
                DataLoadTask target = (DataLoadTask) this.target;
                if (looksJson) {
                    String format = StringUtils.clean(AppUtils.parseResponse(s));
                    target.holder.saveValue(format, "BusinessSummeryTitle");
                }
                if (target.items.size() == 0) {
                    ApiClient holder = target.holder;
                    // Parsed with parseList instead of parseOptionList, unlike kinds 0 and 1, so
                    // the list shape handed to the callback follows parseList's rules.
                    ArrayList items = AppUtils.parseList(holder.getValue("BusinessSummeryTitle"));
                    target.items = items;
                    ((ListCallback) holder.callback).onResult2(items);
                }
                return;
            }
            case 3: {
                boolean looksJson = AppUtils.isJson(s);
                // Kinds 3 to 10 all expect a ComplainListAdapter target; each reads and writes its
                // own holder key.
                ComplainListAdapter target = (ComplainListAdapter) this.target;
                if (looksJson) {
                    String format = StringUtils.clean(AppUtils.parseResponse(s));
                    target.holder.saveValue(format, "QtyType");
                }
                if (target.items.size() == 0) {
                    ApiClient holder = target.holder;
                    ArrayList items = AppUtils.parseOptionList(holder.getValue("QtyType"), "");
                    target.items = items;
                    ((ListCallback) holder.callback).onResult2(items);
                }
                return;
            }
            case 4: {
                boolean looksJson = AppUtils.isJson(s);
                ComplainListAdapter target = (ComplainListAdapter) this.target;
                if (looksJson) {
                    String format = StringUtils.clean(AppUtils.parseResponse(s));
                    target.holder.saveValue(format, "GSTType");
                }
                if (target.items.size() == 0) {
                    ApiClient holder = target.holder;
                    ArrayList items = AppUtils.parseOptionList(holder.getValue("GSTType"), "");
                    target.items = items;
                    ((ListCallback) holder.callback).onResult2(items);
                }
                return;
            }
            case 5: {
                boolean looksJson = AppUtils.isJson(s);
                ComplainListAdapter target = (ComplainListAdapter) this.target;
                if (looksJson) {
                    String format = StringUtils.clean(AppUtils.parseResponse(s));
                    target.holder.saveValue(format, "ServiceType57");
                }
                if (target.items.size() == 0) {
                    ApiClient holder = target.holder;
                    ArrayList items = AppUtils.parseOptionList(holder.getValue("ServiceType57"), "");
                    target.items = items;
                    ((ListCallback) holder.callback).onResult2(items);
                }
                return;
            }
            case 6: {
                // Here the save is gated by the boolean from FormUtils.logAndCheck instead of
                // AppUtils.isJson, with "FirmType" passed as the label.
                boolean looksJson = FormUtils.logAndCheck("=", s, "FirmType", s);
                ComplainListAdapter target = (ComplainListAdapter) this.target;
                if (looksJson) {
                    String format = StringUtils.clean(AppUtils.parseResponse(s));
                    target.holder.saveValue(format, "FirmType");
                }
                if (target.items.size() == 0) {
                    ApiClient holder = target.holder;
                    ArrayList items = AppUtils.parseOptionList(holder.getValue("FirmType"), "");
                    target.items = items;
                    ((ListCallback) holder.callback).onResult2(items);
                }
                return;
            }
            case 7: {
                boolean looksJson = AppUtils.isJson(s);
                ComplainListAdapter target = (ComplainListAdapter) this.target;
                if (looksJson) {
                    String format = StringUtils.clean(AppUtils.parseResponse(s));
                    target.holder.saveValue(format, "Acres");
                }
                if (target.items.size() == 0) {
                    ApiClient holder = target.holder;
                    ArrayList items = AppUtils.parseOptionList(holder.getValue("Acres"), "");
                    target.items = items;
                    ((ListCallback) holder.callback).onResult2(items);
                }
                return;
            }
            case 8: {
                boolean looksJson = AppUtils.isJson(s);
                ComplainListAdapter target = (ComplainListAdapter) this.target;
                if (looksJson) {
                    String format = StringUtils.clean(AppUtils.parseResponse(s));
                    target.holder.saveValue(format, "Crop");
                }
                if (target.items.size() == 0) {
                    ApiClient holder = target.holder;
                    ArrayList items = AppUtils.parseList(holder.getValue("Crop"));
                    target.items = items;
                    ((ListCallback) holder.callback).onResult2(items);
                }
                return;
            }
            case 9: {
                boolean looksJson = AppUtils.isJson(s);
                ComplainListAdapter target = (ComplainListAdapter) this.target;
                if (looksJson) {
                    String format = StringUtils.clean(AppUtils.parseResponse(s));
                    target.holder.saveValue(format, "VisitCancelReason");
                }
                if (target.items.size() == 0) {
                    ApiClient holder = target.holder;
                    ArrayList items = AppUtils.parseOptionList(holder.getValue("VisitCancelReason"), "");
                    target.items = items;
                    ((ListCallback) holder.callback).onResult2(items);
                }
                return;
            }
            case 10: {
                // Same logAndCheck gate as kind 6, but with an empty first argument instead of
                // "=".
                boolean looksJson = FormUtils.logAndCheck("", s, "CUSTOMERGROUP", s);
                ComplainListAdapter target = (ComplainListAdapter) this.target;
                if (looksJson) {
                    String format = StringUtils.clean(AppUtils.parseResponse(s));
                    target.holder.saveValue(format, "CUSTOMERGROUP");
                }
                if (target.items.size() == 0) {
                    ApiClient holder = target.holder;
                    ArrayList items = AppUtils.parseList(holder.getValue("CUSTOMERGROUP"));
                    target.items = items;
                    ((ListCallback) holder.callback).onResult2(items);
                }
                return;
            }
            case 11: {
                boolean looksJson = AppUtils.isJson(s);
                // Kinds 11, 12 and the default branch expect a MenuDataLoader target.
                MenuDataLoader target = (MenuDataLoader) this.target;
                if (looksJson) {
                    String format = StringUtils.clean(AppUtils.parseResponse(s));
                    target.holder.saveValue(format, "ActivityStatus");
                }
                if (target.items.size() == 0) {
                    ApiClient holder = target.holder;
                    ArrayList items = AppUtils.parseOptionList(holder.getValue("ActivityStatus"), "");
                    target.items = items;
                    ((ListCallback) holder.callback).onResult2(items);
                }
                return;
            }
            case 12: {
                boolean looksJson = AppUtils.isJson(s);
                MenuDataLoader target = (MenuDataLoader) this.target;
                if (looksJson) {
                    String format = StringUtils.clean(AppUtils.parseResponse(s));
                    target.holder.saveValue(format, "DEALERSCHEMES");
                }
                if (target.items.size() == 0) {
                    ApiClient holder = target.holder;
                    ArrayList items = AppUtils.parseList(holder.getValue("DEALERSCHEMES"));
                    target.items = items;
                    ((ListCallback) holder.callback).onResult2(items);
                }
                return;
            }
            case 13: {
                // The label passed to logAndCheck is "VESSEL", but the value is saved and read
                // back under "GETVESSEL" below; both writes and reads use "GETVESSEL", so they
                // stay consistent.
                boolean looksJson = FormUtils.logAndCheck("=", s, "VESSEL", s);
                DataLoadTask target = (DataLoadTask) this.target;
                if (looksJson) {
                    String format = StringUtils.clean(AppUtils.parseResponse(s));
                    target.holder.saveValue(format, "GETVESSEL");
                }
                if (target.items.size() == 0) {
                    ApiClient holder = target.holder;
                    ArrayList items = AppUtils.parseList(holder.getValue("GETVESSEL"));
                    target.items = items;
                    ((ListCallback) holder.callback).onResult2(items);
                }
                return;
            }
            case 14: {
                boolean looksJson = FormUtils.logAndCheck("=", s, "Loading", s);
                // Unlike the fixed-key branches, the key comes from the LookupLoader itself, so
                // one kind serves any lookup whose key is set on the target.
                LookupLoader target = (LookupLoader) this.target;
                if (looksJson) {
                    String format = StringUtils.clean(AppUtils.parseResponse(s));
                    // Storage goes through target.host rather than a holder field, so the cached
                    // value lives on whatever ApiClient the loader carries.
                    target.host.saveValue(format, target.key);
                }
                if (target.items.size() == 0) {
                    // target.items is replaced with the parsed list before the callback gets it,
                    // so a later response for the same loader sees a non-empty list and skips the
                    // callback.
                    target.items = AppUtils.parseList(target.host.getValue(target.key));
                    ((ListCallback) target.host.callback).onResult2(target.items);
                }
                return;
            }
            case 15: {
                boolean looksJson = AppUtils.isJson(s);
                // The DataLoadTask2 fields are untyped here: owner must be an ApiClient, message
                // holds the storage key and result must be an ArrayList, or the casts below throw.
                DataLoadTask2 target = (DataLoadTask2) this.target;
                if (looksJson) {
                    String format = StringUtils.clean(AppUtils.parseResponse(s));
                    ((ApiClient) target.owner).saveValue(format, target.message);
                }
                // result doubles as the "already filled" flag; once it holds the parsed list,
                // later responses only update the stored value.
                if (((ArrayList) target.result).size() == 0) {
                    target.result = AppUtils.parseList(((ApiClient) target.owner).getValue(target.message));
                    ((ListCallback) ((ApiClient) target.owner).callback).onResult2((ArrayList) target.result);
                }
                return;
            }
            default: {
                // Every kind outside 0 to 15, including 17 from the no-argument constructor, lands
                // here and is treated as the MainApplication lookup on a MenuDataLoader.
                boolean looksJson = FormUtils.logAndCheck("=", s, "MainAppResult", s);
                MenuDataLoader target = (MenuDataLoader) this.target;
                if (looksJson) {
                    String format = StringUtils.clean(AppUtils.parseResponse(s));
                    target.holder.saveValue(format, "MainApplication");
                }
                if (target.items.size() == 0) {
                    ApiClient holder = target.holder;
                    ArrayList items = AppUtils.parseList(holder.getValue("MainApplication"));
                    target.items = items;
                    ((ListCallback) holder.callback).onResult2(items);
                }
                return;
            }
        }
    }

    /**
     * Called only for kind 22 through onDateSelected. Both dates pass through formatDate and then
     * parseDate, so the comparison happens at whatever precision formatDate keeps. If that is the
     * day, picking today gives t1 equal to t2 and is accepted, while tomorrow gives t1 greater
     * than t2 and shows the error toast.
     */
    private void onDatePicked(Date date) {
        Date d1 = AppUtils.parseDate(AppUtils.formatDate(date));
        Date d2 = AppUtils.parseDate(AppUtils.formatDate(new Date()));
        long t1 = d1.getTime();
        long t2 = d2.getTime();
        AddDealerClickListener target = (AddDealerClickListener) this.target;
        // Only dates up to today are accepted.
        if (t1 <= t2) {
            Add_Dealer_Activity activity = target.activity;
            // The stored value is the date as picked, not the reparsed d1, so any time-of-day in
            // it is kept on the activity.
            activity.dateOfBirth = date;
            // The shown text goes through formatDate, so the field displays the same format used
            // for the comparison above.
            activity.companyTypeInput.setText(AppUtils.formatDate(date));
        } else {
            // The rejected date is neither stored nor shown, so the previous value on the activity
            // stays in place.
            AppUtils.showToast(1, target.activity.getApplicationContext(), target.activity.getResources().getString(R.string.joining_date_error));
        }
    }

    @Override public void onRetry() {
        switch (kind) {
            // Kind 24 retries the order request, and every other kind sends the reminder again. A
            // router whose target is neither type must not receive onRetry, or the cast fails.
            case 24:
                ((AddOrderCallbacks) target).activity.retryRequest();
                return;
            default:
                ((ReminderCallback) target).activity.saveReminder();
                return;
        }
    }

    @Override public void onCancel() {
    }

    /**
     * Each branch stores the picked map on its screen before using it, so later reads on that
     * screen see the new selection.
     */
    @Override public void onResult(HashMap map) {
        switch (kind) {
            case 18: {
                ActivityClickHandler target = (ActivityClickHandler) this.target;
                Activity_Activity activity = target.activity;
                // The filter is assigned before refreshSummary and loadActivities run, so both
                // work from the new selection.
                activity.employeeFilter = map;
                activity.refreshSummary();
                target.activity.loadActivities();
                return;
            }
            case 20: {
                Add_Dealer_Activity activity = ((AddDealerClickListener) this.target).activity;
                activity.companyTypeIds = map;
                // Only the "Text" entry of the map is shown in the input, while the whole map is
                // kept in companyTypeIds.
                FormUtils.setTextFromMap(activity.profitCenterInput, "Text", map);
                return;
            }
            case 21: {
                Add_Dealer_Activity activity = ((AddDealerClickListener) this.target).activity;
                activity.profitCenterIds = map;
                // Shows the "ProfitCenterName" entry, not "Text" as kind 20 does; the full map
                // goes to profitCenterIds.
                FormUtils.setTextFromMap(activity.thirdPickerInput, "ProfitCenterName", map);
                return;
            }
            case 23: {
                Add_Order_Activity activity = ((OrderActionClickListener) this.target).activity;
                activity.mapOrder = map;
                // Shows the map's "VALUE" entry in valueInput after keeping the whole map in
                // mapOrder.
                FormUtils.setTextFromMap(activity.valueInput, "VALUE", map);
                return;
            }
            case 27: {
                AddOrderClickListener target = (AddOrderClickListener) this.target;
                Add_Order_Activity_2 activity = target.activity;
                // The picked depot map is kept in pendingItems, and its "DepoID" is what the
                // vessel filter below compares against.
                activity.pendingItems = map;
                activity.gradeInput.setText(StringUtils.asString(map.get("DepoName")));
                HashMap vesselMap2 = new HashMap<>();
                Add_Order_Activity_2 activity2 = target.activity;
                // The vessel map and both lists are replaced and the input cleared before
                // rebuilding, so vessels from a previously chosen depot do not linger in the
                // dropdown.
                activity2.vesselMap = vesselMap2;
                activity2.vesselList = new ArrayList<>();
                activity2.shipToList = new ArrayList<>();
                activity2.productSearchInput.setText("");
                RequestParams.logWithMap("selectedDepo", new StringBuilder("="), activity2.pendingItems);
                // Keep vessels without a depot ("0") or belonging to the selected depot.
                for (int i = 0; i < activity2.productSearchList.size(); i++) {
                    // FDepoID is read as a string, so a depot-less vessel is recognised only when
                    // the value prints as exactly "0".
                    String s = StringUtils.asString(((HashMap) activity2.productSearchList.get(i)).get("FDepoID"));
                    String nm = StringUtils.asString(((HashMap) activity2.productSearchList.get(i)).get("VesselName"));
                    if (!s.equals("0")) {
                        String depoId = StringUtils.asString(activity2.pendingItems.get("DepoID"));
                        // For example, with DepoID "5" selected, an entry with FDepoID "0" or "5"
                        // is added and one with FDepoID "7" is skipped.
                        if (!FormUtils.isFieldEqual((HashMap) activity2.productSearchList.get(i), "FDepoID", depoId)) {
                            continue;
                        }
                    }
                    // vesselList and shipToList grow together in one step, so index i in the
                    // dropdown's name list points to the same vessel map in vesselList.
                    activity2.vesselList.add((HashMap) activity2.productSearchList.get(i));
                    activity2.shipToList.add(nm);
                }
                // The adapter wraps shipToList, so the dropdown offers only the vessel names kept
                // by the filter.
                ArrayAdapter adapter = new ArrayAdapter<>(activity2, R.layout.dropdown_item_layout, activity2.shipToList);
                activity2.productSearchInput.setAdapter(adapter);
                MaterialAutoCompleteTextView input = activity2.productSearchInput;
                input.setOnFocusChangeListener(new DropdownFocusListener(input, 5));
                // Purchase orders are loaded only when at least one vessel passed the filter; with
                // none, the product input is left empty and no load starts.
                if (activity2.vesselList.size() > 0) {
                    Log.e("getPOList", "=2");
                    activity2.loadPurchaseOrders();
                }
                return;
            }
            default: {
                // Any kind without its own case here, including 17, expects a
                // ReminderClickListener target.
                Add_Reminder_Activity activity = ((ReminderClickListener) this.target).activity;
                // The whole map is stored for the reminder, while only its "Text" entry is shown
                // in priorityInput.
                activity.selectedPriorities = map;
                FormUtils.setTextFromMap(activity.priorityInput, "Text", map);
                return;
            }
        }
    }

    @Override public void onDismiss4() {
    }

    @Override public void onDateSelected(Date d) {
        // Kind 22 is the dealer form's date of birth (the date panel); the others pick a status
        // date from the list menu.
        if (kind == 22) {
            onDatePicked(d);
            return;
        }
        // For kinds other than 22, target must be a ListItemMenuClickListener whose adapter is a
        // MultiTypeListAdapter hosted by Activity_Activity, or the casts below throw.
        ListItemMenuClickListener target = (ListItemMenuClickListener) this.target;
        MultiTypeListAdapter adapter = (MultiTypeListAdapter) target.adapter;
        ((Activity_Activity) adapter.host).confirmStatusChange(target.position, 2, d);
    }

    /**
     * Target and kind must agree: kind picks the cast applied to target in each callback.
     */
    public ResultRouter(Object target, int kind) { this.kind = kind; this.target = target; }
}
