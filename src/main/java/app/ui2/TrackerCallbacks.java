/*
 * One callback object serving many screens. The kind given at construction picks which screen or
 * action a method serves, and target holds the activity, listener or callback it acts on, cast to
 * the type that kind expects. Methods shared by several screens switch on kind, so a kind paired
 * with the wrong target throws ClassCastException. Network callbacks close that screen's loader,
 * then update its lists and views or show an error dialog whose Retry runs a new router built from
 * this object and a follow-up kind. Selection, date, camera and refresh callbacks write the chosen
 * value into the target's fields and views.
 */
package app.ui2;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.ArrayAdapter;

import com.employee.camera.Camera_Activity;
import com.employee.tracker.Dealer_Update_Activity;
import com.employee.tracker.Document_Download_Activity;
import com.employee.tracker.Expense_Add_Activity;
import com.employee.tracker.Farm_Add_Activity;
import com.employee.tracker.Farmer_Activity;
import com.employee.tracker.Farmer_Add_Activity;
import com.employee.tracker.Farmer_CropInfo_Activity;
import com.employee.tracker.Farmer_Field_Inspection_Activity;
import com.employee.tracker.Farmer_Field_Inspection_Add_Activity;
import com.employee.tracker.Farmer_PickingDrying_Activity;
import com.employee.tracker.Farmer_PickingDrying_Add_Activity;
import com.employee.tracker.Image_Gallery_Activity;
import com.employee.tracker.LeaveActivity;
import com.employee.tracker.Leave_Add_Activity;
import com.employee.tracker.LedgerActivity;
import com.employee.tracker.MainActivity;
import com.employee.tracker.MeetingPhotosActivity;
import com.employee.tracker.R;

import app.data.DownloadListener2;
import app.data.ListCallback;
import app.data.SharedState;
import app.data.ValuesCallback;
import app.dialog.CaptureCallback;
import app.dialog.DateRangeListener;
import app.dialog.DialogCallback;
import app.dialog.ErrorDialog;
import app.dialog.PlanActionCallback;
import app.dialog.ResultCallback;
import app.dialog.SelectionCallback;
import app.dialog.SelectionCallback2;
import app.events.ClickHandler;
import app.request.RequestParams;
import app.listener.FormUtils;
import app.util.AppUtils;
import app.util.CircleCropTransform;
import app.util.DateCallback;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

// Shared callback object; kind selects the screen and action it serves.
public final class TrackerCallbacks implements DateCallback, ListCallback, SelectionCallback2, DialogCallback, SwipeRefreshLayout.OnRefreshListener, ResultCallback, ValuesCallback, CaptureCallback, app.util.ResultCallback, PlanActionCallback, DownloadListener2, DateRangeListener, SelectionCallback, ItemActionListener2 {
    /**
     * Chooses the branch in every switch below; methods without a switch ignore it and assume one
     * fixed target type.
     */
    public final int kind;
    /**
     * Either a screen itself or a wrapper whose activity, owner, dialog or target field leads to
     * the screen; its runtime type must match what the kind's branch casts it to.
     */
    public final Object target;

    public TrackerCallbacks(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Shows the save-failed message on the gallery screen.
     */
    @Override
    public void onUnreachable() {
        // The gallery screen is reached in two hops: the ClickHandler's target is an
        // EmployeeListAdapter, and that adapter's host is the Image_Gallery_Activity.
        Image_Gallery_Activity activity = (Image_Gallery_Activity) ((EmployeeListAdapter) ((ClickHandler) target).target).host;
        AppUtils.showToast(1, activity, activity.getResources().getString(R.string.save_failed));
    }

    /**
     * Both branches copy the same three dealer fields and show the name. A dealerId of zero or
     * below before the call counts as a first load and calls loadLedger; otherwise refreshLedger
     * runs. Example: dealerId 0 leads to loadLedger, while dealerId 42 leads to refreshLedger.
     */
    @Override
    public void onDetailsLoaded(HashMap dealer, HashMap extra) {
        LedgerActivity activity = (LedgerActivity) target;
        if (activity.dealerId <= 0) {
            // "DealerID" and "DealerAccountID" are cast to Integer, so the dealer map must hold
            // Integer values under those keys.
            activity.dealerId = (Integer) dealer.get("DealerID");
            activity.dealerAccountId = (Integer) dealer.get("DealerAccountID");
            activity.dealerName = StringUtils.toSafeString(dealer.get("DealerCompanyName"));
            activity.dealerNameView.setText(activity.dealerName);
            activity.loadLedger();
        } else {
            activity.dealerId = (Integer) dealer.get("DealerID");
            activity.dealerAccountId = (Integer) dealer.get("DealerAccountID");
            activity.dealerName = StringUtils.toSafeString(dealer.get("DealerCompanyName"));
            activity.dealerNameView.setText(activity.dealerName);
            activity.refreshLedger();
        }
    }

    /**
     * Each kind closes its own screen's loader, then offers Retry through a follow-up object. Kind
     * 15 uses CallbackRouter2 kind 16, kind 16 uses CallbackRouter2 kind 17 and kind 22 uses
     * CallbackRouter2 kind 24. Any other kind treats the target as MeetingPhotosActivity and uses
     * EventDispatcher kind 3.
     */
    @Override
    public void onError(int code, String message) {
        switch (kind) {
            case 15:
                {
                    Farmer_Field_Inspection_Add_Activity activity = (Farmer_Field_Inspection_Add_Activity) target;
                    Dialog dialog = activity.sessionHelper;
                    // The isShowing check means a loader that was never shown, or is already
                    // closed, is not dismissed again.
                    if (dialog != null && dialog.isShowing()) {
                        activity.sessionHelper.dismissLoader();
                    }
                    CallbackRouter2 retryCallback = new CallbackRouter2(this, 16);
                    new ErrorDialog(activity, code, message, "Cancel", "Retry", retryCallback).show();
                    return;
                }
            case 16:
                {
                    Farmer_PickingDrying_Activity activity = (Farmer_PickingDrying_Activity) target;
                    Dialog dialog = activity.sessionHelper;
                    if (dialog != null && dialog.isShowing()) {
                        activity.sessionHelper.dismissLoader();
                    }
                    CallbackRouter2 retryCallback = new CallbackRouter2(this, 17);
                    new ErrorDialog(activity, code, message, "Cancel", "Retry", retryCallback).show();
                    return;
                }
            case 22:
                {
                    LeaveActivity activity = (LeaveActivity) target;
                    Dialog dialog = activity.sessionHelper;
                    if (dialog != null && dialog.isShowing()) {
                        activity.sessionHelper.dismissLoader();
                    }
                    CallbackRouter2 retryCallback = new CallbackRouter2(this, 24);
                    new ErrorDialog(activity, code, message, "Cancel", "Retry", retryCallback).show();
                    return;
                }
            default:
                {
                    MeetingPhotosActivity activity = (MeetingPhotosActivity) target;
                    Dialog dialog = activity.apiHelper;
                    if (dialog != null && dialog.isShowing()) {
                        activity.apiHelper.dismissLoader();
                    }
                    EventDispatcher retryCallback = new EventDispatcher(this, 3);
                    new ErrorDialog(activity, code, message, "Cancel", "Retry", retryCallback).show();
                    return;
                }
        }
    }

    /**
     * Serves LeaveClickHandler targets only. The range is not checked here, so a from date after
     * the to date is passed on to loadLeaveSummary as given.
     */
    @Override
    public void onDateRangeChanged(Date fromDate, Date toDate) {
        LeaveActivity activity = ((LeaveClickHandler) target).activity;
        activity.fromDate = fromDate;
        activity.toDate = toDate;
        activity.loadLeaveSummary();
    }

    @Override
    public void onSuccess2(String response) {
        switch (kind) {
            case 15:
                {
                    Farmer_Field_Inspection_Add_Activity activity = (Farmer_Field_Inspection_Add_Activity) target;
                    // A result above zero from dismissAndParse counts as a saved inspection, and
                    // the screen closes after the toast. Otherwise the server's message is shown
                    // and the form stays open for another try.
                    if (RequestParams.dismissAndParse(activity.sessionHelper, "=", response, "Field", response) > 0) {
                        AppUtils.showToast(1, activity.getApplicationContext(), activity.getResources().getString(R.string.inspection_added));
                        activity.finish();
                    } else {
                        String message = StringUtils.toCleanString(AppUtils.extractMessage(response));
                        AppUtils.showToast(1, activity.getApplicationContext(), message);
                    }
                    return;
                }
            case 16:
                {
                    RequestParams.logValue("=", response, "Result");
                    Farmer_PickingDrying_Activity activity = (Farmer_PickingDrying_Activity) target;
                    activity.sessionHelper.dismissLoader();
                    // pickingItems is replaced only when the result count is positive. A new
                    // adapter is still set either way, so an empty result redraws the list with
                    // the items it already had.
                    if (AppUtils.getResultCount(response) > 0) {
                        Log.e("Result", "=" + response);
                        activity.pickingItems = AppUtils.parseList(StringUtils.toCleanString(AppUtils.extractData(response)));
                    }
                    Log.e("Size", "=" + activity.pickingItems.size());
                    EmployeeListAdapter adapter = new EmployeeListAdapter(activity);
                    activity.pickingList.setAdapter(adapter);
                    return;
                }
            case 22:
                {
                    LeaveActivity activity = (LeaveActivity) target;
                    // Only when dismissAndLog returns true are leaves replaced and loadLookups
                    // called; a false result leaves the screen's data unchanged.
                    if (FormUtils.dismissAndLog(activity.sessionHelper, "=", response, "LEAVEList", response)) {
                        String data = StringUtils.toCleanString(AppUtils.extractData(response));
                        activity.leaves = RequestParams.logAndParseList("=", data, "LEAVEList", data);
                        activity.loadLookups();
                    }
                    return;
                }
            default:
                {
                    MeetingPhotosActivity activity = (MeetingPhotosActivity) target;
                    // Success needs either a positive count or a true AppUtils.isSuccess, and the
                    // error message is shown only when both fail. Example: a count of 0 with
                    // isSuccess true still shows the added toast and finishes the screen.
                    if (RequestParams.dismissAndParse(activity.apiHelper, "=", response, "ResultPhoto", response) <= 0 && !AppUtils.isSuccess(response)) {
                        String message = StringUtils.toCleanString(AppUtils.extractMessage(response));
                        AppUtils.showToast(1, activity.getApplicationContext(), message);
                    } else {
                        AppUtils.showToast(1, activity.getApplicationContext(), activity.getResources().getString(R.string.activity_added));
                        activity.finish();
                    }
                    return;
                }
        }
    }

    /**
     * Stores the picked date in the field that the kind's screen uses and shows it formatted.
     * Kinds 0, 12 and 14 accept any date. Any other kind handles a leave start date with extra
     * checks.
     */
    @Override
    public void onDateSelected(Date date) {
        switch (kind) {
            case 0:
                {
                    Dealer_Update_Activity activity = ((DealerUpdateClickListener) target).activity;
                    activity.doa4 = date;
                    activity.doa4Field.setText(AppUtils.formatDate(date));
                    return;
                }
            case 12:
                {
                    CropInfoDialog dialog = ((DialogClickListener4) target).dialog;
                    dialog.date3 = date;
                    // The crop dialog shows the short date format, while the other kinds use
                    // formatDate.
                    dialog.dateField3.setText(AppUtils.formatShortDate(date));
                    return;
                }
            case 14:
                {
                    Farmer_Field_Inspection_Add_Activity activity = ((FarmerInspectionClickListener2) target).activity;
                    activity.selfBollsRemoveDate = date;
                    activity.selfBollsRemoveInput.setText(AppUtils.formatDate(date));
                    return;
                }
            default:
                {
                    // Compare by calendar day only: past days are rejected, as is a start after the end date.
                    Date selectedDay = AppUtils.parseDate(AppUtils.formatDate(date));
                    Date today = AppUtils.parseDate(AppUtils.formatDate(new Date()));
                    long selectedTime = selectedDay.getTime();
                    long todayTime = today.getTime();
                    LeaveAddClickListener listener = (LeaveAddClickListener) target;
                    Context applicationContext;
                    Resources resources;
                    int messageId;
                    // Formatting and reparsing strips the time of day, so any time today passes.
                    // Example: picking today at 15:00 gives selectedTime equal to todayTime and is
                    // accepted, while yesterday gives a smaller value and shows invalid_date.
                    if (selectedTime >= todayTime) {
                        // Against the end date the raw timestamp is compared, not the day-only
                        // value. With a null toDate any non-past day is accepted.
                        if (listener.activity.toDate == null || date.getTime() <= listener.activity.toDate.getTime()) {
                            Leave_Add_Activity activity = listener.activity;
                            activity.fromDate = date;
                            activity.toTimeInput.setText(AppUtils.formatDate(date));
                            return;
                        }
                        applicationContext = listener.activity.getApplicationContext();
                        resources = listener.activity.getResources();
                        messageId = R.string.end_error;
                    } else {
                        applicationContext = listener.activity.getApplicationContext();
                        resources = listener.activity.getResources();
                        messageId = R.string.invalid_date;
                    }
                    AppUtils.showToast(1, applicationContext, resources.getString(messageId));
                    return;
                }
        }
    }

    /**
     * The Uri is ignored; only the file path and the item's "ImageTitle" are passed to
     * AppUtils.openImage on the gallery screen.
     */
    @Override
    public void onFileReady(Uri uri, String path) {
        ClickHandler clickHandler = (ClickHandler) target;
        String title = StringUtils.toSafeString(((HashMap) clickHandler.data).get("ImageTitle"));
        AppUtils.openImage((Image_Gallery_Activity) ((EmployeeListAdapter) clickHandler.target).host, path, title);
    }

    /**
     * Retry reruns the load or submit for that kind's screen. Kind 18 instead closes the
     * UpdateFlowTask's activity, and any kind not listed reloads an LRListCallbacks list.
     */
    @Override
    public void onRetry() {
        switch (kind) {
            case 3:
                ((FarmListCallback) target).activity.loadFarms();
                return;
            case 9:
                ((FarmerAddCallback) target).activity.loadFormData();
                return;
            case 11:
                ((Farmer_CropInfo_Activity) ((ActivityCallback) target).target).loadCropInfo();
                return;
            case 17:
                ((Farmer_PickingDrying_Add_Activity) ((ActivityCallback) target).target).submitEntry();
                return;
            case 18:
                ((UpdateFlowTask) target).activity.finish();
                return;
            default:
                ((LRListCallbacks) target).activity.loadList();
                return;
        }
    }

    /**
     * Kinds 2 and 27 do nothing. Kind 13 closes the inspection screen only while
     * SharedState.valueMap holds no entries. Every other kind finishes its MainActivity target and
     * then falls into the empty kind 27 branch.
     */
    @Override
    public void onDismiss4() {
        switch (kind) {
            case 2:
                break;
            case 13:
                if (SharedState.valueMap.size() <= 0) {
                    ((Farmer_Field_Inspection_Activity) target).finish();
                }
                break;
            default:
                ((MainActivity) target).finish();
                // falls through
            case 27:
                return;
        }
    }

    /**
     * Copies six of the eight values into the Farmer_Add_Activity form; value2 and value6 are not
     * used.
     */
    @Override
    public void onValuesReady(String name, String value2, String mobile, String mobile2, String email, String value6, String address, String pincode) {
        FarmerAddCallback callback = (FarmerAddCallback) target;
        callback.activity.nameInput.setText(name);
        Farmer_Add_Activity activity = callback.activity;
        activity.mobileInput.setText(mobile);
        activity.emailInput.setText(email);
        activity.addressInput.setText(address);
        activity.mobile2Input.setText(mobile2);
        activity.pincodeInput.setText(pincode);
    }

    /**
     * Stores a chosen row on the screen that the kind serves and shows one of its fields. The map
     * is kept whole so later steps can read its other keys.
     */
    @Override
    public void onResult(HashMap map) {
        switch (kind) {
            case 2:
                {
                    Expense_Add_Activity activity = ((ExpenseAddClickListener) target).activity;
                    activity.selectedTravelMode = map;
                    FormUtils.setTextFromMap(activity.travelModeInput, "TravelModeName", map);
                    return;
                }
            case 7:
                {
                    Farmer_Add_Activity activity = ((FarmerAddClickListener) target).activity;
                    activity.activityHeadMap = map;
                    FormUtils.setTextFromMap(activity.cropSelectInput, "Title", map);
                    return;
                }
            case 13:
                {
                    // The selected row is saved in SharedState.valueMap first; it is also the map
                    // that onDismiss4 with kind 13 checks for entries.
                    SharedState.valueMap = map;
                    Farmer_Field_Inspection_Activity activity = (Farmer_Field_Inspection_Activity) target;
                    String cropName = StringUtils.toSafeString(SharedState.valueMap.get("CropName"));
                    String hybridCode = StringUtils.toSafeString(SharedState.valueMap.get("HybridCode"));
                    String fsIssued = StringUtils.toSafeString(SharedState.valueMap.get("FSISSUED"));
                    String lastVisitedOn = StringUtils.toSafeString(SharedState.valueMap.get("LastVisitedOn"));
                    String visitedBy = StringUtils.toSafeString(SharedState.valueMap.get("VisitedBy"));
                    String season = StringUtils.toSafeString(SharedState.valueMap.get("Season"));
                    // Each detail line is shown with visibility 0 (VISIBLE) only when its value is
                    // non-empty, and set to 8 (GONE) otherwise so it takes no space. Example: an
                    // empty "Season" hides seasonText entirely.
                    if (!cropName.equals("")) {
                        activity.cropNameText.setVisibility(0);
                        activity.cropNameText.setText(activity.getResources().getString(R.string.crop) + ": " + cropName + " (" + hybridCode + ")");
                    } else {
                        activity.cropNameText.setVisibility(8);
                    }
                    if (!fsIssued.equals("")) {
                        activity.hybridText.setVisibility(0);
                        activity.hybridText.setText(activity.getResources().getString(R.string.expense) + ": " + fsIssued);
                    } else {
                        activity.hybridText.setVisibility(8);
                    }
                    if (!season.equals("")) {
                        activity.seasonText.setVisibility(0);
                        activity.seasonText.setText(activity.getResources().getString(R.string.season) + ": " + season);
                    } else {
                        activity.seasonText.setVisibility(8);
                    }
                    if (!lastVisitedOn.equals("")) {
                        activity.areaText.setVisibility(0);
                        activity.areaText.setText(activity.getResources().getString(R.string.last_visit_on) + ": " + AppUtils.formatDateText(lastVisitedOn));
                    } else {
                        activity.areaText.setVisibility(8);
                    }
                    if (!visitedBy.equals("")) {
                        activity.statusText.setVisibility(0);
                        activity.statusText.setText(activity.getResources().getString(R.string.visited_by) + ": " + visitedBy);
                    } else {
                        activity.statusText.setVisibility(8);
                    }
                    String photoPath = StringUtils.toSafeString(SharedState.valueMap.get("FarmPhotoPath1"));
                    RequestCreator imageRequest;
                    // Only paths containing "http", checked case-insensitively, are loaded from
                    // the network, with each space replaced by %20 and a circular crop applied.
                    // Any other path shows the ic_user drawable, which also serves as the
                    // placeholder and the error image for network loads.
                    if (photoPath.toLowerCase(Locale.ROOT).contains("http")) {
                        String photoUrl = photoPath.replace(" ", "%20");
                        imageRequest = Picasso.get().load(photoUrl);
                        imageRequest.transform(new CircleCropTransform());
                        imageRequest.placeholder(R.drawable.ic_user);
                        imageRequest.error(R.drawable.ic_user);
                    } else {
                        imageRequest = Picasso.get().load(R.drawable.ic_user);
                    }
                    // With a null callback Picasso gives no completion notice, so loadInspections
                    // runs at once without waiting for the image.
                    imageRequest.into(activity.iconImage, null);
                    activity.loadInspections();
                    return;
                }
            case 25:
                {
                    Leave_Add_Activity activity = ((LeaveAddClickListener) target).activity;
                    activity.selectedLeaveType = map;
                    FormUtils.setTextFromMap(activity.leaveDateInput, "LeaveTypeName", map);
                    return;
                }
            default:
                {
                    FragmentClickListener listener = (FragmentClickListener) target;
                    FeedMapFragment fragment = listener.owner;
                    fragment.filters = map;
                    // A new filter map clears the helper's data before loadLiveFeed, so results
                    // for the old filter are not kept. The filter panel is toggled only while it
                    // is visible (0).
                    RequestParams.setMapText(map, "StateName", fragment.titleView);
                    listener.owner.dataHelper.clear();
                    listener.owner.loadLiveFeed();
                    if (listener.owner.detailsPanel.getVisibility() == 0) {
                        listener.owner.toggleFilterPanel();
                    }
                    return;
                }
        }
    }

    /**
     * Cancelling has an effect only for kind 18, which closes the UpdateFlowTask's activity; the
     * other listed kinds just break out, and any remaining kind returns.
     */
    @Override
    public void onCancel() {
        switch (kind) {
            case 3:
            case 9:
            case 11:
            case 17:
                break;
            case 18:
                ((UpdateFlowTask) target).activity.finish();
                break;
            default:
                return;
        }
    }

    /**
     * Receives a parsed list for the kind's screen: documents for kind 1, season options for kind
     * 4, and leave types for any other kind.
     */
    @Override
    public void onResult2(ArrayList list) {
        switch (kind) {
            case 1:
                {
                    Document_Download_Activity activity = (Document_Download_Activity) target;
                    activity.progressDialog.dismissLoader();
                    activity.documents = list;
                    activity.reloadDocuments();
                    return;
                }
            case 4:
                {
                    // A fresh list replaces seasonOptions on each call, so repeated results do not
                    // append duplicate entries to the dropdown.
                    ArrayList options = new ArrayList<>();
                    Farm_Add_Activity activity = (Farm_Add_Activity) target;
                    activity.seasonOptions = options;
                    // The helper adds the entry's text and returns the next index.
                    for (int i = 0; i < list.size(); i = FormUtils.addValueToList((HashMap) list.get(i), "Text", activity.seasonOptions, i, 1)) {
                    }
                    ArrayAdapter adapter = new ArrayAdapter<>(activity, R.layout.simple_list_item_1, activity.seasonOptions);
                    activity.certificateInput.setAdapter(adapter);
                    activity.setDropDownFocusBehavior(activity.certificateInput);
                    return;
                }
            default:
                {
                    Leave_Add_Activity activity = (Leave_Add_Activity) target;
                    activity.leaveTypes = list;
                    // An empty list leaves selectedLeaveType and its field unchanged; otherwise
                    // the first leave type is preselected and shown.
                    if (list.size() > 0) {
                        activity.selectedLeaveType = (HashMap) activity.leaveTypes.get(0);
                        FormUtils.setTextFromMap(activity.leaveDateInput, "LeaveTypeName", activity.selectedLeaveType);
                    }
                    return;
                }
        }
    }

    /**
     * Employee selection is accepted and ignored for every kind.
     */
    @Override
    public void onEmployeesSelected(ArrayList list) {}

    /**
     * Ignores kind; the target must be a MainActivity, whose goHome runs.
     */
    @Override
    public void onDismiss() {
        ((MainActivity) target).goHome();
    }

    /**
     * Pull-to-refresh hides the spinner at once. It then sets clearList and resets pageIndex to 1
     * before loadFarmers runs, so paging restarts from page 1.
     */
    @Override
    public void onRefresh() {
        Farmer_Activity activity = (Farmer_Activity) target;
        activity.swipeRefreshLayout.setRefreshing(false);
        activity.clearList = true;
        activity.pageIndex = 1;
        activity.loadFarmers();
    }

    @Override
    public void onLater() {}

    /**
     * Opens Camera_Activity through the screen's galleryLauncher, so the captured result arrives
     * in that launcher's registered callback.
     */
    @Override
    public void onCameraChosen() {
        FarmerAddClickListener listener = (FarmerAddClickListener) target;
        Intent intent = new Intent(listener.activity, Camera_Activity.class);
        listener.activity.galleryLauncher.launch(intent);
    }

    @Override
    public void onGalleryChosen() {
        try {
            // An empty VmPolicy replaces any StrictMode VM checks set earlier; a failure here is
            // only printed and the picker still opens.
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // ACTION_PICK on the external images collection lets the user choose an existing photo,
        // and the choice is returned to photoPickerLauncher's callback.
        Intent intent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        ((FarmerAddClickListener) target).activity.photoPickerLauncher.launch(intent);
    }

    /**
     * Shows the timeout message on the gallery screen, which is reached through the ClickHandler's
     * EmployeeListAdapter host.
     */
    @Override
    public void onTimeout() {
        ClickHandler clickHandler = (ClickHandler) target;
        AppUtils.showToast(2, ((Image_Gallery_Activity) ((EmployeeListAdapter) clickHandler.target).host).getApplicationContext(),
                ((Image_Gallery_Activity) ((EmployeeListAdapter) clickHandler.target).host).getResources().getString(R.string.timeout_status));
    }
}
