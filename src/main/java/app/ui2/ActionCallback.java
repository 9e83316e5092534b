/*
 * Routes the results of requests, pickers, date dialogs, retry prompts and pull-to-refresh back
 * into the screen that created the callback. One instance implements many callback interfaces.
 * Most methods switch on the mode fixed at construction and cast target to the type that branch
 * expects, so a mode paired with the wrong target fails with a ClassCastException on first use. A
 * typical response path closes the target's progress dialog, checks and parses the response text
 * into HashMap rows, then writes fields and views on the target. Some branches then send a further
 * request or show an error dialog whose listener leads back to a retry.
 */
package app.ui2;

import android.app.Dialog;
import android.content.Intent;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;

import app.analytics.MainMenuPresenter;
import app.callback.CancelCallback;
import app.data.ListCallback;
import app.dialog.ActionDialog;
import app.dialog.DialogCallback;
import app.dialog.ErrorDialog;
import app.dialog.ListResultListener;
import app.dialog.ResultCallback;
import app.dialog.SelectionCallback2;
import app.dialog.StepTask;
import app.listener.DropdownFocusListener;
import app.listener.FormUtils;
import app.listener.MultiListAdapter;
import app.listener2.ListItemMenuClickListener;
import app.location.BackgroundTask;
import app.menu.VisitMenuPanel;
import app.net.ApiRequest;
import app.request.RequestParams;
import app.util.AppUtils;
import app.util.DateCallback;
import app.util.StringUtils;
import com.employee.tracker.Agronomy_Visit_Add_Activity;
import com.employee.tracker.BarcodeDetailsActivity;
import com.employee.tracker.BusinessSummery_Details_Activity;
import com.employee.tracker.Collection_List_Activity;
import com.employee.tracker.Company_Document_Activity;
import com.employee.tracker.Coupan_Activity;
import com.employee.tracker.Day_End_Activity;
import com.employee.tracker.Day_Start_Activity;
import com.employee.tracker.DealerOrder_Activity;
import com.employee.tracker.DealerPayment_Activity;
import com.employee.tracker.Dealer_Stock_Activity;
import com.employee.tracker.Dealer_Transaction_Activity;
import com.employee.tracker.Dealer_Update_Activity;
import com.employee.tracker.R;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Multi-purpose callback shared by several screens. {@code mode} selects the
 * behaviour and {@code target} is the object the callback acts on.
 */
public final class ActionCallback implements DialogCallback, ListCallback, DateCallback, ResultCallback,
        app.util.ResultCallback, SwipeRefreshLayout.OnRefreshListener, SelectionCallback2, ListResultListener,
        app.order.ui.DialogCallback {

    /**
     * The object acted on. Depending on mode it is an activity, a dialog, a click listener holding
     * an activity, or an ActionDispatcher wrapping one. It is set once and never reassigned.
     */
    public final Object target;
    /**
     * Selects the branch in each switch. The same number can expect different targets in different
     * methods. For example, 24 in onRetry expects an ActionDispatcher around a
     * DealerLocationDialog, while 24 in onError falls to the Dealer_Update_Activity default.
     */
    public final int mode;

    /**
     * Both values are stored without checking that they fit together; the casts inside each
     * callback are the only check, and they happen at call time.
     */
    public ActionCallback(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    // Unused empty helpers
    private void noOpJ() {}

    private void noOpK() {}

    private void noOpL() {}

    private void noOpM() {}

    private void noOpN() {}

    private void noOpO() {}

    private void noOpP(int code, String text) {}

    private void noOpQ() {}

    private void noOpR() {}

    private void noOpS() {}

    private void noOpT() {}

    private void noOpU() {}

    private void noOpV() {}

    private void noOpW() {}

    // ---- ListCallback ----

    @Override
    public void onError(int code, String message) {
        // Handles a failed request. For most modes the progress dialog is closed only when it
        // exists and is showing, then an ErrorDialog is shown whose listener decides what its
        // buttons do. Modes 10 and 18 only close the dialog, and mode 22 does nothing.
        switch (this.mode) {
            case 4: {
                BarcodeDetailsActivity act = (BarcodeDetailsActivity) this.target;
                Dialog dlg = act.progressDialog;
                if (dlg != null && dlg.isShowing()) {
                    act.progressDialog.dismissDialog();
                }
                // The 9 is passed to DispatchListener, which interprets it; it is not a mode of
                // this class. Mode 5 below passes 10 the same way.
                DispatchListener listener = new DispatchListener(this, 9);
                BarcodeDetailsActivity act2 = (BarcodeDetailsActivity) this.target;
                new ErrorDialog(act2, code, message, "Cancel", "Retry", listener).show();
                return;
            }
            case 5: {
                BusinessSummery_Details_Activity act = (BusinessSummery_Details_Activity) this.target;
                Dialog dlg = act.progressDialog;
                if (dlg != null && dlg.isShowing()) {
                    act.progressDialog.dismissDialog();
                }
                DispatchListener listener = new DispatchListener(this, 10);
                BusinessSummery_Details_Activity act2 = (BusinessSummery_Details_Activity) this.target;
                new ErrorDialog(act2, code, message, "Cancel", "Retry", listener).show();
                return;
            }
            case 10: {
                Day_End_Activity act = (Day_End_Activity) this.target;
                // On this screen the progress dialog field is called requestHelper. The null check
                // keeps this branch from throwing when no dialog was ever assigned.
                Dialog dlg = act.requestHelper;
                if (dlg != null && dlg.isShowing()) {
                    act.requestHelper.dismissDialog();
                }
                return;
            }
            case 18: {
                DealerOrder_Activity act = (DealerOrder_Activity) this.target;
                Dialog dlg = act.requestHelper;
                if (dlg != null && dlg.isShowing()) {
                    act.requestHelper.dismissDialog();
                }
                return;
            }
            case 22:
                break;
            case 25: {
                Dealer_Stock_Activity act = (Dealer_Stock_Activity) this.target;
                Dialog dlg = act.progressDialog;
                if (dlg != null && dlg.isShowing()) {
                    act.progressDialog.dismissDialog();
                }
                CancelCallback listener = new CancelCallback(12);
                Dealer_Stock_Activity act2 = (Dealer_Stock_Activity) this.target;
                // Only an OK label is given, unlike the Cancel/Retry pair used by modes 4 and 5.
                new ErrorDialog(act2, code, message, "", "OK", listener).show();
                break;
            }
            // Every mode not listed above lands here and must have a Dealer_Update_Activity
            // target.
            default: {
                Dealer_Update_Activity act = (Dealer_Update_Activity) this.target;
                Dialog dlg = act.progressDialog;
                if (dlg != null && dlg.isShowing()) {
                    act.progressDialog.dismissDialog();
                }
                MainMenuPresenter mmp = new MainMenuPresenter(12);
                Dealer_Update_Activity act2 = (Dealer_Update_Activity) this.target;
                new ErrorDialog(act2, code, message, "", "OK", mmp).show();
                return;
            }
        }
    }

    @Override
    public void onSuccess2(String data) {
        // Handles a successful response string. The default label sits between cases 5 and 10, but
        // a Java switch runs the default only when no case matches, so modes 10, 18, 22 and 25
        // still reach their own code.
        switch (this.mode) {
            case 4: {
                BarcodeDetailsActivity act = (BarcodeDetailsActivity) this.target;
                // Parsing happens only when FormUtils.dismissAndLog returns true; otherwise the
                // activity finishes and shows the generic error toast.
                if (FormUtils.dismissAndLog(act.progressDialog, "=", data, "ProductResult", data)) {
                    String sData = StringUtils.normalize(AppUtils.extractData(data));
                    ArrayList list = RequestParams.parseLoggedList("=", sData, "ProductResult", sData);
                    String rawData = "";
                    // With no rows, rawData stays empty and the Data Not Found dialog is shown
                    // instead of the title.
                    if (list.size() > 0) {
                        rawData = StringUtils.asString(((HashMap) list.get(0)).get("RawData"));
                    }
                    if (!rawData.equals("")) {
                        // 0 is View.VISIBLE; the title view is revealed only when there is HTML to
                        // render into it.
                        act.titleView.setVisibility(0);
                        act.titleView.setText(Html.fromHtml(rawData));
                    } else {
                        new ActionDialog(act, "Data Not Found.", "", R.drawable.error,
                                R.string.ok, new ActionDispatcher(act, 3)).show();
                    }
                } else {
                    act.finish();
                    AppUtils.showToast(1, act.getApplicationContext(), act.getResources().getString(R.string.error));
                }
                return;
            }
            case 5: {
                BusinessSummery_Details_Activity act = (BusinessSummery_Details_Activity) this.target;
                if (!FormUtils.dismissAndLog(act.progressDialog, "=", data, "sResult", data)) {
                    return;
                }
                String sData = StringUtils.normalize(AppUtils.extractData(data));
                Log.e("sData", "=".concat(sData));
                // The payload is added to navStack before loadDetails is called, so that call can
                // read it.
                act.navStack.add(sData);
                act.loadDetails();
                return;
            }
            default: {
                // Dealer_Update_Activity: populate dealer info fields from response
                boolean valid = FormUtils.logAndCheck("=", data, "DealerDetails", data);
                Dealer_Update_Activity act = (Dealer_Update_Activity) this.target;
                if (valid) {
                    String sData = StringUtils.normalize(AppUtils.extractData(data));
                    Log.e("DealerDetails", "=".concat(sData));
                    act.additionalParams = AppUtils.parseMap(sData);
                    if (act.additionalParams.size() > 0) {
                        RequestParams.bindText(act.additionalParams, "DealerCompanyName", act.dealerNameText);
                        RequestParams.bindText(act.additionalParams, "Address", act.dealerCodeText);
                        // Address is bound to dealerCodeText and ContactNo1 to dealerCityText; the
                        // keys, not the view names, decide what each field shows.
                        act.dealerCityText.setText(StringUtils.asString(act.additionalParams.get("ContactNo1")));
                        HashMap<String, Object> params = new HashMap<>();
                        params.put("FDEALERID", act.dealerId);
                        String key = "AuthKey";
                        HashMap<String, Object> auth = new HashMap<>();
                        auth.put(key, "");
                        String header = "Header";
                        String method = "GETDEALERADDITIONALINFO";
                        StringBuilder sb = new StringBuilder("=");
                        // Builds the GETDEALERADDITIONALINFO request carrying the dealer id as
                        // FDEALERID. Its response goes to an ActionDispatcher with code 24, not
                        // back to this callback.
                        String payload = RequestParams.buildRequest(header, method, sb, auth, params);
                        ApiRequest req = new ApiRequest(act.getApplicationContext(),
                                "WSRest/KCaller.svc/InvokeSelSingle", auth, payload,
                                new ActionDispatcher(act, 24));
                        req.execute();
                        // Returning here skips the loadDealerDetails call below.
                        return;
                    }
                }
                act.loadDealerDetails();
                return;
            }
            case 10: {
                Day_End_Activity act = (Day_End_Activity) this.target;
                act.requestHelper.dismissDialog();
                // The response counts as success only when its text contains Data; otherwise
                // nothing more happens after the dialog closes.
                Log.e("DayStartInfo", "=" + data);
                if (data.contains("Data")) {
                    String sData = StringUtils.normalize(AppUtils.extractData(data));
                    AppUtils.savePreference(act.getApplicationContext(), sData, "DayStartedResult");
                    // The result is saved under the DayStartedResult preference first. Then
                    // updateDayEndOnly chooses between finishing at once with a toast and showing
                    // an End Day dialog handled by DayEndLoadCallback.
                    if (act.updateDayEndOnly) {
                        AppUtils.showToast(1, act.getApplicationContext(),
                                act.getResources().getString(R.string.record_inserted));
                        act.finish();
                    } else {
                        new ActionDialog(act, act.getResources().getString(R.string.not_ended),
                                act.getResources().getString(R.string.updatedayendinfo), R.drawable.mapmeterin,
                                R.string.endday, new DayEndLoadCallback(act)).show();
                    }
                }
                return;
            }
            case 18: {
                DealerOrder_Activity act = (DealerOrder_Activity) this.target;
                // recordId is cleared before the response is checked, so it ends up empty whether
                // or not the order details parse.
                act.recordId = "";
                act.requestHelper.dismissDialog();
                boolean valid = AppUtils.isValidResponse(data);
                if (valid) {
                    String sData = StringUtils.normalize(AppUtils.extractData(data));
                    Log.e("OrdersDetails", "=".concat(sData));
                    ArrayList orders = AppUtils.parseList(sData, "");
                    // Only the first order row is shown. An invalid or empty response shows no
                    // dialog.
                    if (!orders.isEmpty()) {
                        HashMap order = (HashMap) orders.get(0);
                        Log.e("OrderInfoDetails", "=" + order);
                        new OrderDetailsDialog(act, order, new VisitMenuPanel(11)).show();
                    }
                }
                return;
            }
            case 22: {
                // NewPartyDialog - load districts
                boolean valid = FormUtils.logAndCheck("=", data, "District", data);
                // When the response is invalid, talukaList is not rebuilt and the adapter below
                // uses whatever it already held.
                NewPartyDialog dlg = (NewPartyDialog) this.target;
                if (valid) {
                    String sData = StringUtils.normalize(AppUtils.extractData(data));
                    dlg.cityList = AppUtils.parseList(sData, "");
                    dlg.talukaList = new ArrayList<>();
                    // The index advances only through addMapValue's return value, which receives
                    // the current index and the step 1.
                    for (int i = 0; i < dlg.cityList.size(); ) {
                        i = FormUtils.addMapValue((HashMap) dlg.cityList.get(i), "DistcrictName", dlg.talukaList, i, 1);
                    }
                }
                ArrayAdapter adapter = new ArrayAdapter(dlg.activity, R.layout.simple_dropdown_item_1line, dlg.talukaList);
                dlg.districtField.setAdapter(adapter);
                MaterialAutoCompleteTextView districtView = dlg.districtField;
                districtView.setOnFocusChangeListener(new DropdownFocusListener(districtView, 7));
                return;
            }
            case 25: {
                Dealer_Stock_Activity act = (Dealer_Stock_Activity) this.target;
                Dialog dlg = act.progressDialog;
                if (dlg != null && dlg.isShowing()) {
                    act.progressDialog.dismissDialog();
                }
                // Success is a Result= code above zero, or AppUtils.isSuccess. On success the
                // screen starts a new instance of itself with the same ID and NAME extras and
                // finishes the old one. On failure the server's error text is toasted, or the
                // generic error string when that text is empty.
                if (RequestParams.parseResultCode("Result=", data, "StockUpdate", data) > 0
                        || AppUtils.isSuccess(data)) {
                    AppUtils.showToast(1, act.getApplicationContext(),
                            act.getResources().getString(2131887263));
                    Intent intent = new Intent(act, Dealer_Stock_Activity.class);
                    intent.putExtra("ID", act.dealerId);
                    intent.putExtra("NAME", act.dealerName);
                    act.startActivity(intent);
                    act.finish();
                } else {
                    String err = AppUtils.getErrorMessage(data);
                    if (err.isEmpty()) {
                        err = act.getResources().getString(R.string.error);
                    }
                    AppUtils.showToast(1, act.getApplicationContext(), err);
                }
                return;
            }
        }
    }

    // ---- DateCallback ----

    @Override
    public void onDateSelected(Date date) {
        // Mode 2 expects a VisitAddClickListener target and every other mode a
        // DealerUpdateClickListener. Both write the formatted date into an input, but only the
        // dealer path also keeps the Date in dob3.
        switch (this.mode) {
            case 2: {
                Agronomy_Visit_Add_Activity act = ((VisitAddClickListener) this.target).activity;
                act.visitDateInput.setText(AppUtils.formatDate(date));
                return;
            }
            default: {
                Dealer_Update_Activity act = ((DealerUpdateClickListener) this.target).activity;
                act.dob3 = date;
                act.dateInput.setText(AppUtils.formatDate(date));
                return;
            }
        }
    }

    @Override
    public void onRetry() {
        // Repeats the request that failed. Mode 24 and the default reach their screen through an
        // ActionDispatcher's target; the other modes go through a callback's activity field.
        switch (this.mode) {
            case 0:
                ((AgronomyCallback) this.target).activity.reload();
                return;
            case 12:
                ((DayStartCallback) this.target).activity.retrySubmit();
                return;
            case 13:
                ((DayStartCallback) this.target).activity.retryLoad();
                return;
            case 19:
                ((DealerOrderCallback) this.target).activity.retryLoadOrders();
                return;
            case 24:
                ((DealerLocationDialog) ((ActionDispatcher) this.target).target).loadDealerLocation();
                return;
            case 26:
                ((DealerStockHandler) this.target).activity.loadStock();
                return;
            default:
                ((Dealer_Transaction_Activity) ((ActionDispatcher) this.target).target).loadPendingOrders();
                return;
        }
    }

    @Override
    public void onCancel() {
        int mode = this.mode;
    }

    @Override
    public void onDismiss4() {}

    @Override
    public void onResult(HashMap item) {
        // Receives the row picked in a selection dialog. It stores the row on the screen and
        // usually copies its Text or StateName entry into an input.
        switch (this.mode) {
            case 3:
                FormUtils.setTextFromMap(((VisitAddClickListener) this.target).activity.typeInput, "Text", item);
                return;
            case 9: {
                CouponClickListener clickL = (CouponClickListener) this.target;
                Coupan_Activity act = clickL.activity;
                // Modes 9, 17 and 21 all store the selection and refresh the filter label before
                // fetching the list again, so the fetch sees the new employee.
                act.selectedEmployee = item;
                act.updateDateRangeLabel();
                clickL.activity.fetchCoupons();
                return;
            }
            case 11: {
                DayEndClickListener clickL = (DayEndClickListener) this.target;
                clickL.activity.selectedHeadQuarter = item;
                RequestParams.logMap("tourTypeMap", new StringBuilder("="), clickL.activity.selectedHeadQuarter);
                TextInputEditText purposeEdit = clickL.activity.purposeInput;
                StringBuilder sb = new StringBuilder("");
                FormUtils.setInputFromMap(item, "Text", sb, purposeEdit);
                return;
            }
            case 16: {
                DayStartClickListener clickL = (DayStartClickListener) this.target;
                Day_Start_Activity act = clickL.activity;
                act.selectedPurpose = item;
                act.vehicleEdit.setText(StringUtils.normalize("" + item.get("Text")));
                RequestParams.logMap("PurposeMap", new StringBuilder("="), clickL.activity.selectedPurpose);
                // ID is unboxed directly, so a row without an Integer ID throws here.
                int id = ((Integer) clickL.activity.selectedPurpose.get("ID"));
                View cityLayout = clickL.activity.cityLayout;
                // ID 5 shows the city layout (VISIBLE is 0); any other ID hides it (GONE is 8).
                if (id == 5) {
                    cityLayout.setVisibility(0);
                } else {
                    cityLayout.setVisibility(8);
                }
                // For ID 4, the vehicle type with ID 5 becomes the selected headquarter, and the
                // city row with ID 7 becomes the selected vehicle. StepTask 4 starts only once
                // that city row is found. For example, if no city row has ID 7, the headquarter
                // may still change but no task starts.
                if (id == 4) {
                    for (int i = 0; i < clickL.activity.vehicleTypes.size(); i++) {
                        int hqId = ((Integer) ((HashMap) clickL.activity.vehicleTypes.get(i)).get("ID")).intValue();
                        if (hqId == 5) {
                            clickL.activity.selectedHeadquarter = (HashMap) clickL.activity.vehicleTypes.get(i);
                            TextInputEditText purposeEdit = clickL.activity.purposeEdit;
                            StringBuilder sb = new StringBuilder("");
                            String key = "Text";
                            FormUtils.setInputFromMap(clickL.activity.selectedHeadquarter, key, sb, purposeEdit);
                            break;
                        }
                    }
                    // This loop runs whether or not the first loop found a match.
                    for (int i = 0; i < clickL.activity.cityList.size(); i++) {
                        int hqId = ((Integer) ((HashMap) clickL.activity.cityList.get(i)).get("ID")).intValue();
                        if (hqId == 7) {
                            clickL.activity.selectedVehicle = (HashMap) clickL.activity.cityList.get(i);
                            clickL.activity.startPlaceEdit.setText(StringUtils.normalize("" + clickL.activity.selectedVehicle.get("Text")));
                            Day_Start_Activity act2 = clickL.activity;
                            StepTask task = new StepTask(act2, 4);
                            task.execute();
                            return;
                        }
                    }
                    return;
                }
                return;
            }
            case 17: {
                DealerOrderClickListener clickL = (DealerOrderClickListener) this.target;
                DealerOrder_Activity act = clickL.activity;
                act.selectedEmployee = item;
                act.updateFilterSummary();
                clickL.activity.loadOrders();
                return;
            }
            case 21: {
                DealerPaymentClickListener clickL = (DealerPaymentClickListener) this.target;
                DealerPayment_Activity act = clickL.activity;
                act.selectedEmployee = item;
                act.updateFilterSummary();
                clickL.activity.loadPayments();
                return;
            }
            default: {
                // The default expects a DialogButtonClickListener on a NewPartyDialog. The chosen
                // state is stored and shown by StateName before its districts are loaded.
                DialogButtonClickListener listener = (DialogButtonClickListener) this.target;
                NewPartyDialog dlg = listener.dialog;
                dlg.stateMap = item;
                FormUtils.setTextFromMap(dlg.stateField, "StateName", item);
                listener.dialog.loadDistricts();
                return;
            }
        }
    }

    @Override
    public void onDismiss() {
        int mode = this.mode;
    }

    // ---- ResultCallback ----

    @Override
    public void onResult2(ArrayList data) {
        // Receives a parsed list of rows and stores it on the target selected by mode.
        switch (this.mode) {
            case 1: {
                Agronomy_Visit_Add_Activity act = (Agronomy_Visit_Add_Activity) this.target;
                act.productTypeList = data;
                act.descriptionNames = new ArrayList<>();
                // Builds the dropdown strings from each row's Description. The index advances only
                // through addMapValue's return value.
                for (int i = 0; i < data.size(); ) {
                    i = FormUtils.addMapValue((HashMap) data.get(i), "Description", act.descriptionNames, i, 1);
                }
                ArrayAdapter adapter = new ArrayAdapter(act, R.layout.simple_dropdown_item_1line, act.descriptionNames);
                act.descriptionInput.setAdapter(adapter);
                MaterialAutoCompleteTextView descriptionView = act.descriptionInput;
                descriptionView.setOnFocusChangeListener(new DropdownFocusListener(descriptionView, 6));
                return;
            }
            case 7: {
                Company_Document_Activity act = (Company_Document_Activity) this.target;
                // documentAdapter is dismissed before the list is replaced and loadDocuments is
                // called.
                act.documentAdapter.dismissDialog();
                act.documents = data;
                act.loadDocuments();
                return;
            }
            case 8: {
                Coupan_Activity act = (Coupan_Activity) this.target;
                // Mode 8 only stores the list; no view is updated here.
                act.items = data;
                return;
            }
            default: {
                Day_Start_Activity act = (Day_Start_Activity) this.target;
                act.vehicleTypes = data;
                // The first vehicle type becomes the default headquarter and fills purposeEdit. An
                // empty list keeps the previous selection.
                if (act.vehicleTypes.size() > 0) {
                    act.selectedHeadquarter = (HashMap) act.vehicleTypes.get(0);
                    TextInputEditText purposeEdit = act.purposeEdit;
                    StringBuilder sb = new StringBuilder("");
                    String key = "Text";
                    FormUtils.setInputFromMap(act.selectedHeadquarter, key, sb, purposeEdit);
                }
                return;
            }
        }
    }

    @Override
    public void onEmployeesSelected(ArrayList selected) {
        DayStartClickListener clickL = (DayStartClickListener) this.target;
        Day_Start_Activity act = clickL.activity;
        act.selectedDealers = selected;
        // No selected dealers hides the section (8 is GONE); one or more shows it. The list is
        // then rebound and BackgroundTask 12 started.
        act.dealerSection.setVisibility(selected.size() == 0 ? 8 : 0);
        DayStartAdapter adapter = new DayStartAdapter(act, 1);
        act.dealerListView.setAdapter(adapter);
        BackgroundTask bt = new BackgroundTask(act, 12);
        bt.execute();
    }

    // Marks the order at the listener's position as confirmed in both order lists
    @Override
    public void onConfirm() {
        ListItemMenuClickListener listener = (ListItemMenuClickListener) this.target;
        try {
            DealerOrder_Activity act = (DealerOrder_Activity) ((MultiListAdapter) listener.adapter).host;
            // The same map object sits in both lists, so Status changes in place before either set
            // call. If MyMainPoss is missing or out of range, the exception is printed and the
            // row stays as it was.
            HashMap map = (HashMap) act.pageItems.get(listener.position);
            // MyMainPoss is the entry's index in orders, while listener.position indexes
            // pageItems.
            int mainPosition = (Integer) map.get("MyMainPoss");
            map.put("Status", 2);
            map.put("TextStatus", "Confirm");
            ((DealerOrder_Activity) ((MultiListAdapter) listener.adapter).host).pageItems.set(listener.position, map);
            ((DealerOrder_Activity) ((MultiListAdapter) listener.adapter).host).orders.set(mainPosition, map);
            // dealerFilter is the adapter notified after both lists change. When it is null the
            // lists still hold the update but nothing redraws.
            BaseAdapter ordersAdapter = ((DealerOrder_Activity) ((MultiListAdapter) listener.adapter).host).dealerFilter;
            if (ordersAdapter != null) {
                ordersAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRefresh() {
        Collection_List_Activity act = (Collection_List_Activity) this.target;
        // The refresh spinner stops at once. needsRefresh is set and the page is reset to 1 before
        // loadDealers is called.
        act.refreshLayout.setRefreshing(false);
        act.needsRefresh = true;
        act.pageIndex = 1;
        act.loadDealers();
    }
}
