/*
 * Routes many unrelated screen, dialog and data callbacks through one class. Each instance carries
 * an integer tag and a target object, and every callback method switches on the tag to decide what
 * type to cast the target to and which fields or views to update. Most cases take a server reply
 * or a picked map, dismiss any progress indicator, and write the parsed values into the target.
 * Error cases open an ErrorDialog whose buttons go to a CallbackRouter wrapping this dispatcher
 * with another code. One shared tag-0 instance, created lazily from the application context, wraps
 * a CompanyStore and can clear its preferences under the store's lock.
 */
package app.callbacks2;

import bridge.InvokeArgument;
import bridge.InvokeCallback;
import checks.Checks;
import combined.CombinedFuture;
import app.dialog.DialogButtonListener2;
import app.dialog.DialogCallback;
import app.dialog.EmployeeListDialog;
import app.dialog.EmployeeSelectDialog;
import app.dialog.ErrorDialog;
import app.data.ListResultCallback;
import app.dialog.SelectionCallback;
import app.dialog.SelectionCallback2;
import app.expense.handlers.ExpenseClickListener;
import app.expense.handlers.ExpensePickerClickListener;
import app.util2.ForwardingCallback;
import function.SuccessFunction;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import app.libinfo.ActionDispatcher;
import app.listener.ComplainAddClickListener;
import app.listener.ComplainClickListener;
import app.listener.FormUtils;
import app.listener.MultiTypeListAdapter;
import app.listener2.OrderClickListener;
import app.listener2.SampleOrderAdapter;
import app.listener2.DialogButtonListener;
import app.listener2.DialogClickListener;
import app.listener2.FollowUpListClickListener;
import app.listener2.OrderAddClickListener;
import app.listener2.ProductDialogClickListener;
import app.listener2.ProductEntryDialog;
import app.listener2.SampleOrderCallback;
import app.util.DateCallback;
import plugin.ServicePlugin;
import app.request.RequestParams;
import app.callbacks.CallbackRouter;
import app.util.AppUtils;
import util.ResetCallback;
import app.util.ResultCallback;
import app.util.StringUtils;

import android.content.Context;
import android.text.Html;
import android.util.Log;
import android.view.View;

import com.employee.customercomplain.Customer_Complain_Activity;
import com.employee.dealer.Dealer_History_Activity;
import com.employee.dealer.SurveyActivity;
import com.employee.dealer.SuvayEntryActivity;
import com.employee.m20.FollowUp_View_Activity;
import com.employee.m20.M20_Add_Sample_Order_Activity;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.concurrent.locks.ReentrantLock;

/**
 * The tag and the target must be chosen together, because each case casts target to one fixed
 * type; a mismatched pair fails with ClassCastException only when that callback fires.
 */
public final class CallbackDispatcher
        implements InvokeCallback, ResultCallback, SelectionCallback, ListResultCallback, CallbackToFutureAdapter.Resolver,
        DateCallback, ResetCallback, DialogCallback, app.dialog.ResultCallback, SelectionCallback2 {

    /**
     * Filled by requireInstance on first use and returned unchanged on every later call.
     */
    public static CallbackDispatcher instance;

    // selects which of the merged callback behaviours this instance performs
    public final int tag;
    /**
     * Object the callbacks act on; its runtime type depends on tag, for example
     * Customer_Complain_Activity for tag 2, EmployeeSelectDialog for tag 11 or CompanyStore for
     * tag 0.
     */
    public final Object target;

    /**
     * Builds a tag-17 dispatcher around the ServicePlugin taken from the dispatcher. No switch
     * below has a case 17, so for this instance only the default branches and the tag-independent
     * methods such as invokeCallback apply.
     */
    public CallbackDispatcher(ActionDispatcher dispatcher) {
        this.tag = 17;
        this.target = dispatcher.getPlugin(ServicePlugin.class);
    }

    private void clearPending() {
    }

    private void resetState() {
    }

    private void hideProgress() {
    }

    private void releaseViews() {
    }

    private void notifyUpdate() {
    }

    private void refreshView() {
    }

    private void closeDialog() {
    }

    private void dismissLoading() {
    }

    private void cancelRequest() {
    }

    private void showRetryError(int code, String message) {
    }

    private void restoreState() {
    }

    /**
     * Switches to the application context before delegating, so a shared instance created here
     * holds the application context rather than the caller's activity.
     */
    public static synchronized CallbackDispatcher getInstance(Context context) {
        return requireInstance(context.getApplicationContext());
    }

    /**
     * Returns the cached instance if there is one; otherwise builds the tag-0 variant, which loads
     * and restores its CompanyStore, and caches it. Because the method is static synchronized, two
     * threads calling it at the same moment cannot build two instances. On later calls the context
     * argument is ignored.
     */
    public static synchronized CallbackDispatcher requireInstance(Context context) {
        if (instance != null) {
            return instance;
        }
        return instance = new CallbackDispatcher(context);
    }

    @Override
    public void onError(int code, String message) {

        switch (tag) {
            case 2: {
                // The dialog's Cancel and Retry buttons go to a CallbackRouter holding this
                // dispatcher and code 3.
                CallbackRouter router = new CallbackRouter(this, 3);
                new ErrorDialog((Customer_Complain_Activity) target, code, message, "Cancel", "Retry", router).show();
                return;
            }
            case 6: {
                // Progress is dismissed only when the adapter exists and is still showing, so an
                // error that arrives after the dialog closed does not touch it.
                if (((Dealer_History_Activity) target).adapter != null && ((Dealer_History_Activity) target).adapter.isShowing()) {
                    ((Dealer_History_Activity) this.target).adapter.dismissProgress();
                }

                new ErrorDialog((Dealer_History_Activity) target, code, message, "Cancel", "Retry", new
                        CallbackRouter(this, 8)).show();
                break;
            }
            case 7: {
                if (((SurveyActivity) target).adapter != null && ((SurveyActivity) this.target).adapter.isShowing()) {
                    ((SurveyActivity) this.target).adapter.dismissProgress();
                }
                new ErrorDialog((SurveyActivity) target, code, message, "Cancel", "Retry", new
                        CallbackRouter(this, 9)).show();
                break;
            }
            // For tag 8 the progress dialog is closed, but no error dialog is opened.
            case 8: {
                if (((SuvayEntryActivity) target).adapter != null && ((SuvayEntryActivity) this.target).adapter.isShowing()) {
                    ((SuvayEntryActivity) this.target).adapter.dismissProgress();
                }
                break;
            }
        }
    }

    @Override
    public void onSuccess2(String result) {
        switch (this.tag) {
            case 2: {
                RequestParams.logWithPrefix("=", result, "ComplainResult");
                ((Customer_Complain_Activity) target).authHelper.dismissProgress();
                // When the reply is not a success, cachedComplaints keeps its old value and
                // startLoading is not called.
                if (AppUtils.isSuccessResponse(result)) {
                    String data = StringUtils.normalize(AppUtils.getResponseData(result));
                    ((Customer_Complain_Activity) target).cachedComplaints = RequestParams.parseList("=", data, "ComplainResult", data);
                    ((Customer_Complain_Activity) target).startLoading();
                }
                return;
            }
            case 6: {

                RequestParams.logWithPrefix("=", result, "DocResult");
                Dealer_History_Activity activity = (Dealer_History_Activity) target;
                if (activity.adapter != null && activity.adapter.isShowing()) {
                    activity.adapter.dismissProgress();
                }
                // items is replaced only on success, but the header panels below are rebuilt
                // either way from the static dealerDetails map and the activity's pendingParams.
                if (AppUtils.isSuccessResponse(result)) {
                    String sData = StringUtils.normalize(AppUtils.getResponseData(result));
                    activity.items = RequestParams.parseList("=", sData, "sData", sData);
                }

                // Each label and value pair is joined with <br>, and Html.fromHtml renders the
                // bold labels in the TextView.
                String firmHtml = "<b>Firm Code:  </b>" + StringUtils.toSafeString(Dealer_History_Activity.dealerDetails.get("DealerCode")) +
                        "<br><b>Firm Name:  </b>" + StringUtils.toSafeString(Dealer_History_Activity.dealerDetails.get("DealerCompanyName")) +
                        "<br><b>Address:  </b>" + StringUtils.toSafeString(Dealer_History_Activity.dealerDetails.get("Address")) +
                        "<br><b>Pincode:  </b>" + StringUtils.toSafeString(Dealer_History_Activity.dealerDetails.get("Pincode")) +
                        "<br><b>Authorise Person:  </b>" + StringUtils.toSafeString(Dealer_History_Activity.dealerDetails.get("AuthorisePerson")) +
                        "<br><b>Contact No.:  </b>" + StringUtils.toSafeString(Dealer_History_Activity.dealerDetails.get("ContactNo1")) +
                        "<br><b>Transport Name:  </b>" + StringUtils.toSafeString(Dealer_History_Activity.dealerDetails.get("TransportName")) +
                        "<br><b>Delivery Destination:  </b>" + StringUtils.toSafeString(Dealer_History_Activity.dealerDetails.get("TransportDeliveryDestination"));
                activity.headerNameText.setText(Html.fromHtml(firmHtml));

                // An empty highlight hides the code line rather than showing a blank line.
                String highlight = StringUtils.toSafeString(activity.pendingParams.get("HighlightText"));
                if (! highlight.isEmpty()) {
                    activity.headerCodeText.setText(Html.fromHtml("<br>" + highlight));
                    activity.headerCodeText.setVisibility(View.VISIBLE);
                } else {
                    activity.headerCodeText.setVisibility(View.GONE);
                }

                // the over due amount is read from the dealer's own data, the rest from the shared details
                String accountHtml = "<b>Opening:  </b>" + StringUtils.toSafeString(Dealer_History_Activity.dealerDetails.get("OpeningBalanceWithType")) +
                        "<br><b>Debit:  </b>" + StringUtils.toSafeString(Dealer_History_Activity.dealerDetails.get("DebitAmount")) +
                        "<br><b>Credit:  </b>" + StringUtils.toSafeString(Dealer_History_Activity.dealerDetails.get("CreditAmount")) +
                        "<br><b>Current Balance:  </b>" + StringUtils.toSafeString(Dealer_History_Activity.dealerDetails.get("CurrentBalanceWithType")) +
                        "<br><b>Credit Limit:  </b>" + StringUtils.toSafeString(Dealer_History_Activity.dealerDetails.get("CreditLimit")) +
                        "<br><b>Used Credit:  </b>" + StringUtils.toSafeString(Dealer_History_Activity.dealerDetails.get("UsedCreditLimit")) +
                        "<br><b>Pending Credit:  </b>" + StringUtils.toSafeString(Dealer_History_Activity.dealerDetails.get("PendingCreditLimit")) +
                        "<br><b>Total Business:  </b>" + StringUtils.toSafeString(Dealer_History_Activity.dealerDetails.get("TotalBusiness")) +
                        "<br><b>Over Due Amount:  </b>" + StringUtils.toSafeString(activity.pendingParams.get("OverDueAmount"));
                activity.headerPhoneText.setText(Html.fromHtml(accountHtml));

                String visitHtml = "<b>Last Visit:  </b>" + StringUtils.toSafeString(activity.pendingParams.get("LASTVISITONDATE")) +
                        "<br><b>Visited By:  </b>" + StringUtils.toSafeString(activity.pendingParams.get("LASTVISITEDBY")) +
                        "<br><b>Last Order:  </b>" + StringUtils.toSafeString(activity.pendingParams.get("LASTORDERONDATE")) +
                        "<br><b>Order By:  </b>" + StringUtils.toSafeString(activity.pendingParams.get("LASTORDERBY")) +
                        "<br><b>Last Payment:  </b>" + StringUtils.toSafeString(activity.pendingParams.get("LASTPAYMENTONDATE")) +
                        "<br><b>Payment By:  </b>" + StringUtils.toSafeString(activity.pendingParams.get("LASTPAYMENTBY")) +
                        "<br><b>Total Time:  </b>" + StringUtils.toSafeString(activity.pendingParams.get("TotalCheckInOutTime")) +
                        "<br><b>Total Visit:  </b>" + StringUtils.toSafeString(activity.pendingParams.get("PARTYCURENTYEARVISITCOUNTER"));
                activity.headerEmailText.setText(Html.fromHtml(visitHtml));

                String seedsNo = StringUtils.toSafeString(activity.pendingParams.get("SeedsLicenseNo"));
                String seedsExpire = StringUtils.toSafeString(activity.pendingParams.get("SeedsLicenseExpireOn"));
                String fertNo = StringUtils.toSafeString(activity.pendingParams.get("FertilizerLicenseNo"));
                String fertExpire = StringUtils.toSafeString(activity.pendingParams.get("FertilizerLicenseExpireOn"));
                String pestNo = StringUtils.toSafeString(activity.pendingParams.get("PesticideLicenseNo"));
                String pestExpire = StringUtils.toSafeString(activity.pendingParams.get("PesticideLicenseExpireOn"));

                // Each licence line is added only when its number is non-empty, and its expiry is
                // appended only when that is non-empty too. Every line after seeds begins with
                // <br>, so with no seeds number the text starts with a break; for example seeds
                // empty and fertilizer F1 expiring X gives <br><b>Fertilizer License No:  </b>F1 -
                // Expire On:  X.
                String licenseHtml = "";
                if (!seedsNo.isEmpty()) {
                    if (!seedsExpire.isEmpty()) {
                        licenseHtml =
                                "<b>Seeds License No:  </b>" + StringUtils.toSafeString(activity.pendingParams.get("SeedsLicenseNo")) + " - Expire On:  "
                                        + StringUtils.toSafeString(activity.pendingParams.get("SeedsLicenseExpireOn"));
                    } else {
                        licenseHtml = "<b>Seeds License No:  </b>" + StringUtils.toSafeString(activity.pendingParams.get("SeedsLicenseNo"));
                    }
                }
                if (!fertNo.isEmpty()) {
                    if (!fertExpire.isEmpty()) {
                        licenseHtml = licenseHtml + "<br><b>Fertilizer License No:  </b>" + StringUtils.toSafeString(activity.pendingParams.get("FertilizerLicenseNo")) + " - Expire On:  "
                                + StringUtils.toSafeString(activity.pendingParams.get("FertilizerLicenseExpireOn"));
                    } else {
                        licenseHtml = licenseHtml + "<br><b>Fertilizer License No:  </b>" + StringUtils.toSafeString(activity.pendingParams.get("FertilizerLicenseNo"));
                    }
                }
                if (!pestNo.isEmpty()) {
                    if (!pestExpire.isEmpty()) {
                        licenseHtml = licenseHtml + "<br><b>Pesticide License No:  </b>" + StringUtils.toSafeString(activity.pendingParams.get("PesticideLicenseNo")) + " - Expire On:  "
                                + StringUtils.toSafeString(activity.pendingParams.get("PesticideLicenseExpireOn"));
                    } else {
                        licenseHtml = licenseHtml + "<br><b>Pesticide License No:  </b>" + StringUtils.toSafeString(activity.pendingParams.get("PesticideLicenseNo"));
                    }
                }
                activity.statusText.setText(Html.fromHtml(licenseHtml));

                String budgetHtml = "<b>Sales Budget:  </b>" + StringUtils.toSafeString(activity.pendingParams.get("MonthlySalesBudget")) +
                        "<br><b>Sales Plan:  </b>" + StringUtils.toSafeString(activity.pendingParams.get("MonthlySalesPlan")) +
                        "<br><b>Sales Achievement:  </b>" + StringUtils.toSafeString(activity.pendingParams.get("MonthlySalesAchievement")) +
                        "<br><b>Collection Plan:  </b>" + StringUtils.toSafeString(activity.pendingParams.get("MonthlyCollectionPlan")) +
                        "<br><b>Collection Achievement:  </b>" + StringUtils.toSafeString(activity.pendingParams.get("MonthlyCollectionAchievement"));
                activity.budgetText.setText(Html.fromHtml(budgetHtml));

                // A new adapter is built from the activity on every reply and set on the history
                // list.
                MultiTypeListAdapter adapter =
                        new MultiTypeListAdapter(activity);

                activity.historyList.setAdapter(adapter);
                return;
            }
            case 7: {
                if (((SurveyActivity) target).adapter != null && ((SurveyActivity) this.target).adapter.isShowing()) {
                    ((SurveyActivity) this.target).adapter.dismissProgress();
                }
                // logAndCheck decides success here; on failure the surveys list is left as it was,
                // but startLoading still runs below.
                if (FormUtils.logAndCheck("=", result, "SurveyQuestion", result)) {

                    String data = StringUtils.normalize(AppUtils.getResponseData(result));
                    ArrayList _List = RequestParams.parseList("=", data, "SurveysData", data);

                    // add every survey that is not listed yet
                    int i = 0;
                    // The inner loop scans the existing surveys for a matching SurveyMasterID;
                    // reaching the end without a match appends the row. So the first row seen for
                    // each ID becomes the survey entry and later rows with that ID are not added;
                    // rows with IDs 5, 5, 7 on an empty list add two surveys, 5 and 7.
                    while (i < _List.size()) {

                        HashMap _Map = (HashMap) _List.get(i);
                        int j = 0;
                        while (true) {
                            if (j < ((SurveyActivity) this.target).surveys.size()) {
                                if (FormUtils.isFieldEqual((HashMap) ((SurveyActivity) this.target).surveys.get(j), "SurveyMasterID", StringUtils.toSafeString(_Map.get("SurveyMasterID")))) {
                                    break;
                                }
                                j++;
                            } else {
                                ((SurveyActivity) target).surveys.add(_Map);
                                break;
                            }
                        }
                        i++;
                    }
                    // attach the answered entries of each survey
                    for (int i2 = 0; i2 < ((SurveyActivity) target).surveys.size(); i2++) {
                        HashMap _Map2 = (HashMap) ((SurveyActivity) target).surveys.get(i2);
                        ArrayList _ArrayList = new ArrayList();
                        for (int j2 = 0; j2 < _List.size(); j2++) {
                            HashMap _MapSub = (HashMap) _List.get(j2);
                            if (FormUtils.isFieldEqual(_Map2, "SurveyMasterID", StringUtils.toSafeString(_MapSub.get("SurveyMasterID"))) &&
                                    (!StringUtils.toSafeString(_MapSub.get("Answer")).isEmpty() || !StringUtils.toSafeString(_MapSub.get("Narration")).isEmpty())) {
                                _ArrayList.add(_MapSub);
                            }
                        }
                        _Map2.put("MySubArray", _ArrayList);
                        ((SurveyActivity) target).surveys.set(i2, _Map2);
                    }
                }
                ((SurveyActivity) target).startLoading();
                return;
            }
            case 8: {
                if (((SuvayEntryActivity) target).adapter != null && ((SuvayEntryActivity) this.target).adapter.isShowing()) {
                    ((SuvayEntryActivity) this.target).adapter.dismissProgress();
                }
                // A code above zero counts as saved: a string resource is shown as a toast and the
                // screen is finished. Zero or less shows the server's message and leaves the
                // screen open for another try.
                if (RequestParams.logAndGetResultCode("Result=", result, "Survay", result) > 0) {
                    AppUtils.showToast(1, ((SuvayEntryActivity) target).getApplicationContext(), ((SuvayEntryActivity) this.target).getResources().getString(2131887254));
                    ((SuvayEntryActivity) target).finish();
                    return;
                }
                AppUtils.showToast(1, ((SuvayEntryActivity) target).getApplicationContext(), StringUtils.normalize(AppUtils.getResponseMessage(result)));
                return;
            }
            // Reached for every tag not listed above; the loading flag is cleared before the
            // destinations are parsed.
            default: {
                ((M20_Add_Sample_Order_Activity) target).destinationLoading = false;
                Log.e("CityAuto", "=" + result);
                ((M20_Add_Sample_Order_Activity) target).destinations = AppUtils.parseJsonList(StringUtils.normalize(AppUtils.getResponseData(result)));

                Log.e("CityArray", "=" + ((M20_Add_Sample_Order_Activity) target).destinations.size());

                final SampleOrderAdapter adapter = new SampleOrderAdapter((M20_Add_Sample_Order_Activity) target, 0);
                ((M20_Add_Sample_Order_Activity) target).destinationListView.setAdapter(adapter);

                // The list view is shown only when at least one destination was parsed.
                if (((M20_Add_Sample_Order_Activity) target).destinations.size() > 0)
                    ((M20_Add_Sample_Order_Activity) target).destinationListView.setVisibility(View.VISIBLE);
                else
                    ((M20_Add_Sample_Order_Activity) target).destinationListView.setVisibility(View.GONE);

                // If another search was requested while this one was loading, the flag is cleared
                // and the search runs again now, so the latest query gets served.
                if (((M20_Add_Sample_Order_Activity) target).destinationPending) {
                    ((M20_Add_Sample_Order_Activity) target).destinationPending = false;
                    ((M20_Add_Sample_Order_Activity) target).searchDestinations();
                }
            }
        }
    }

    @Override
    public void onDateSelected(Date date) {

        switch (this.tag) {
            case 10: {

                ((DialogButtonListener2) target).dialog.endDate = date;
                ((DialogButtonListener2) target).dialog.endDateInput.setText(AppUtils.formatDisplayDate(date));
                return;
            }
            case 13: {
                ((ExpenseClickListener) target).activity.billDate = date;
                ((ExpenseClickListener) target).activity.dateInput.setText(AppUtils.formatDate(date));
                return;
            }
            // Rejects dates after today. Both the pick and the current date pass through
            // formatDate then parseDate, so they are compared in the same form; a rejected pick
            // shows a toast and leaves billDate and the input unchanged.
            case 16: {
                Date selected = AppUtils.parseDate(AppUtils.formatDate(date));
                Date today = AppUtils.parseDate(AppUtils.formatDate(new Date()));
                if (selected.getTime() > today.getTime()) {
                    AppUtils.showToast(1, ((ExpensePickerClickListener) target).activity.getApplicationContext(), ((ExpensePickerClickListener) this.target).activity.getResources().getString(2131886823));
                    return;
                } else {
                    ((ExpensePickerClickListener) target).activity.billDate = date;
                    ((ExpensePickerClickListener) target).activity.dateInput.setText(AppUtils.formatDate(date));
                    return;
                }
            }
            default: {
                // Left out: the target here was order.DateFieldClickListener (its .activity.dateInput),
                // a class no caller passes with another tag and that is not in the sources.
                // ((DateFieldClickListener) target).activity.dateInput.setText(AppUtils.formatDisplayDate(date));
                return;
            }
        }
    }

    @Override
    public void onRetry() {

        switch (tag) {
            case 20: {
                ((FollowUp_View_Activity) ((ForwardingCallback) target).target).refreshDetails();
                return;
            }
            default: {
                ((SampleOrderCallback) target).activity.finish();
            }
        }
    }

    @Override
    public void onReset() {

        if (tag != 0)
            return;
    }

    @Override
    public Object invokeCallback(InvokeArgument argument) {
        return ((SuccessFunction) target).invoke(argument);
    }

    @Override
    public void onResult(HashMap map) {

        switch (tag) {
            // The employee is saved and the filter label updated before the list request, so the
            // label matches the query that runs.
            case 3: {
                ((ComplainClickListener) target).activity.selectedEmployee = map;
                ((ComplainClickListener) target).activity.updateFilterLabel();
                ((ComplainClickListener) target).activity.requestComplaintList();
                return;
            }
            case 4: {
                RequestParams.logMap("Map", new StringBuilder("="), map);
                ((ComplainAddClickListener) target).activity.sourceMap = map;
                FormUtils.setTextFromMap(((ComplainAddClickListener) target).activity.remarksField, "Text", map);
                return;
            }
            // Picking a bill type also opens the form for that bill through showBillForm.
            case 12: {
                ((ExpenseClickListener) target).activity.selectedBillType = map;
                FormUtils.setTextFromMap(((ExpenseClickListener) target).activity.billTypeInput, "Text", map);

                ((ExpenseClickListener) this.target).activity.showBillForm();
                return;
            }
            case 14: {
                ((ExpenseClickListener) target).activity.selectedFastTag = map;
                FormUtils.setTextFromMap(((ExpenseClickListener) target).activity.fastTagInput, "Text", map);
                return;
            }
            case 15: {
                ((ExpenseClickListener) target).activity.selectedServiceType = map;
                ((ExpenseClickListener) target).activity.tollInput.setText("" + StringUtils.toSafeString(((ExpenseClickListener) target).activity.selectedServiceType.get("Text")));
                return;
            }
            case 19: {
                ((FollowUpListClickListener) target).activity.selectedEmployee = map;
                ((FollowUpListClickListener) target).activity.updateFilterLabel();
                ((FollowUpListClickListener) target).activity.loadList();
                return;
            }
            case 21: {
                FormUtils.setTextFromMap(((OrderAddClickListener) target).activity.currencyInput, "Currency", map);
                return;
            }
            case 22: {
                ((OrderAddClickListener) target).activity.orderTypeMap = map;
                FormUtils.setTextFromMap(((OrderAddClickListener) target).activity.customerInput, "VALUE", map);
                return;
            }
            // Writes the pick in three places: the input shows Text, copyValue stores the text
            // under MyUsage in the dialog's dataMap, and copyKeyValue is given ID and MyUsageID
            // with both maps so the chosen ID is recorded too.
            case 23: {
                FormUtils.setTextFromMap(((ProductDialogClickListener) target).dialog.usageInput, "Text", map);
                FormUtils.copyValue(map, "Text", ((ProductDialogClickListener) target).dialog.dataMap, "MyUsage");
                HashMap raw2 = ((ProductDialogClickListener) this.target).dialog.dataMap;
                RequestParams.copyKeyValue("ID", "MyUsageID", new StringBuilder(""), map, raw2);

                return;
            }
            // Same three writes as tag 23, but into the owner's selectedProduct map.
            case 24: {
                FormUtils.setTextFromMap(((DialogButtonListener) target).owner.usageField, "Text", map);
                FormUtils.copyValue(map, "Text", ((DialogButtonListener) target).owner.selectedProduct, "MyUsage");
                HashMap raw = ((DialogButtonListener) this.target).owner.selectedProduct;
                RequestParams.copyKeyValue("ID", "MyUsageID", new StringBuilder(""), map, raw);
                return;
            }
            case 25: {
                ((OrderClickListener) target).activity.selectedTempGroup = map;
                FormUtils.setTextFromMap(((OrderClickListener) target).activity.tempGroupInput, "TempGroupName", map);
                return;
            }
            // Any other tag fills the main-application field from CustomerGroupName and records
            // the name and SAPCustomerGroupID under MyMainApp and MyMainAppID on initialProduct.
            default: {
                FormUtils.setTextFromMap(((DialogClickListener) this.target).dialog.mainAppInput, "CustomerGroupName", map);
                FormUtils.copyValue(map, "CustomerGroupName", ((DialogClickListener) target).dialog.initialProduct, "MyMainApp");

                HashMap raw3 = ((DialogClickListener) this.target).dialog.initialProduct;
                RequestParams.copyKeyValue("SAPCustomerGroupID", "MyMainAppID", new StringBuilder(""), map, raw3);
            }
        }
    }

    /**
     * Employee-picker results: no tag uses them.
     */
    @Override
    public void onDetailsLoaded(HashMap details, HashMap extra) {
    }

    /**
     * Ignored for every tag as well.
     */
    @Override
    public void onEmployeesSelected(ArrayList employees) {
    }

    /**
     * A list dialog closed without a pick: no tag reacts.
     */
    @Override
    public void onCancel() {
    }

    @Override
    public void onDismiss4() {
        switch (tag) {
            case 20:
                return;
            default: {
                ((SampleOrderCallback) target).activity.finish();
            }
        }
    }

    @Override
    public void onResult2(ArrayList items) {

        switch (tag) {
            case 9: {

                ((EmployeeListDialog) target).selected = items;
                ((EmployeeListDialog) target).loadEmployees();
                return;
            }
            case 11: {
                ((EmployeeSelectDialog) target).progressBar.setVisibility(View.GONE);
                ((EmployeeSelectDialog) target).filteredEmployees = items;
                if (items.size() == 0)
                    ((EmployeeSelectDialog) target).countText.setVisibility(View.VISIBLE);
                else
                    ((EmployeeSelectDialog) target).countText.setVisibility(View.GONE);
                ((EmployeeSelectDialog) target).refresh();
                return;
            }
            default: {
                ((ProductEntryDialog) target).depoList = items;
                // Prefills the quantity type from the first depot only when the list is non-empty
                // and the input is still empty, so a value already chosen is not overwritten; an
                // empty list only replaces depoList.
                if (items.size() > 0 && FormUtils.isTextEqual(((ProductEntryDialog) target).qtyTypeInput, "")) {
                    FormUtils.setTextFromMap(((ProductEntryDialog) target).qtyTypeInput, "Text", (HashMap) ((ProductEntryDialog) this.target).depoList.get(0));
                    HashMap raw7 = ((ProductEntryDialog) this.target).initialProduct;
                    FormUtils.copyValue((HashMap) ((ProductEntryDialog) target).depoList.get(0), "Text", raw7, "MyQtyType");
                    HashMap raw8 = ((ProductEntryDialog) this.target).initialProduct;
                    RequestParams.copyKeyValue("ID", "MyQtyTypeID", new StringBuilder(""), (HashMap) ((ProductEntryDialog) this.target).depoList.get(0), raw8);
                    return;
                }
                return;
            }
        }
    }

    @Override
    public Object attachCompleter(CallbackToFutureAdapter.Completer future) {
        CombinedFuture combinedFuture = (CombinedFuture) target;
        Checks.checkState("The result can only set once!", combinedFuture.completer == null);
        combinedFuture.completer = future;
        return "ListFuture[" + this + "]";
    }

    /**
     * Valid only when target is a CompanyStore, as in the tag-0 instance. The store's
     * ReentrantLock is held during the edit so other code taking that lock does not interleave;
     * apply updates the in-memory preferences at once and writes them to disk in the background.
     */
    public synchronized void clearPreferences() {
        CompanyStore store = (CompanyStore) this.target;
        ReentrantLock lock = store.lock;
        lock.lock();
        try {
            store.preferences.edit().clear().apply();

        } finally {
            // Released in finally so a failing edit cannot leave the store's lock held.
            lock.unlock();
        }
    }

    /**
     * Builds the shared tag-0 variant; restore is called only after load has run on the same
     * store.
     */
    public CallbackDispatcher(Context context) {
        this.tag = 0;
        this.target = CompanyStore.from(context);
        ((CompanyStore) target).load();
        ((CompanyStore) target).restore();
    }

    /**
     * General form used for the tagged callbacks, for example the CallbackRouter targets built in
     * onError; the caller must pass a target of the type the tag's cases cast to.
     */
    public CallbackDispatcher(Object target, int tag) {
        this.tag = tag;
        this.target = target;
    }
}
