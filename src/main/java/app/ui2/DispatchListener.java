/*
 * One callback class implements many dialog, network, date, selection and map interfaces, and the
 * integer kind picks which branch runs. Each branch casts target to the type it expects, so
 * pairing a kind with the wrong target fails with a ClassCastException only when the callback
 * fires. onActivityResult, onCameraMove, onDateSelected, onDateRangeChanged and onDetailsLoaded
 * ignore kind and assume one fixed target type. Several branches chain further work by creating
 * new callbacks, dialogs, API requests or background tasks.
 */
package app.ui2;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.BaseAdapter;

import app.dialog.DateRangeListener;
import app.dialog.DialogCallback;
import app.dialog.ErrorDialog;
import app.dialog.SelectionCallback;
import app.dialog.SelectionCallback2;
import app.listener.FormUtils;
import app.listener2.CountryTaxLoader;
import app.location.BackgroundTask;
import app.net.ApiRequest;
import app.net.TaggedDelegate;
import app.share.ShareHandler;
import app.util.AppUtils;
import app.util.DateCallback;
import app.util.ResultCallback;
import app.util.StringUtils;
import app.data.ListCallback;
import app.request.RequestParams;
import app.text.UrlBuilder;

import com.employee.tracker.Add_Order_Activity_2;
import com.employee.tracker.Add_Reminder_Activity;
import com.employee.tracker.Agronomy_Visit_Activity;
import com.employee.tracker.BarcodeDetailsActivity;
import com.employee.tracker.BusinessSummery_Details_Activity;
import com.employee.tracker.CheckOut_Activity;
import com.employee.tracker.CollectionUpdateActivity;
import com.employee.tracker.Collection_List_Activity;
import com.employee.tracker.CompanyProfileActivity;
import com.employee.tracker.Coupan_Activity;
import com.employee.tracker.DealerListActivity;
import com.employee.tracker.DealerOrder_Activity;
import com.employee.tracker.DealerPayment_Activity;
import com.google.android.material.textfield.TextInputEditText;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Set;
import com.google.android.gms.maps.GoogleMap;

/**
 * Shared callback whose behaviour is chosen by {@code kind}.
 */
public final class DispatchListener implements DialogCallback, app.dialog.ResultCallback, DateCallback, SelectionCallback, ResultCallback, ActivityResultCallback, ListCallback, DateRangeListener, SelectionCallback2, GoogleMap.OnCameraMoveListener {
    /**
     * The same number means different things in different callback methods. For example, 6 expects
     * an Agronomy_Visit_Activity in onError and onSuccess2, while in onRetry it falls to the
     * NewPartyDialog default.
     */
    public final int kind;
    /**
     * The target's type depends on both kind and the callback that fires, so each branch casts it
     * again.
     */
    public final Object target;

    public DispatchListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    private final void stubC() {
    }

    private final void stubH() {
    }

    private final void stubI(int i, String str) {
    }

    private final void stubK() {
    }

    private final void stubL() {
    }

    private final void stubM() {
    }

    private final void stubN() {
    }

    private final void stubO() {
    }

    private final void stubP() {
    }

    private final void stubQ() {
    }

    private final void stubR() {
    }

    private final void stubS() {
    }

    private final void stubT() {
    }

    @Override
    public final void onRetry() {
        // Kinds not listed fall to the default branch, so their target must be a TaggedDelegate
        // whose state is a NewPartyDialog.
        switch (this.kind) {
            case 0:
                ((OrderActivityCallback) this.target).target.saveOrder();
                return;
            case 1:
                ((OrderActivityCallback) this.target).target.loadProductDetails();
                return;
            case 7:
                ((AgronomyCallbacks) this.target).activity.loadCropDetails();
                return;
            // Kinds 9 and 10 both wrap an ActionCallback, and each kind casts that callback's
            // target to a different activity.
            case 9:
                ((BarcodeDetailsActivity) ((ActionCallback) this.target).target).lookupProduct();
                return;
            case 10:
                ((BusinessSummery_Details_Activity) ((ActionCallback) this.target).target).fetchDetails();
                return;
            case 11:
                ((CheckoutResultHandler) this.target).activity.submitVisit();
                return;
            case 13:
                ((CollectionUpdateCallback) this.target).activity.loadAgingDetails();
                return;
            case 22:
                ((DealerDataListener) this.target).activity.fetchDealers();
                return;
            case 25:
                ((PaymentCallbacks) this.target).activity.loadPayments();
                return;
            default:
                ((NewPartyDialog) ((TaggedDelegate) this.target).state).saveParty();
                return;
        }
    }

    @Override
    public final void onError(int responseCode, String message) {
        switch (this.kind) {
            // The progress dialog in apiHelper is closed only if it exists and is still showing,
            // so the error dialog does not sit behind it.
            case 6:
                Agronomy_Visit_Activity agronomy_Visit_Activity = (Agronomy_Visit_Activity) this.target;
                Dialog dialog = agronomy_Visit_Activity.apiHelper;
                if (dialog != null && dialog.isShowing()) {
                    agronomy_Visit_Activity.apiHelper.close();
                }
                // Pressing Retry is delivered to an ActivityCallback2 with kind 10 that wraps this
                // listener.
                new ErrorDialog(agronomy_Visit_Activity, responseCode, message, "Cancel", "Retry", new ActivityCallback2(this, 10)).show();
                return;
            case 14:
                CollectionUpdateActivity collectionUpdateActivity = (CollectionUpdateActivity) this.target;
                Dialog dialog2 = collectionUpdateActivity.prefs;
                if (dialog2 != null && dialog2.isShowing()) {
                    collectionUpdateActivity.prefs.close();
                }
                // The empty negative label leaves a single OK button, and its press goes to a
                // ShareHandler with kind 10.
                new ErrorDialog(collectionUpdateActivity, responseCode, message, "", "OK", new ShareHandler(10)).show();
                return;
            // Errors for every other kind are dropped without any feedback.
            default:
                return;
        }
    }

    @Override
    public final void onActivityResult(Object obj) {
        ActivityResult activityResult = (ActivityResult) obj;
        CheckOut_Activity checkOut_Activity = (CheckOut_Activity) this.target;
        // -1 is Activity.RESULT_OK, so a cancelled pick leaves the current photo and visitPhoto
        // untouched.
        if (activityResult.getResultCode() == -1) {
            try {
                Intent intent = activityResult.getData();
                if (intent != null) {
                    Uri data = intent.getData();
                    // Reading the bitmap through the content resolver can throw. Any exception is
                    // caught below, its stack trace is printed and a toast is shown.
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(checkOut_Activity.getApplicationContext().getContentResolver(), data);
                    if (bitmap != null) {
                        checkOut_Activity.photoView.setImageBitmap(bitmap);
                        // visitPhoto keeps the encoded image next to the preview, and both are set
                        // only when decoding returned a bitmap.
                        checkOut_Activity.visitPhoto = AppUtils.encodeImage(bitmap);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                AppUtils.showToast(1, checkOut_Activity.getApplicationContext(), "Could not load the selected image");
            }
        }
    }

    /**
     * Kind 29 (dealer location dialog): the picked coordinates follow the map centre as the
     * camera moves.
     */
    @Override
    public final void onCameraMove() {
        DealerLocationDialog dialog = ((LocationMapCallback) this.target).host;
        // The listener fires repeatedly while the camera moves, so the picked location follows the
        // centre continuously rather than only when movement stops.
        dialog.updateLocation(dialog.googleMap.getCameraPosition().target);
    }

    @Override
    public final void onCancel() {
        switch (this.kind) {
        }
    }

    @Override
    public final void onDateSelected(Date date) {
        // This callback ignores kind; its target must always be a ReminderClickListener.
        ReminderClickListener reminderFormHolder = (ReminderClickListener) this.target;
        Add_Reminder_Activity add_Reminder_Activity = reminderFormHolder.activity;
        // The raw Date is kept in selectedDate, and only the input's text gets the display format.
        add_Reminder_Activity.selectedDate = date;
        add_Reminder_Activity.dateInput.setText(AppUtils.formatDisplayDate(date));
    }

    @Override
    public final void onDateRangeChanged(Date date, Date date2) {
        CouponClickListener couponClickListener = (CouponClickListener) this.target;
        Coupan_Activity coupan_Activity = couponClickListener.activity;
        // Both dates are stored before updateDateRangeLabel and fetchCoupons run, so the label and
        // the request both use the new range.
        coupan_Activity.fromDate = date;
        coupan_Activity.toDate = date2;
        coupan_Activity.updateDateRangeLabel();
        couponClickListener.activity.fetchCoupons();
    }

    @Override
    public final void onDetailsLoaded(HashMap hashMap, HashMap hashMap2) {
        // DealerID must be present and be an Integer, because a missing key makes the unboxing
        // throw a NullPointerException.
        int intValue = ((Integer) hashMap.get("DealerID")).intValue();
        Add_Reminder_Activity add_Reminder_Activity = (Add_Reminder_Activity) this.target;
        add_Reminder_Activity.dealerId = intValue;
        add_Reminder_Activity.dealerName = StringUtils.toSafeString(hashMap.get("DealerCompanyName"));
        add_Reminder_Activity.nameView.setText(add_Reminder_Activity.dealerName);
    }

    @Override
    public final void onDismiss4() {
        switch (this.kind) {
        }
    }

    @Override
    public final void onEmployeesSelected(ArrayList arrayList) {
    }

    @Override
    public final void onResult2(ArrayList arrayList) {
        switch (this.kind) {
            case 16:
                Log.e("MapSize", "" + arrayList.size());
                // Every row's keys are scanned, and each recognised key writes its value into one
                // fixed view of the company profile. Unknown keys are skipped, and if several rows
                // carry the same key the last one wins.
                for (int i = 0; i < arrayList.size(); i++) {
                    HashMap hashMap2 = (HashMap) arrayList.get(i);
                    Set<String> keySet = hashMap2.keySet();
                    for (String str2 : keySet) {
                        String safeString = StringUtils.toSafeString(hashMap2.get(str2));
                        if (str2.equals("Address")) {
                            ((CompanyProfileActivity) this.target).companyNameView.setText(safeString);
                        }
                        if (str2.equals("PincodeNo")) {
                            ((CompanyProfileActivity) this.target).addressView.setText(safeString);
                        }
                        if (str2.equals("ContactNo1")) {
                            ((CompanyProfileActivity) this.target).phoneView.setText(safeString);
                        }
                        if (str2.equals("ContactNo2")) {
                            ((CompanyProfileActivity) this.target).emailView.setText(safeString);
                        }
                        if (str2.equals("EmailID1")) {
                            ((CompanyProfileActivity) this.target).websiteView.setText(safeString);
                        }
                        if (str2.equals("EmailID2")) {
                            ((CompanyProfileActivity) this.target).faxView.setText(safeString);
                        }
                        if (str2.equals("WebsiteURL")) {
                            ((CompanyProfileActivity) this.target).ownerView.setText(safeString);
                        }
                        if (str2.equals("CGSTNo")) {
                            ((CompanyProfileActivity) this.target).foundedView.setText(safeString);
                        }
                        if (str2.equals("SGSTNo")) {
                            ((CompanyProfileActivity) this.target).employeeCountView.setText(safeString);
                        }
                        if (str2.equals("Licenses")) {
                            ((CompanyProfileActivity) this.target).industryView.setText(safeString);
                        }
                    }
                }
                return;
            case 18:
                // Only the first row's WebsiteURL is used, and an empty list leaves searchText
                // unchanged.
                if (arrayList.size() > 0) {
                    String safeString2 = StringUtils.toSafeString(((HashMap) arrayList.get(0)).get("WebsiteURL"));
                    Coupan_Activity coupan_Activity = (Coupan_Activity) this.target;
                    coupan_Activity.searchText = safeString2;
                    Log.e("sReportURL", "=" + coupan_Activity.searchText);
                    // searchText becomes the base URL plus the receipt page path and the stored
                    // EmployeeID, ending with an empty recid parameter.
                    coupan_Activity.searchText = UrlBuilder.build(new StringBuilder(), coupan_Activity.searchText, "/Arpt/FrmSharePaymentReceipt.aspx?empid=", AppUtils.getPrefString(coupan_Activity.getApplicationContext(), "EmployeeID"), "&recid=");
                    return;
                }
                return;
            case 21:
                DealerListActivity dealerListActivity = (DealerListActivity) this.target;
                // The received list is stored before fetchDealers runs, so the fetch works on it.
                dealerListActivity.filteredDealers = arrayList;
                dealerListActivity.fetchDealers();
                return;
            case 24:
                // An All entry with ID 0 is appended before the fetched dealers, so it directly
                // precedes them in dealerList.
                HashMap hashMap3 = new HashMap();
                hashMap3.put("Text", "All");
                hashMap3.put("ID", "0");
                DealerPayment_Activity dealerPayment_Activity = (DealerPayment_Activity) this.target;
                dealerPayment_Activity.dealerList.add(hashMap3);
                dealerPayment_Activity.dealerList.addAll(arrayList);
                return;
            default:
                ArrayList arrayList2 = new ArrayList();
                NewPartyDialog productDialogController = (NewPartyDialog) this.target;
                // A fresh list replaces districtList and takes every row, so districts from an
                // earlier result are dropped.
                productDialogController.districtList = arrayList2;
                for (int i2 = 0; i2 < arrayList.size(); i2++) {
                    HashMap hashMap4 = (HashMap) arrayList.get(i2);
                    productDialogController.districtList.add(hashMap4);
                }
                String formatTitle = AppUtils.getTitleText(productDialogController.activity);
                // loadingDistricts works as a one-shot gate. The first result sets it and starts a
                // CountryTaxLoader with kind 9 and the activity's title text. Later results only
                // set loadingTalukas.
                if (!productDialogController.loadingDistricts) {
                    productDialogController.loadingDistricts = true;
                    productDialogController.loadingTalukas = false;
                    new CountryTaxLoader(productDialogController, formatTitle, 9).execute();
                    return;
                }
                productDialogController.loadingTalukas = true;
                return;
        }
    }

    @Override
    public final void onSuccess2(String str) {
        switch (this.kind) {
            case 6:
                // A positive status counts as success: it shows a fixed string resource and
                // reloads crop info. Otherwise the progress dialog is closed and the server's
                // message is shown as a toast.
                int parseCode = RequestParams.logAndGetStatus("=", str, "CHECKIN", str);
                Agronomy_Visit_Activity agronomy_Visit_Activity = (Agronomy_Visit_Activity) this.target;
                if (parseCode > 0) {
                    AppUtils.showToast(1, agronomy_Visit_Activity.getApplicationContext(), agronomy_Visit_Activity.getResources().getString(2131887241));
                    agronomy_Visit_Activity.loadCropInfo();
                } else {
                    agronomy_Visit_Activity.apiHelper.close();
                    AppUtils.showToast(1, agronomy_Visit_Activity.getApplicationContext(), AppUtils.extractMessage(str));
                }
                return;
            case 14:
                // Week plans are parsed only when the check passes, but the weekly collection plan
                // request below is sent in either case.
                boolean logAndCheck2 = FormUtils.logAndCheck("=", str, "week", str);
                CollectionUpdateActivity collectionUpdateActivity = (CollectionUpdateActivity) this.target;
                if (logAndCheck2) {
                    String cleanString = StringUtils.cleanString(AppUtils.extractData(str));
                    collectionUpdateActivity.weekPlans = RequestParams.parseWeekPlans("=", cleanString, "week", cleanString, "");
                }
                HashMap createParams = RequestParams.createParams(collectionUpdateActivity.prefs, "AuthKey", "");
                createParams.put("EMPLOYEEID", Integer.valueOf(((Integer) AppUtils.getPref(collectionUpdateActivity.getApplicationContext(), "EmployeeID")).intValue()));
                int i2 = 0;
                // selectedEmployee, selectedDealer, monthYear and currentYear are static fields on
                // Collection_List_Activity. An empty employee map sends 0 as
                // EmployeeIDToGetMyDealers.
                if (Collection_List_Activity.selectedEmployee.size() > 0) {
                    i2 = ((Integer) Collection_List_Activity.selectedEmployee.get("EmployeeID")).intValue();
                }
                createParams.put("EmployeeIDToGetMyDealers", Integer.valueOf(i2));
                String safeString2 = StringUtils.toSafeString(Collection_List_Activity.selectedDealer.get("DealerID"));
                int i3 = StringUtils.toInt(safeString2);
                String replace = Collection_List_Activity.monthYear.replace("-", " ");
                // Dashes in monthYear become spaces, and all spaces are then encoded. For example,
                // year Y, dealer 15 and monthYear "A-B" give
                // ".../GetEmployeeWeeklyCollectionPlanV2/Y/15/A%20B".
                String replaceAll = ("WSRest/KCaller.svc/GetEmployeeWeeklyCollectionPlanV2/" + Collection_List_Activity.currentYear + "/" + i3 + "/" + replace).replaceAll(" ", "%20");
                Log.e("sURL2", "=" + replaceAll);
                Log.e("mapHeader2", "=" + createParams.keySet());
                // The plan response is handled by a CollectionUpdateCallback with kind 1 on the
                // same activity.
                new ApiRequest(collectionUpdateActivity.getApplicationContext(), replaceAll, createParams, "", new CollectionUpdateCallback(collectionUpdateActivity, 1)).execute();
                return;
            default:
                // The list starts empty, so a failed response still runs the bookkeeping below
                // with nothing to merge.
                ArrayList arrayList = new ArrayList();
                Log.e("AllBalResult", "=" + str);
                if (AppUtils.isSuccess(str)) {
                    String cleanString2 = StringUtils.cleanString(AppUtils.extractData(str));
                    Log.e("AllBalResult", "=".concat(cleanString2));
                    Log.e("sMessage", "=".concat(StringUtils.cleanString(AppUtils.extractMessage(str))));
                    arrayList = AppUtils.parseList(cleanString2, "");
                }
                // Here the target is a BackgroundTask, and that task's own target is the
                // Collection_List_Activity being updated.
                BackgroundTask backgroundTask = (BackgroundTask) this.target;
                Collection_List_Activity collection_List_Activity = (Collection_List_Activity) backgroundTask.target;
                if (!collection_List_Activity.isLoading) {
                    // Copy the fetched balances into the matching dealer rows.
                    for (int i4 = 0; i4 < arrayList.size(); i4++) {
                        HashMap hashMap2 = (HashMap) arrayList.get(i4);
                        String safeString3 = StringUtils.toSafeString(hashMap2.get("DealerID"));
                        if (collection_List_Activity.isLoading) {
                            break;
                        }
                        // For each balance row the dealer list is searched in order, and only the
                        // first dealer with a matching DealerID is updated. Balance rows with no
                        // matching dealer are ignored.
                        for (int i5 = 0; i5 < collection_List_Activity.dealerItems.size(); i5++) {
                            if (collection_List_Activity.dealerItems.size() > i5) {
                                HashMap hashMap3 = (HashMap) collection_List_Activity.dealerItems.get(i5);
                                if (FormUtils.isFieldEqual(hashMap3, "DealerID", safeString3)) {
                                    // Balance is copied under the key CLOSINGBALANCE, while
                                    // CreditLimit and CurrentBalanceWithType keep their names.
                                    hashMap3.put("CLOSINGBALANCE", hashMap2.get("Balance"));
                                    hashMap3.put("CreditLimit", hashMap2.get("CreditLimit"));
                                    hashMap3.put("CurrentBalanceWithType", hashMap2.get("CurrentBalanceWithType"));
                                    hashMap3.put("IsUpdateBal", Boolean.TRUE);
                                    collection_List_Activity.dealerItems.set(i5, hashMap3);
                                    break;
                                }
                            }
                        }
                    }
                    // The adapter is refreshed only when the merge block ran, so nothing is
                    // redrawn while isLoading is true.
                    BaseAdapter listAdapter = collection_List_Activity.listAdapter;
                    if (listAdapter != null) {
                        listAdapter.notifyDataSetChanged();
                    }
                }
                collection_List_Activity.isRecentLoaded = false;
                // If a refresh is pending, the flags are reset and a new BackgroundTask with kind
                // 10 starts. Otherwise the loading card is hidden (8 is View.GONE) and a
                // TargetSumTask runs next.
                if (collection_List_Activity.isRefreshing) {
                    collection_List_Activity.isRefreshing = false;
                    collection_List_Activity.isRecentLoaded = true;
                    collection_List_Activity.isRefreshing = false;
                    new BackgroundTask(collection_List_Activity, 10).execute();
                    return;
                }
                collection_List_Activity.loadingCard.setVisibility(8);
                new TargetSumTask(collection_List_Activity, 0).execute();
                return;
        }
    }

    @Override
    public final void onResult(HashMap hashMap) {
        switch (this.kind) {
            case 2:
                AddOrderClickListener depoFormHolder = (AddOrderClickListener) this.target;
                Add_Order_Activity_2 add_Order_Activity_2 = depoFormHolder.activity;
                // orderTypeMap keeps the whole selected map, while the input shows only its VALUE
                // entry.
                add_Order_Activity_2.orderTypeMap = hashMap;
                FormUtils.setTextFromMap(add_Order_Activity_2.vehicleNoInput, "VALUE", hashMap);
                return;
            case 4:
                ReminderClickListener reminderFormHolder = (ReminderClickListener) this.target;
                Add_Reminder_Activity add_Reminder_Activity = reminderFormHolder.activity;
                // selectedTypes keeps the whole selection, and typeInput shows only its Text
                // entry.
                add_Reminder_Activity.selectedTypes = hashMap;
                FormUtils.setTextFromMap(add_Reminder_Activity.typeInput, "Text", hashMap);
                return;
            case 8:
                VisitAddClickListener contactHolder = (VisitAddClickListener) this.target;
                FormUtils.setTextFromMap(contactHolder.activity.rateUnitInput, "Text", hashMap);
                return;
            case 19:
                DayEndClickListener transactionHolder = (DayEndClickListener) this.target;
                // The selection is stored on the activity and logged first. Its Text is then
                // appended to an empty builder and written into insideHqInput.
                transactionHolder.activity.selectedVehicle = hashMap;
                RequestParams.logMap("vehicleTypeMap", new StringBuilder("="), transactionHolder.activity.selectedVehicle);
                TextInputEditText textInputEditText = transactionHolder.activity.insideHqInput;
                FormUtils.appendAndSetText(hashMap, "Text", new StringBuilder(""), textInputEditText);
                return;
            case 20:
                DayStartClickListener dayStartHolder = (DayStartClickListener) this.target;
                // The chosen map becomes selectedHeadquarter, and only its Text entry reaches
                // purposeEdit.
                dayStartHolder.activity.selectedHeadquarter = hashMap;
                RequestParams.logMap("tourTypeMap", new StringBuilder("="), dayStartHolder.activity.selectedHeadquarter);
                TextInputEditText textInputEditText2 = dayStartHolder.activity.purposeEdit;
                FormUtils.appendAndSetText(hashMap, "Text", new StringBuilder(""), textInputEditText2);
                return;
            case 23:
                RequestParams.logMap("Map", new StringBuilder("="), hashMap);
                DealerOrderClickListener orderHolder = (DealerOrderClickListener) this.target;
                DealerOrder_Activity dealerOrder_Activity = orderHolder.activity;
                dealerOrder_Activity.statusFilter = hashMap;
                // A new status filter resets paging to the first page before loadOrders, so the
                // results start again from page 1.
                dealerOrder_Activity.pageIndex = 1;
                dealerOrder_Activity.loadOrders();
                return;
            default:
                // Kinds not listed fall here; their target must be a DealerPaymentClickListener.
                DealerPaymentClickListener paymentHolder2 = (DealerPaymentClickListener) this.target;
                // A missing Text entry is turned into a string by toSafeString before it becomes
                // the search query, and pendingText shows that same stored value.
                paymentHolder2.activity.searchQuery = StringUtils.toSafeString(hashMap.get("Text"));
                DealerPayment_Activity dealerPayment_Activity = paymentHolder2.activity;
                dealerPayment_Activity.pendingText.setText(dealerPayment_Activity.searchQuery);
                paymentHolder2.activity.loadDealers();
                return;
        }
    }
}
