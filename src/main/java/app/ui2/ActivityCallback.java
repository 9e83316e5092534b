/*
 * Routes the results of dialogs, pickers, downloads and network requests back to the screen that
 * asked for them, with one class serving many screens. Each instance holds a target object and a
 * kind number. Every method that switches on kind casts target to the type that kind implies, so a
 * kind paired with the wrong target throws ClassCastException. The methods without a switch
 * (onUnreachable, onFileReady, onTimeout, onEmployeesSelected) assume one fixed target type
 * whatever the kind. Most handlers write the result into fields of the target activity or into
 * SharedState, then start that screen's next load, task or navigation.
 */
package app.ui2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.util.Log;

import app.data.DataLoadTask;
import app.data.DownloadListener2;
import app.data.ListCallback;
import app.data.SharedState;
import app.dialog.CaptureCallback;
import app.dialog.DialogCallback;
import app.dialog.ErrorDialog;
import app.dialog.SelectionCallback;
import app.dialog.SelectionCallback2;
import app.listener.FormUtils;
import app.location.BackgroundTask;
import app.order.ui.UiTask;
import app.util.AppUtils;
import app.util.CircleCropTransform;
import app.util.DateCallback;
import app.util.ResultCallback;
import app.util.StringUtils;

import com.employee.camera.Camera_Activity;
import com.employee.tracker.Expense_Add_Activity;
import com.employee.tracker.Farm_MoreInfo_Activity;
import com.employee.tracker.Farmer_Activity;
import com.employee.tracker.Farmer_CropInfo_Activity;
import com.employee.tracker.Farmer_Field_Inspection_Activity;
import com.employee.tracker.Farmer_Field_Inspection_Add_Activity;
import com.employee.tracker.Farmer_PickingDrying_Activity;
import com.employee.tracker.Farmer_PickingDrying_Add_Activity;
import com.employee.tracker.HomeActivity;
import com.employee.tracker.Leave_Add_Activity;
import com.employee.tracker.LedgerActivity;
import com.employee.tracker.LoginActivity;
import com.employee.tracker.Meeting_Available_Member_Activity;
import com.employee.tracker.Meeting_Close_Activity;
import com.employee.tracker.Meeting_Schedule_Activity;
import com.employee.tracker.Meeting_Schedule_Add_Activity;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import app.api.ApiClient;
import app.dialog.PlanActionCallback;
import app.request.RequestParams;
import app.text.UrlBuilder;

import androidx.core.app.ActivityCompat;

/**
 * Implements nine listener interfaces so one object can be handed to any of them. A call whose
 * kind has no case of its own runs that method's default branch, or nothing at all in onCancel.
 */
public final class ActivityCallback implements DateCallback, SelectionCallback2, CaptureCallback, ResultCallback, DialogCallback, ListCallback, DownloadListener2, SelectionCallback, PlanActionCallback {
    // Selects which caller's handling each callback method runs.
    public final int kind;
    /**
     * The object a callback acts on: an activity, a fragment, a listener holding an activity, or a
     * task, depending on kind. It is cast without a null check.
     */
    public final Object target;
    /** Kind 28: the permissions the home screen still needs; null for the other kinds. */
    public final Object extra;

    /**
     * Used for every kind but 28. Here extra stays null, and kind 28's onRetry passes extra on as
     * the permission array.
     */
    public ActivityCallback(Object obj, int i) {
        this.kind = i;
        this.target = obj;
        this.extra = null;
    }

    /**
     * Kind 28 (the home screen's background location prompt): obj is the activity and extra the
     * String[] of permissions to request when the prompt's button is pressed. The flag only tells
     * this constructor apart and is not kept.
     */
    public ActivityCallback(Object obj, Object extra, int i, boolean unused) {
        this.kind = i;
        this.target = obj;
        this.extra = extra;
    }

    // Unused no-op hooks.
    private void noOp() {
    }

    private void ignore() {
    }

    private void skip() {
    }

    private void idle() {
    }

    private void pause() {
    }

    private void rest() {
    }

    private void hold() {
    }

    private void stay() {
    }

    private void keep() {
    }

    /**
     * Only reports the failure to the user; no retry and no state change follows.
     */
    @Override 
    public void onUnreachable() {
        // Target must be a DocumentTask whose host is a LedgerActivity. onDownloaded and
        // onTimeout rely on the same pairing.
        DocumentTask clickCallback = (DocumentTask) this.target;
        AppUtils.showToast(1, ((LedgerActivity) clickCallback.host).getApplicationContext(), ((LedgerActivity) clickCallback.host).getResources().getString(2131886650));
    }

    /**
     * Ignores both maps for every kind.
     */
    @Override 
    public void onDetailsLoaded(HashMap map, HashMap map2) {
    }

    /**
     * Each branch closes that screen's progress dialog, if one exists and is showing, and then
     * shows an error dialog with Cancel and Retry. The retry action goes to a new callback that
     * wraps this one with its own kind: 11, 17 or 1.
     */
    @Override 
    public void onError(int code, String message) {
        switch (this.kind) {
            case 4:
                Farmer_CropInfo_Activity farmer_CropInfo_Activity = (Farmer_CropInfo_Activity) this.target;
                Dialog dialog = farmer_CropInfo_Activity.dataHelper;
                if (dialog != null && dialog.isShowing()) {
                    farmer_CropInfo_Activity.dataHelper.close();
                }
                new ErrorDialog((Farmer_CropInfo_Activity) this.target, code, message, "Cancel", "Retry", new TrackerCallbacks(this, 11)).show();
                break;
            case 10:
                Farmer_PickingDrying_Add_Activity farmer_PickingDrying_Add_Activity = (Farmer_PickingDrying_Add_Activity) this.target;
                Dialog dialog2 = farmer_PickingDrying_Add_Activity.helper;
                if (dialog2 != null && dialog2.isShowing()) {
                    farmer_PickingDrying_Add_Activity.helper.close();
                }
                new ErrorDialog((Farmer_PickingDrying_Add_Activity) this.target, code, message, "Cancel", "Retry", new TrackerCallbacks(this, 17)).show();
                break;
            // Any kind other than 4 and 10 lands here and must target a
            // Meeting_Available_Member_Activity.
            default:
                Meeting_Available_Member_Activity meeting_Available_Member_Activity = (Meeting_Available_Member_Activity) this.target;
                Dialog dialog3 = meeting_Available_Member_Activity.apiHelper;
                if (dialog3 != null && dialog3.isShowing()) {
                    meeting_Available_Member_Activity.apiHelper.close();
                }
                new ErrorDialog((Meeting_Available_Member_Activity) this.target, code, message, "Cancel", "Retry", new MultiCallback(this, 1)).show();
                break;
        }
    }

    @Override 
    public void onSuccess2(String result) {
        switch (this.kind) {
            case 4:
                RequestParams.logResult("=", result, "Result");
                Farmer_CropInfo_Activity farmer_CropInfo_Activity = (Farmer_CropInfo_Activity) this.target;
                farmer_CropInfo_Activity.dataHelper.close();
                // Only a positive status replaces the list; otherwise the previous cropItems stay.
                // The adapter and empty-text lines below run in both cases, so cropItems must
                // already hold a list when the status is not positive.
                if (AppUtils.getStatus(result) > 0) {
                    farmer_CropInfo_Activity.cropItems = AppUtils.parseList(StringUtils.clean(AppUtils.getData(result)));
                    // The crop screens its row menu opens pick from SharedState.items, where every
                    // other load of the farmer's crops keeps them.
                    SharedState.items = farmer_CropInfo_Activity.cropItems;
                }
                farmer_CropInfo_Activity.cropListView.setAdapter(new EmployeeListAdapter(farmer_CropInfo_Activity));
                // Visibility 0 (VISIBLE) shows the empty message when there are zero rows; 8
                // (GONE) hides it otherwise.
                farmer_CropInfo_Activity.emptyText.setVisibility(farmer_CropInfo_Activity.cropItems.size() == 0 ? 0 : 8);
                break;
            case 10:
                Farmer_PickingDrying_Add_Activity farmer_PickingDrying_Add_Activity = (Farmer_PickingDrying_Add_Activity) this.target;
                // closeAndGetStatus closes the helper dialog before it returns the status, so both
                // branches run with the dialog closed. A positive status shows a toast and
                // finishes the screen. Anything else shows the server's message and leaves the
                // form open.
                if (RequestParams.closeAndGetStatus(farmer_PickingDrying_Add_Activity.helper, "=", result, "Picking", result) > 0) {
                    AppUtils.showToast(1, farmer_PickingDrying_Add_Activity.getApplicationContext(), farmer_PickingDrying_Add_Activity.getResources().getString(2131887254));
                    farmer_PickingDrying_Add_Activity.finish();
                    break;
                } else {
                    String errorMessage = StringUtils.clean(AppUtils.getMessage(result));
                    AppUtils.showToast(1, farmer_PickingDrying_Add_Activity.getApplicationContext(), errorMessage);
                    break;
                }
            default:
                RequestParams.logResult("=", result, "AvailMember");
                Meeting_Available_Member_Activity meeting_Available_Member_Activity = (Meeting_Available_Member_Activity) this.target;
                meeting_Available_Member_Activity.apiHelper.close();
                // A failed response keeps whatever allMembers held before.
                if (AppUtils.isSuccess(result)) {
                    String data = StringUtils.clean(AppUtils.getData(result));
                    meeting_Available_Member_Activity.allMembers = RequestParams.logAndParseList("=", data, "AvailMember", data);
                }
                // isLoading stops a second BackgroundTask of kind 22 from being started while the
                // flag is set. A result that arrives in that state only sets isFilterActive to
                // true.
                if (!meeting_Available_Member_Activity.isLoading) {
                    meeting_Available_Member_Activity.isLoading = true;
                    meeting_Available_Member_Activity.isFilterActive = false;
                    new BackgroundTask(meeting_Available_Member_Activity, 22).execute();
                    break;
                } else {
                    meeting_Available_Member_Activity.isFilterActive = true;
                    break;
                }
        }
    }

    @Override 
    public void onDateSelected(Date date) {
        switch (this.kind) {
            case 0:
                // Both dates go through the same formatDate and parseDate round trip, so they
                // compare at the precision of that text form. With less-than-or-equal, the current
                // day passes and only later days are refused with the error toast.
                if (AppUtils.parseDate(AppUtils.formatDate(date)).getTime() <= AppUtils.parseDate(AppUtils.formatDate(new Date())).getTime()) {
                    Expense_Add_Activity expense_Add_Activity = ((ExpenseAddClickListener) this.target).activity;
                    expense_Add_Activity.billDate = date;
                    expense_Add_Activity.dateField.setText(AppUtils.formatDate(date));
                } else {
                    AppUtils.showToast(1, ((ExpenseAddClickListener) this.target).activity.getApplicationContext(), ((ExpenseAddClickListener) this.target).activity.getResources().getString(2131886823));
                }
                break;
            // The dialog keeps the Date itself, and the field shows it in the display format.
            case 5:
                CropInfoDialog dialog_CropInfo = ((DialogClickListener4) this.target).dialog;
                dialog_CropInfo.date1 = date;
                dialog_CropInfo.dateField1.setText(AppUtils.formatDisplayDate(date));
                break;
            case 9:
                Farmer_PickingDrying_Add_Activity farmer_PickingDrying_Add_Activity = ((PickingActionClickListener) this.target).activity;
                farmer_PickingDrying_Add_Activity.pickingDate = date;
                farmer_PickingDrying_Add_Activity.dateEditText.setText(AppUtils.formatDate(date));
                break;
            // Only the text field changes; no Date is stored for this kind.
            case 13:
                ((DialogActionListener) this.target).dialog.lrDateField.setText(AppUtils.formatDisplayDate(date));
                break;
            case 17:
                // This test is strict less-than, so the current day passes and only earlier days
                // are refused. The day must then not come before fromDate; a null fromDate accepts
                // any day from the current day on. A day that passes becomes toDate.
                if (AppUtils.parseDate(AppUtils.formatDate(date)).getTime() < AppUtils.parseDate(AppUtils.formatDate(new Date())).getTime()) {
                    AppUtils.showToast(1, ((LeaveAddClickListener) this.target).activity.getApplicationContext(), ((LeaveAddClickListener) this.target).activity.getResources().getString(2131887028));
                } else {
                    Date fromDate = ((LeaveAddClickListener) this.target).activity.fromDate;
                    if (fromDate == null || fromDate.getTime() <= date.getTime()) {
                        Leave_Add_Activity leave_Add_Activity = ((LeaveAddClickListener) this.target).activity;
                        leave_Add_Activity.toDate = date;
                        leave_Add_Activity.fromDateInput.setText(AppUtils.formatDate(date));
                    } else {
                        AppUtils.showToast(1, ((LeaveAddClickListener) this.target).activity.getApplicationContext(), ((LeaveAddClickListener) this.target).activity.getResources().getString(2131886661));
                    }
                }
                break;
            // Any other kind must target a MeetingCloseClickListener.
            default:
                ((MeetingCloseClickListener) this.target).activity.fromDateField.setText(AppUtils.formatDisplayDate(date));
                break;
        }
    }

    @Override 
    public void onFileReady(Uri uri, String fileName) {
        DocumentTask clickCallback = (DocumentTask) this.target;
        ((LedgerActivity) clickCallback.host).filePath = fileName;
        ((LedgerActivity) clickCallback.host).fileUri = uri;
        Log.e("sPDFFile", "=" + ((LedgerActivity) clickCallback.host).filePath);
        LedgerActivity activity = (LedgerActivity) clickCallback.host;
        // The path and URI are set on the activity before the PdfPageTask is built with that same
        // activity.
        new PdfPageTask(activity, 1).execute();
    }

    @Override 
    public void onRetry() {
        // Each kind calls a load, submit or refresh method on its screen. Kinds 6, 16 and 27 reach
        // the activity through a wrapper's target field; kinds 11 and 15 and the default go
        // through a listener's activity field.
        switch (this.kind) {
            case 6:
                ((Farmer_Field_Inspection_Activity) ((CallbackRouter) this.target).target).loadInspections();
                break;
            case 28:
                // The prompt's button asks for the missing permissions; the home screen handles
                // every request code alike.
                ActivityCompat.requestPermissions((Activity) this.target, (String[]) this.extra, 7);
                break;
            case 11:
                ((HomeCallbacks) this.target).activity.loadFarmers();
                break;
            case 15:
                ((LeaveActivityListener) this.target).activity.loadLeaveSummary();
                break;
            case 16:
                ((Leave_Add_Activity) ((ClickHandler) this.target).target).submitLeave();
                break;
            case 27:
                ((Meeting_Schedule_Activity) ((ClickHandler) this.target).target).fetchSchedules();
                break;
            // Any other kind must target a MeetingScheduleCallback.
            default:
                ((MeetingScheduleCallback) this.target).activity.updateFilterLabel();
                break;
        }
    }

    @Override 
    public void onCancel() {
        // Kinds 1 and 7 close the screen only while SharedState.valueMap is empty, that is, before
        // onResult has stored a selection; once one is stored, cancel keeps the screen open. Kind
        // 2 and every unlisted kind do nothing.
        switch (this.kind) {
            case 1:
                if (SharedState.valueMap.size() > 0) {
                } else {
                    ((Farm_MoreInfo_Activity) this.target).finish();
                }
                break;
            case 2:
                break;
            case 7:
                if (SharedState.valueMap.size() > 0) {
                } else {
                    ((Farmer_Field_Inspection_Add_Activity) this.target).finish();
                }
                break;
        }
    }

    @Override 
    public void onResult(HashMap map) {
        switch (this.kind) {
            case 1:
                // The selection is stored in SharedState first. After that, onCancel for kind 1
                // sees a non-empty map, and every field below is read back from it.
                SharedState.valueMap = map;
                Farm_MoreInfo_Activity farm_MoreInfo_Activity = (Farm_MoreInfo_Activity) this.target;
                String cropName = StringUtils.asString(SharedState.valueMap.get("CropName"));
                String hybridCode = StringUtils.asString(SharedState.valueMap.get("HybridCode"));
                String fsIssued = StringUtils.asString(SharedState.valueMap.get("FSISSUED"));
                String lastVisitedOn = StringUtils.asString(SharedState.valueMap.get("LastVisitedOn"));
                String visitedBy = StringUtils.asString(SharedState.valueMap.get("VisitedBy"));
                String season = StringUtils.asString(SharedState.valueMap.get("Season"));
                // Each text line is hidden with 8 (GONE) when its value is empty and shown with 0
                // (VISIBLE) otherwise. The crop line adds the hybrid code in brackets: CropName
                // "Cotton" and HybridCode "H1" give "<label>: Cotton (H1)".
                if (cropName.equals("")) {
                    farm_MoreInfo_Activity.cropNameView.setVisibility(8);
                } else {
                    farm_MoreInfo_Activity.cropNameView.setVisibility(0);
                    farm_MoreInfo_Activity.cropNameView.setText(farm_MoreInfo_Activity.getResources().getString(2131886501) + ": " + cropName + " (" + hybridCode + ")");
                }
                if (fsIssued.equals("")) {
                    farm_MoreInfo_Activity.hybridCodeView.setVisibility(8);
                } else {
                    farm_MoreInfo_Activity.hybridCodeView.setVisibility(0);
                    farm_MoreInfo_Activity.hybridCodeView.setText(farm_MoreInfo_Activity.getResources().getString(2131887307) + ": " + fsIssued);
                }
                if (season.equals("")) {
                    farm_MoreInfo_Activity.seasonView.setVisibility(8);
                } else {
                    farm_MoreInfo_Activity.seasonView.setVisibility(0);
                    farm_MoreInfo_Activity.seasonView.setText(farm_MoreInfo_Activity.getResources().getString(2131887161) + ": " + season);
                }
                if (!lastVisitedOn.equals("")) {
                    farm_MoreInfo_Activity.companyView.setVisibility(0);
                    // The raw LastVisitedOn text is reformatted by formatDateText before it is
                    // shown.
                    farm_MoreInfo_Activity.companyView.setText(farm_MoreInfo_Activity.getResources().getString(2131886712) + ": " + AppUtils.formatDateText(lastVisitedOn));
                } else {
                    farm_MoreInfo_Activity.companyView.setVisibility(8);
                }
                if (!visitedBy.equals("")) {
                    farm_MoreInfo_Activity.previousCropView.setVisibility(0);
                    farm_MoreInfo_Activity.previousCropView.setText(farm_MoreInfo_Activity.getResources().getString(2131887379) + ": " + visitedBy);
                } else {
                    farm_MoreInfo_Activity.previousCropView.setVisibility(8);
                }
                String photoPath = StringUtils.asString(SharedState.valueMap.get("FarmPhotoPath1"));
                // Only a path that contains "http", in any letter case, is fetched. Its spaces are
                // escaped as %20, the image is cropped to a circle, and one drawable serves as
                // both placeholder and error image. Any other path, the empty one included, shows
                // that drawable alone.
                if (photoPath.toLowerCase(Locale.ROOT).contains("http")) {
                    RequestCreator photoRequest = Picasso.get().load(photoPath.replace(" ", "%20"));
                    photoRequest.transform(new CircleCropTransform());
                    photoRequest.placeholder(2131165455);
                    photoRequest.error(2131165455);
                    photoRequest.into(farm_MoreInfo_Activity.farmPhotoView, null);
                } else {
                    RequestCreator placeholderRequest = Picasso.get().load(2131165455);
                    placeholderRequest.into(farm_MoreInfo_Activity.farmPhotoView, null);
                }
                // The list is rebuilt on every result with ten rows. Each row takes three values
                // from the map, a row number from 1 to 10 and a value type of DATE, NUMBER or
                // STRING.
                farm_MoreInfo_Activity.infoItems = new ArrayList();
                farm_MoreInfo_Activity.infoItems.add(Farm_MoreInfo_Activity.buildInfoRow("Sowing Date", SharedState.valueMap.get("DateOfSowingFemale"), SharedState.valueMap.get("DateOfSowingMale"), SharedState.valueMap.get("DateOfSowingFieldCrop"), 1, "DATE"));
                farm_MoreInfo_Activity.infoItems.add(Farm_MoreInfo_Activity.buildInfoRow("Spacing(Ft)", SharedState.valueMap.get("SpacingFtFemale"), SharedState.valueMap.get("SpacingFtMale"), SharedState.valueMap.get("SpacingFtFieldCrop"), 2, "NUMBER"));
                farm_MoreInfo_Activity.infoItems.add(Farm_MoreInfo_Activity.buildInfoRow("Population Final", SharedState.valueMap.get("PopulationFinalFemale"), SharedState.valueMap.get("PopulationFinalMale"), SharedState.valueMap.get("PopulationFinalCropArea"), 3, "NUMBER"));
                farm_MoreInfo_Activity.infoItems.add(Farm_MoreInfo_Activity.buildInfoRow("Actual Area(AC)", SharedState.valueMap.get("ActualAreaFemale"), SharedState.valueMap.get("ActualAreaMale"), SharedState.valueMap.get("ActualAreaFieldArea"), 4, "NUMBER"));
                farm_MoreInfo_Activity.infoItems.add(Farm_MoreInfo_Activity.buildInfoRow("Crossing On", SharedState.valueMap.get("DateOfCrossingFemale"), SharedState.valueMap.get("DateOfCrossingMale"), SharedState.valueMap.get("DateOfCrossingFieldArea"), 5, "DATE"));
                farm_MoreInfo_Activity.infoItems.add(Farm_MoreInfo_Activity.buildInfoRow("Stopped On", SharedState.valueMap.get("DateOfCropStoppedFemale"), SharedState.valueMap.get("DateOfCropStoppedMale"), SharedState.valueMap.get("DateOfCropStoppedFieldArea"), 6, "DATE"));
                farm_MoreInfo_Activity.infoItems.add(Farm_MoreInfo_Activity.buildInfoRow("Nipping On", SharedState.valueMap.get("DateOfCropNippingFemale"), SharedState.valueMap.get("DateOfCropNippingMale"), SharedState.valueMap.get("DateOfCropNippingFieldArea"), 7, "DATE"));
                farm_MoreInfo_Activity.infoItems.add(Farm_MoreInfo_Activity.buildInfoRow("Roging On", SharedState.valueMap.get("DateOfCropRogingFemale"), SharedState.valueMap.get("DateOfCropRogingMale"), SharedState.valueMap.get("DateOfCropRogingFieldArea"), 8, "DATE"));
                farm_MoreInfo_Activity.infoItems.add(Farm_MoreInfo_Activity.buildInfoRow("Harvesting On", SharedState.valueMap.get("DateOfCropHarvestingFemale"), SharedState.valueMap.get("DateOfCropHarvestingMale"), SharedState.valueMap.get("DateOfCropHarvestingFieldArea"), 9, "DATE"));
                farm_MoreInfo_Activity.infoItems.add(Farm_MoreInfo_Activity.buildInfoRow("Isolation C", SharedState.valueMap.get("IsolationC"), "Isolation NC", SharedState.valueMap.get("IsolationNC"), 10, "STRING"));
                // A new adapter replaces the old one on each result.
                EmployeeListAdapter checkOutAdapter = new EmployeeListAdapter(farm_MoreInfo_Activity);
                farm_MoreInfo_Activity.infoAdapter = checkOutAdapter;
                farm_MoreInfo_Activity.infoList.setAdapter(checkOutAdapter);
                break;
            case 2:
                Farmer_Activity farmer_Activity = ((FarmerClickListener) this.target).activity;
                // The chosen map is stored as loginInfo before loadFarmers is called.
                farmer_Activity.loginInfo = map;
                farmer_Activity.loadFarmers();
                break;
            case 7:
                SharedState.valueMap = map;
                ((Farmer_Field_Inspection_Add_Activity) this.target).showCropInfo();
                break;
            case 14:
                ((LeaveClickHandler) this.target).activity.selectedEmployee = map;
                ((LeaveClickHandler) this.target).activity.loadLeaves();
                break;
            // Choosing a state clears the district choice, empties the district, taluka and
            // village lists and blanks tourEndInput, then loads districts for the new StateID. The
            // cast needs StateID to be stored in the map as an Integer.
            default:
                Meeting_Schedule_Add_Activity meeting_Schedule_Add_Activity = ((MeetingAddClickListener) this.target).activity;
                meeting_Schedule_Add_Activity.selectedState = map;
                FormUtils.setTextFromMap(meeting_Schedule_Add_Activity.tourStartInput, "StateName", map);
                ((MeetingAddClickListener) this.target).activity.selectedDistrict = new HashMap();
                ((MeetingAddClickListener) this.target).activity.districtList = new ArrayList();
                ((MeetingAddClickListener) this.target).activity.tourEndInput.setText("");
                ((MeetingAddClickListener) this.target).activity.talukaList = new ArrayList();
                ((MeetingAddClickListener) this.target).activity.villageList = new ArrayList();
                ((MeetingAddClickListener) this.target).activity.loadDistricts((Integer) ((MeetingAddClickListener) this.target).activity.selectedState.get("StateID"));
                break;
        }
    }

    // Part of no interface the class implements; nothing calls it.
    public void onDismissed() {
        switch (this.kind) {
        }
    }

    @Override 
    public void onResult2(ArrayList arrayList) {
        switch (this.kind) {
            case 8:
                // An empty list leaves filterText unchanged. Otherwise the first row's WebsiteURL
                // is the base. The report path adds the EmployeeID preference and keeps
                // MYFARMERID, MYCRPID and MYPDID as literal tokens in the query.
                if (arrayList.size() > 0) {
                    Farmer_PickingDrying_Activity farmer_PickingDrying_Activity = (Farmer_PickingDrying_Activity) this.target;
                    farmer_PickingDrying_Activity.filterText = StringUtils.asString(((HashMap) arrayList.get(0)).get("WebsiteURL"));
                    Log.e("sReportURL", "=" + farmer_PickingDrying_Activity.filterText);
                    String employeeId = AppUtils.getPrefString(farmer_PickingDrying_Activity.getApplicationContext(), "EmployeeID");
                    farmer_PickingDrying_Activity.filterText = UrlBuilder.build(new StringBuilder(), farmer_PickingDrying_Activity.filterText, "/Arpt/Prod_ARptPickingNDrying.aspx?empid=", employeeId, "&fmrid=MYFARMERID&crpid=MYCRPID&pdid=MYPDID");
                    break;
                }
                break;
            case 12:
                GridFragment gridFragment = (GridFragment) this.target;
                // The received list is handed unchanged to a BackgroundTask of kind 19 for this
                // fragment.
                new BackgroundTask(19, gridFragment, arrayList).execute();
                break;
            case 19:
                // An empty list does nothing. Otherwise the base URL is stored on the activity
                // before the DataLoadTask starts, with its ApiClient reporting to a ClickHandler
                // of kind 3.
                if (arrayList.size() > 0) {
                    LedgerActivity ledgerActivity = (LedgerActivity) this.target;
                    ledgerActivity.baseUrl = StringUtils.asString(((HashMap) arrayList.get(0)).get("WebsiteURL"));
                    Log.e("sReportURL", "=" + ledgerActivity.baseUrl);
                    AppUtils.getPreference(ledgerActivity.getApplicationContext(), "EmployeeID");
                    new DataLoadTask(new ApiClient(6, ledgerActivity.getApplicationContext(), new ClickHandler(ledgerActivity, 3)), 0).execute();
                    break;
                }
                break;
            case 20:
                // Builds a new list with an "India" entry of StateID 0 ahead of the received
                // states, so 28 states give 29 entries. That first entry becomes the current
                // filter, the title shows its name, and loadLiveFeed runs.
                ArrayList arrayList2 = new ArrayList();
                FeedMapFragment feedMapFragment = (FeedMapFragment) this.target;
                feedMapFragment.employees = arrayList2;
                HashMap map = new HashMap();
                map.put("StateID", 0);
                map.put("StateName", "India");
                feedMapFragment.employees.add(map);
                feedMapFragment.employees.addAll(arrayList);
                feedMapFragment.filters = (HashMap) feedMapFragment.employees.get(0);
                feedMapFragment.titleView.setText(StringUtils.asString(feedMapFragment.filters.get("StateName")));
                feedMapFragment.loadLiveFeed();
                break;
            // Any other kind is a finished login. It closes the progress dialog, shows a toast,
            // opens HomeActivity and finishes the login screen, and overridePendingTransition(0,
            // 0) turns off the switch animation.
            default:
                LoginActivity loginActivity = (LoginActivity) this.target;
                loginActivity.progressDialog.close();
                AppUtils.showToast(1, loginActivity.getApplicationContext(), "Successfully login.");
                Intent intent = new Intent(loginActivity, HomeActivity.class);
                intent.setFlags(335577088);
                loginActivity.startActivity(intent);
                loginActivity.finish();
                loginActivity.overridePendingTransition(0, 0);
                break;
        }
    }

    /**
     * Always treats target as a MeetingCloseClickListener. The selection is stored on the activity
     * before UiTask of kind 9 starts.
     */
    @Override 
    public void onEmployeesSelected(ArrayList arrayList) {
        Meeting_Close_Activity meeting_Close_Activity = ((MeetingCloseClickListener) this.target).activity;
        meeting_Close_Activity.selectedDealers = arrayList;
        new UiTask(meeting_Close_Activity, 9).execute();
    }

    /**
     * Every branch opens Camera_Activity through that activity's cameraLauncher; kind 22 and the
     * default branch do the same thing.
     */
    @Override 
    public void onCameraChosen() {
        switch (this.kind) {
            case 3:
                FarmerAddClickListener farmerAddClickListener = (FarmerAddClickListener) this.target;
                farmerAddClickListener.activity.cameraLauncher.launch(new Intent(farmerAddClickListener.activity, Camera_Activity.class));
                break;
            case 22:
                MeetingPhotoClickListener meetingPhotoClickListener = (MeetingPhotoClickListener) this.target;
                meetingPhotoClickListener.activity.cameraLauncher.launch(new Intent(meetingPhotoClickListener.activity, Camera_Activity.class));
                break;
            default:
                MeetingPhotoClickListener meetingPhotoClickListener2 = (MeetingPhotoClickListener) this.target;
                meetingPhotoClickListener2.activity.cameraLauncher.launch(new Intent(meetingPhotoClickListener2.activity, Camera_Activity.class));
                break;
        }
    }

    /**
     * Before it launches the image pick intent, each branch sets the process VmPolicy to one built
     * from an empty builder, which turns off any VM checks StrictMode had enabled. If that throws,
     * the stack trace is printed and the picker still opens.
     */
    @Override 
    public void onGalleryChosen() {
        switch (this.kind) {
            case 3:
                try {
                    StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ((FarmerAddClickListener) this.target).activity.pickerLauncher.launch(new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI));
                break;
            case 22:
                try {
                    StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ((MeetingPhotoClickListener) this.target).activity.pickerLauncher.launch(new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI));
                break;
            default:
                try {
                    StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ((MeetingPhotoClickListener) this.target).activity.pickerLauncher.launch(new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI));
                break;
        }
    }

    /**
     * This method and onLater do nothing for every kind.
     */
    @Override
    public void onDismiss4() {
    }

    @Override
    public void onLater() {
    }

    /**
     * Shows a toast only; nothing is retried and no state changes.
     */
    @Override 
    public void onTimeout() {
        DocumentTask clickCallback = (DocumentTask) this.target;
        AppUtils.showToast(2, ((LedgerActivity) clickCallback.host).getApplicationContext(), ((LedgerActivity) clickCallback.host).getResources().getString(2131887289));
    }
}
