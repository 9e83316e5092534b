/*
 * Routes callbacks from dialogs, pickers, network requests and background tasks to the screen that
 * started them. Each instance holds an int kind and an Object target, both fixed at construction.
 * Each switch on kind casts target, sometimes through a wrapper's host, target, state or activity
 * field, to one screen type, then writes that screen's fields or views or starts its next request.
 * Most switches send any kind they do not list to a default branch that casts target to one more
 * screen type. onConfirm reuses onRetry, and several callbacks do nothing.
 */
package app.ui2;

import app.data.ComplainListAdapter;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;

import app.api.ApiClient;
import app.request.RequestParams;
import app.data.DownloadListener2;
import app.data.ListCallback;
import app.data.ValuesCallback;
import app.dialog.CaptureCallback;
import app.dialog.ConfirmCallback;
import app.dialog.DialogCallback;
import app.dialog.ErrorDialog;
import app.dialog.PlanActionCallback;
import app.dialog.SelectionCallback;
import app.dialog.SelectionCallback2;
import app.dispatch.TaskRunnable;
import app.events.ClickHandler;
import app.listener.DropdownFocusListener;
import app.listener.FormUtils;
import app.listener.MultiListAdapter;
import app.listener2.ListItemMenuClickListener;
import app.location.BackgroundTask;
import app.net.TaggedDelegate;
import app.util.AppUtils;
import app.util.ResultCallback;
import app.util.StringUtils;
import app.util.TimeCallback;

import com.employee.camera.Camera_Activity;
import com.employee.tracker.LoginActivity;
import com.employee.tracker.MainActivity;
import com.employee.tracker.MeetingPhotosActivity;
import com.employee.tracker.Meeting_Schedule_Add_Activity;
import com.employee.tracker.MyTour_Activity;
import com.employee.tracker.MyTour_Add_Activity;
import com.employee.tracker.NewPartyAdd_Activity;
import com.employee.tracker.NewParty_Activity;
import com.employee.tracker.NewParty_Visit_Activity;
import com.employee.tracker.Order_Return_Activity;
import com.employee.tracker.PDF_Viewer_Activity;
import com.employee.tracker.Party_Doc_List_Activity;
import com.employee.tracker.Party_FollowUp_Activity;
import com.employee.tracker.Party_Visit_Activity;
import com.employee.tracker.Party_Visit_Details_Activity;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResult;

/**
 * The runtime type of target must match what the branch for kind casts it to; a mismatched pair
 * only fails when that callback runs, with a ClassCastException.
 */
public final class EventDispatcher implements ListCallback, DialogCallback, PlanActionCallback, CaptureCallback, ActivityResultCallback, TimeCallback, SelectionCallback2, ResultCallback, SelectionCallback, ValuesCallback, ConfirmCallback, DownloadListener2 {
    /**
     * Left empty, so a details callback routed here changes nothing for any kind.
     */
    @Override
    public void onDetailsLoaded(HashMap selectedMap, HashMap originalMap) {}

    /**
     * Shows a type-1 message with the same string resource on whichever screen owns the request.
     * Kind 24 reaches the PDF viewer through a DocumentTask's host. Any other kind goes through a
     * ClickHandler whose target is an EmployeeListAdapter hosted by the party document list.
     */
    @Override
    public void onUnreachable() {
        switch (kind) {
            case 24:
                 {
                    PDF_Viewer_Activity activity = (PDF_Viewer_Activity) ((DocumentTask) target).host;
                    AppUtils.showMessage(1, activity.getApplicationContext(), activity.getResources().getString(2131886650));
                }
                return;
            default:
                {
                    ClickHandler clickHandler = (ClickHandler) target;
                    Party_Doc_List_Activity activity = (Party_Doc_List_Activity) ((EmployeeListAdapter) clickHandler.target).host;
                    AppUtils.showMessage(1, activity.getApplicationContext(), activity.getResources().getString(2131886650));
                }
                return;
        }
    }

    /**
     * Kind 8 dismisses that screen's progress and shows the error message.
     */
    @Override
    public void onError(int statusCode, String message) {
        switch (kind) {
            case 8:
                 {
                    Meeting_Schedule_Add_Activity activity = (Meeting_Schedule_Add_Activity) target;
                    activity.requestHelper.dismissProgress();
                    AppUtils.showMessage(1, activity.getApplicationContext(), message);
                }
                 break;
            // Kind 19 closes the visit screen's progress, then offers Cancel and Retry through an
            // ErrorDialog wired to a ClickHandler of kind 23 that holds this dispatcher.
            case 19:
                 {
                    Dialog dialog = ((NewParty_Visit_Activity) target).visitPresenter;
                    // visitPresenter may be null or already hidden; calling dismissProgress on a
                    // null field would throw NullPointerException.
                    if (dialog != null && dialog.isShowing()) {
                        ((NewParty_Visit_Activity) target).visitPresenter.dismissProgress();
                    }
                    // Retry from this dialog reloads the visits (ClickHandler kind 23).
                    app.ui2.ClickHandler cb = new app.ui2.ClickHandler(this, 23);
                    new ErrorDialog((NewParty_Visit_Activity) target, statusCode, message, "Cancel", "Retry", cb).show();
                }
                 break;
            default:
                {
                    // Any other kind treats target as the party visit list. Any exception from
                    // dismissing or showing is caught and dropped, so the error dialog may not
                    // appear. Retry goes to a CallbackDispatcher of kind 5 holding this
                    // dispatcher.
                    Party_Visit_Activity activity = (Party_Visit_Activity) target;
                    try {
                        Dialog progress = activity.progressDialog;
                        if (progress != null && progress.isShowing()) {
                            activity.progressDialog.dismissProgress();
                        }
                        CallbackDispatcher cb2 = new CallbackDispatcher(this, 5);
                        new ErrorDialog(activity, statusCode, message, "Cancel", "Retry", cb2).show();
                    } catch (Exception ignored) {
                    }
                }
                 break;
        }
    }

    @Override
    public void onSuccess2(String message) {
        switch (kind) {
            case 8:
                 {
                    // Kind 8 dismisses progress whatever the outcome, and fills the taluka
                    // dropdown only if AppUtils.isSuccess accepts the message; otherwise the
                    // earlier lists stay.
                    Meeting_Schedule_Add_Activity activity = (Meeting_Schedule_Add_Activity) target;
                    activity.requestHelper.dismissProgress();
                    if (AppUtils.isSuccess(message)) {
                        activity.talukaList = AppUtils.parseList(StringUtils.clean(AppUtils.extractData(message)), "");
                        // destinationList is replaced, not appended to, so names from an earlier
                        // load do not remain in the dropdown.
                        activity.destinationList = new ArrayList();
                        // the helper adds each taluka name to the list and returns the next index
                        for (int i = 0; i < activity.talukaList.size(); ) {
                            // The for header has no increment, so the loop advances only through
                            // the index this helper returns; an empty talukaList skips it and
                            // leaves destinationList empty.
                            i = FormUtils.addValueAndAdvance((HashMap) activity.talukaList.get(i), "TalukaName", activity.destinationList, i, 1);
                        }
                        ArrayAdapter adapter = new ArrayAdapter(activity, 2131492925, activity.destinationList);
                        activity.talukaField.setAdapter(adapter);
                        MaterialAutoCompleteTextView v3 = activity.talukaField;
                        // A new DropdownFocusListener of kind 13 is attached on every successful
                        // load; a view keeps one focus listener, so this replaces any earlier one.
                        v3.setOnFocusChangeListener(new DropdownFocusListener(v3, 13));
                    }
                }
                 break;
            case 19:
                 {
                    // dismissAndGetStatus gets the progress dialog and the response. A result
                    // above zero counts as a check-in; zero or below shows the error text from the
                    // response.
                    if (RequestParams.dismissAndGetStatus(((NewParty_Visit_Activity) target).visitPresenter, "=", message, "CHECKIN", message) > 0) {
                        String s1 = ((NewParty_Visit_Activity) target).getResources().getString(2131887241);
                        AppUtils.showMessage(1, ((NewParty_Visit_Activity) target).getApplicationContext(), s1);
                        Log.e("CHECKIN", "=".concat(StringUtils.clean(AppUtils.extractData(message))));
                        // checkInStatus is static, so the new value is seen by every instance. It is
                        // set before updateCheckInState runs so that call sees it.
                        NewParty_Visit_Activity.checkInStatus = 2;
                        ((NewParty_Visit_Activity) target).updateCheckInState();
                    } else {
                        String s2 = AppUtils.getErrorMessage(message);
                        AppUtils.showMessage(1, ((NewParty_Visit_Activity) target).getApplicationContext(), s2);
                    }
                }
                 break;
            default:
                 {
                    // Any other kind appends one page of parties to the party visit list and hides
                    // the loading bar.
                    Party_Visit_Activity activity = (Party_Visit_Activity) target;
                    Dialog progress1 = activity.progressDialog;
                    if (progress1 != null && progress1.isShowing()) {
                        activity.progressDialog.dismissProgress();
                    }
                    activity.loadingBar.setVisibility(View.GONE);
                    // list starts empty, so a response that fails logAndCheck is handled exactly
                    // like an empty page.
                    ArrayList list = new ArrayList();
                    if (FormUtils.logAndCheck("=", message, "Party", message)) {
                        String s3 = StringUtils.clean(AppUtils.extractData(message));
                        list = RequestParams.logAndParseList("=", s3, "Party", s3);
                    }
                    Log.e("tempProduct", "=" + list.size());
                    if (!list.isEmpty()) {
                        // Items are appended, so earlier pages stay in parties; an existing
                        // adapter is only notified, otherwise one is created and attached.
                        activity.parties.addAll(list);
                        activity.firstLoad = true;
                        if (activity.partiesAdapter != null) {
                            activity.partiesAdapter.notifyDataSetChanged();
                        } else {
                            activity.partiesAdapter = new MultiListAdapter(activity);
                            activity.partiesList.setAdapter(activity.partiesAdapter);
                        }
                    } else {
                        activity.firstLoad = false;
                        // An empty page clears firstLoad. Only page 1 gets a fresh adapter, so an
                        // empty first page still attaches one, while an empty later page leaves
                        // the rows already shown.
                        if (activity.pageIndex == 1) {
                            activity.partiesAdapter = new MultiListAdapter(activity);
                            activity.partiesList.setAdapter(activity.partiesAdapter);
                        }
                    }
                    // isLoading is cleared before any queued reload runs, and reloadPending is
                    // reset before loadParties is called, so this response consumes the queued
                    // request once.
                    activity.isLoading = false;
                    if (activity.reloadPending) {
                        activity.reloadPending = false;
                        activity.loadParties();
                    }
                }
                 break;
        }
    }

    @Override
    public void onFileReady(Uri uri, String str) {
        // Only kind 24 reacts. It stores the file path and Uri on the PDF viewer, then launches a
        // PdfPageTask of kind 2 for the same viewer.
        if (kind != 24) return;
        ((PDF_Viewer_Activity) ((DocumentTask) target).host).tempFilePath = str;
        ((PDF_Viewer_Activity) ((DocumentTask) target).host).tempUri = uri;
        Log.e("sPDFFile", "=" + ((PDF_Viewer_Activity) ((DocumentTask) target).host).tempFilePath);
        new PdfPageTask((PDF_Viewer_Activity) ((DocumentTask) target).host, 2).launch();
    }

    @Override
    public void onRetry() {
        // Retry action per kind: 1 authenticates again on the login screen reached through a
        // TaggedDelegate's state, 2 closes the main screen and 3 uploads the meeting photos again.
        // 17 reloads dealers and 20 reloads an order dialog's transaction details. Every other
        // kind reloads the order return list.
        switch (kind) {
            case 1:
                ((LoginActivity) ((TaggedDelegate) target).state).authenticateUser();
                break;
            case 2:
                ((MainActivity) target).finish();
                break;
            case 3:
                ((MeetingPhotosActivity) ((TrackerCallbacks) target).target).uploadPhotos();
                break;
            case 17:
                ((NewPartyCallback2) target).activity.loadDealers();
                break;
            case 18:
                {
                    // Kind 18 goes from the row menu listener to its adapter's host screen and
                    // passes the row position stored on the listener.
                    NewParty_Activity activity = (NewParty_Activity) ((EmployeeListAdapter) ((ListItemMenuClickListener) target).adapter).host;
                    activity.updateTempPartyStatus(((ListItemMenuClickListener) target).position, 2);
                }
                break;
            case 20:
                ((OrderDetailsDialog) ((MultiCallback) target).target).loadTransactionDetails();
                break;
            default:
                ((Order_Return_Activity) ((MultiCallback) target).target).loadOrderReturnList();
                break;
        }
    }

    /**
     * Cancel and later (onLater) do nothing for any kind.
     */
    @Override
    public void onCancel() {}

    @Override
    public void onValuesReady(String party, String address, String city, String contact, String phone, String tax, String taluka, String district) {
        // validationEnabled follows whether the eighth value, district, is non-empty; district and
        // taluka must not be null, since equals is called on them. The values go to inputs in
        // argument order, first to contactPersonInput through eighth to pincodeInput. Then the
        // state map is replaced, both ids are zeroed and four location inputs are cleared, so no
        // earlier location choice survives.
        if (!district.equals("")) {
            ((NewPartyCallback) target).activity.validationEnabled = true;
        } else {
            ((NewPartyCallback) target).activity.validationEnabled = false;
        }
        ((NewPartyCallback) target).activity.contactPersonInput.setText(party);
        ((NewPartyCallback) target).activity.nameInput.setText(address);
        ((NewPartyCallback) target).activity.mobileInput.setText(city);
        ((NewPartyCallback) target).activity.mobile2Input.setText(contact);
        ((NewPartyCallback) target).activity.emailInput.setText(phone);
        ((NewPartyCallback) target).activity.websiteInput.setText(tax);
        ((NewPartyCallback) target).activity.addressInput.setText(taluka);
        ((NewPartyCallback) target).activity.pincodeInput.setText(district);
        ((NewPartyCallback) target).activity.selectedStateMap = new HashMap();
        ((NewPartyCallback) target).activity.districtId = 0;
        ((NewPartyCallback) target).activity.talukaId = 0;
        ((NewPartyCallback) target).activity.districtInput.setText("");
        ((NewPartyCallback) target).activity.groupInput.setText("");
        ((NewPartyCallback) target).activity.talukaInput.setText("");
        ((NewPartyCallback) target).activity.cityInput.setText("");
        // The re-check after the resets sets validationEnabled true again for a non-empty
        // district; an empty one keeps the false set above.
        if (!district.equals("")) {
            ((NewPartyCallback) target).activity.validationEnabled = true;
        }
        if (!taluka.equals("")) {
            // A non-empty taluka value starts a LocationLoadTask of kind 0 for the form; an empty
            // one loads nothing.
            new LocationLoadTask(((NewPartyCallback) target).activity, 0).launch();
        }
        // After 2000 ms a TaskRunnable of kind 24 holding this dispatcher runs on the main thread.
        // The delay counts from this call, not from the end of the location load started above.
        new Handler(Looper.getMainLooper()).postDelayed(new TaskRunnable(this, 24), 2000L);
    }

    @Override
    public void onResult(HashMap selectedMap) {
        switch (kind) {
            // Kind 7 stores the chosen employee filter, refreshes its label and then fetches
            // schedules, in that order.
            case 7:
                ((MeetingScheduleClickListener) target).activity.employeeFilter = selectedMap;
                ((MeetingScheduleClickListener) target).activity.updateFilterLabel();
                ((MeetingScheduleClickListener) target).activity.fetchSchedules();
                break;
            case 9:
                {
                    ((MeetingAddClickListener) target).activity.selectedDistrict = selectedMap;
                    FormUtils.setMapText(((MeetingAddClickListener) target).activity.tourEndInput, "DistcrictName", selectedMap);
                    MeetingAddClickListener listener = (MeetingAddClickListener) target;
                    ArrayList list = new ArrayList();
                    listener.activity.talukaList = list;
                    MeetingAddClickListener listener2 = (MeetingAddClickListener) target;
                    ArrayList list2 = new ArrayList();
                    listener2.activity.villageList = list2;
                    MeetingAddClickListener listener3 = (MeetingAddClickListener) target;
                    // The cast throws ClassCastException if the value is not an Integer; an absent
                    // key yields null.
                    Integer districtId = (Integer) listener3.activity.selectedDistrict.get("DistcrictID");
                    listener3.activity.loadTalukas(districtId);
                }
                break;
            case 14:
                ((NewPartyClickListener) target).activity.selectedStateMap = selectedMap;
                FormUtils.setMapText(((NewPartyClickListener) target).activity.groupInput, "StateName", selectedMap);
                ((NewPartyClickListener) target).activity.loadDistricts();
                break;
            case 16:
                {
                    // Kind 16 stores the country map in selectedState and shows CountryName, then
                    // asks the API for states with replies going to a PartyCallbacks of kind 2 on
                    // the same screen.
                    NewPartyAdd_Activity activity = ((NewPartyClickListener) target).activity;
                    activity.selectedState = selectedMap;
                    activity.sourceInput.setText(StringUtils.asString(selectedMap.get("CountryName")));
                    NewPartyAdd_Activity activity2 = ((NewPartyClickListener) target).activity;
                    ApiClient apiClient = new ApiClient(6, activity2.getApplicationContext(), new PartyCallbacks(activity2, 2));
                    apiClient.loadStates();
                }
                break;
            default:
                ((PartyVisitClickListener) target).activity.employeeFilter = selectedMap;
                ((PartyVisitClickListener) target).activity.loadParties();
                break;
        }
    }

    @Override
    public void onLater() {}

    @Override
    public void onDismiss4() {
        // Only kind 2 acts, closing the main screen; kind 1 and all other kinds return without
        // work.
        switch (kind) {
            case 1:
                break;
            case 2:
                ((MainActivity) target).finish();
                break;
            default:
                return;
        }
    }

    @Override
    public void onResult2(ArrayList resultList) {
        switch (kind) {
            case 0:
                {
                    // Kind 0 ignores resultList. It starts a ComplainListAdapter task of kind 27
                    // over a new ApiClient whose replies go to an ArrayCallbackListener of kind 0
                    // on the login screen.
                    ApiClient apiClient = new ApiClient(6, ((LoginActivity) target).getApplicationContext(), new ArrayCallbackListener((LoginActivity) target, 0));
                    new ComplainListAdapter(apiClient, 27).launch();
                }
                break;
            case 11:
                ((MyTour_Activity) target).pendingTours = resultList;
                break;
            case 13:
                ((MyTour_Add_Activity) target).cityOptions = resultList;
                ((MyTour_Add_Activity) target).clearForm();
                break;
            case 22:
                ((Order_Return_Activity) target).itemList = resultList;
                break;
            default:
                // Other kinds read isCheckinOutEnabled from the first map only; an empty list
                // leaves isWebLoaded unchanged.
                if (resultList.size() > 0) {
                    Object obj = resultList.get(0);
                    Object obj2 = ((HashMap) obj).get("isCheckinOutEnabled");
                    boolean mobileVisit = StringUtils.asBoolean(obj2);
                    ((Party_Visit_Details_Activity) target).isWebLoaded = mobileVisit;
                }
                break;
        }
    }

    @Override
    public void onEmployeesSelected(ArrayList selectedEmployees) {
        TourAddClickListener listener = (TourAddClickListener) target;
        // The selected items go to the tour form. placeholderView shows only when the list has
        // items: 0 items makes it GONE, 3 make it VISIBLE.
        listener.activity.pendingItems = selectedEmployees;
        int count = selectedEmployees.size();
        if(count == 0) {
            listener.activity.placeholderView.setVisibility(View.GONE);
        } else {
            listener.activity.placeholderView.setVisibility(View.VISIBLE);
        }
        TourAddClickListener listener2 = (TourAddClickListener) target;
        // A fresh TourDealerAdapter of kind 1 is set on every call instead of notifying the old
        // one, and a BackgroundTask of kind 25 follows.
        TourDealerAdapter adapter = new TourDealerAdapter(listener2.activity, 1);
        listener2.activity.tourList.setAdapter(adapter);
        TourAddClickListener listener3 = (TourAddClickListener) target;
        new BackgroundTask(listener3.activity, 25).launch();
    }

    @Override
    public void onActivityResult(Object o) {
        // -1 is Activity.RESULT_OK, so a cancelled capture or pick changes nothing in either
        // branch.
        ActivityResult result = (ActivityResult) o;
        switch (kind) {
            case 5:
                 {
                    // Kind 5 takes the path the camera screen returned in the FILE extra, decodes
                    // it and stamps it with addWatermark labelled Meeting, then puts it in the
                    // slot given by photoIndex.
                    MeetingPhotosActivity activity = (MeetingPhotosActivity) target;
                    int value = result.getResultCode();
                    if (value == -1) {
                        Intent data = result.getData();
                        if (data != null) {
                            // Any exception, such as the NullPointerException new File throws for
                            // a null path, is printed and leaves every slot unchanged.
                            try {
                                if (data.hasExtra("FILE")) {
                                    String path = data.getStringExtra("FILE");
                                    File file = new File(path);
                                    // A path whose file does not exist is skipped without any
                                    // message.
                                    if (file.exists()) {
                                        String filePath = file.getAbsolutePath();
                                        Bitmap bitmap = AppUtils.decodeBitmap(filePath);
                                        if (bitmap != null) {
                                            Bitmap compressed = AppUtils.addWatermark(activity.getApplicationContext(), bitmap, "Meeting");
                                            int photoIndex = activity.photoIndex;
                                            // photoIndex 1 is the bill image and 2 to 6 are
                                            // meeting photos 1 to 5. Each slot gets the preview
                                            // and its encoded string; any other index drops the
                                            // image.
                                            switch (photoIndex) {
                                                case 1:
                                                    activity.billImageView.setImageBitmap(compressed);
                                                    activity.billImage = AppUtils.encodeBitmap(compressed);
                                                    break;
                                                case 2:
                                                    activity.meetingPhoto1View.setImageBitmap(compressed);
                                                    activity.meetingPhoto1 = AppUtils.encodeBitmap(compressed);
                                                    break;
                                                case 3:
                                                    activity.meetingPhoto2View.setImageBitmap(compressed);
                                                    activity.meetingPhoto2 = AppUtils.encodeBitmap(compressed);
                                                    break;
                                                case 4:
                                                    activity.meetingPhoto3View.setImageBitmap(compressed);
                                                    activity.meetingPhoto3 = AppUtils.encodeBitmap(compressed);
                                                    break;
                                                case 5:
                                                    activity.meetingPhoto4View.setImageBitmap(compressed);
                                                    activity.meetingPhoto4 = AppUtils.encodeBitmap(compressed);
                                                    break;
                                                case 6:
                                                    activity.meetingPhoto5View.setImageBitmap(compressed);
                                                    activity.meetingPhoto5 = AppUtils.encodeBitmap(compressed);
                                                    break;
                                            }
                                        }
                                    }
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    }
                }
                 break;
            default:
                 {
                    // Other kinds treat target as the follow-up screen and load the picked image's
                    // Uri through the content resolver, with no watermark.
                    Party_FollowUp_Activity activity = (Party_FollowUp_Activity) target;
                    int value = result.getResultCode();
                    if (value == -1) {
                        try {
                            Intent data = result.getData();
                            if (data != null) {
                                Uri uri = data.getData();
                                // Any failure to read the image is caught below and printed,
                                // leaving photoView and photoData as they were.
                                Bitmap bitmap = MediaStore.Images.Media.getBitmap(activity.getApplicationContext().getContentResolver(), uri);
                                if (bitmap != null) {
                                    activity.photoView.setImageBitmap(bitmap);
                                    activity.photoData = AppUtils.encodeBitmap(bitmap);
                                }
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }
                 break;
        }
    }

    @Override
    public void onTimeChosen(String timeText) {
        // Kind 6 writes into the meeting close screen's time input; every other kind writes into
        // the add-meeting screen's end-time input.
        switch (kind) {
            case 6:
                ((MeetingCloseClickListener) target).activity.timeInput.setText(timeText);
                break;
            default:
                ((MeetingAddClickListener) target).activity.toTimeInput.setText(timeText);
                break;
        }
    }

    @Override
    public void onCameraChosen() {
        switch (kind) {
            case 4:
                 {
                    // Both branches open Camera_Activity: kind 4 through the meeting photo
                    // launcher, others through the order return camera launcher. The result goes
                    // to whatever callback that launcher was registered with.
                    Intent intent = new Intent(((MeetingPhotoClickListener) target).activity, Camera_Activity.class);
                    ((MeetingPhotoClickListener) target).activity.photoCaptureLauncher.launch(intent);
                }
                 break;
            default:
                 {
                    Intent intent4 = new Intent(((OrderReturnClickListener2) target).activity, Camera_Activity.class);
                    ((OrderReturnClickListener2) target).activity.cameraLauncher.launch(intent4);
                }
                 break;
        }
    }

    @Override
    public void onGalleryChosen() {
        switch (kind) {
            case 4:
                 {
                    try {
                        // A builder with no detect calls yields a VM policy with no checks, and
                        // setVmPolicy replaces the process-wide policy. Any VM checks set earlier
                        // are dropped before the picker opens.
                        StrictMode.VmPolicy policy = new StrictMode.VmPolicy.Builder().build();
                        StrictMode.setVmPolicy(policy);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    // Picks from MediaStore's external image collection, where user photos are kept.
                    Intent intent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    ((MeetingPhotoClickListener) target).activity.photoPickLauncher.launch(intent);
                }
                 break;
            default:
                 {
                    try {
                        // Same policy reset as kind 4, before the order return gallery picker is
                        // launched.
                        StrictMode.VmPolicy policy = new StrictMode.VmPolicy.Builder().build();
                        StrictMode.setVmPolicy(policy);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    Intent intent5 = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    ((OrderReturnClickListener2) target).activity.galleryLauncher.launch(intent5);
                }
                 break;
        }
    }

    @Override
    public void onTimeout() {
        // Same routing as onUnreachable, but shows a type-2 message with another string resource.
        switch (kind) {
            case 24:
                 {
                    PDF_Viewer_Activity activity = (PDF_Viewer_Activity) ((DocumentTask) target).host;
                    AppUtils.showMessage(2, activity.getApplicationContext(), activity.getResources().getString(2131887289));
                }
                return;
            default:
                {
                    ClickHandler clickHandler = (ClickHandler) target;
                    Party_Doc_List_Activity activity = (Party_Doc_List_Activity) ((EmployeeListAdapter) clickHandler.target).host;
                    AppUtils.showMessage(2, activity.getApplicationContext(), activity.getResources().getString(2131887289));
                }
                return;
        }
    }

    public EventDispatcher(Object target, int kind) {
        // kind picks the branch in every callback and target is what that branch casts; both are
        // final, so an instance serves one screen for its whole life.
        this.kind = kind;
        this.target = target;
    }

    public final int kind;
    public final Object target;

    /**
     * The OK of a MessageDialog runs the same branch as Retry (kind 18: the party row menu sets
     * status 2).
     */
    @Override
    public void onConfirm() {
        // Because of this delegation, a change to onRetry also changes what OK does for every
        // kind.
        onRetry();
    }
}
