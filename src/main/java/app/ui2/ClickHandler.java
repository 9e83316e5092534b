/*
 * Routes clicks, dialog results and network replies from several screens back to the screen they
 * belong to: one instance implements many callback interfaces, and each method switches on kind to
 * choose what target is cast to and which fields it updates. Dialogs and pickers opened here get
 * helper listeners (ListenerDispatcher, ResultHandler, DateSetListener, ActivityCallback) that
 * carry this instance and a code back to it. The same kind number names different screens in
 * different methods, so a handler has to be built with the kind the one callback it is handed to
 * expects. onConfirm reuses onRetry's switch.
 */
package app.ui2;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ListPopupWindow;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.api.ApiClient;
import app.data.DataLoadTask;
import app.data.IconListAdapter;
import app.data.ListCallback;
import app.data.ListenerDispatcher;
import app.data.ResultHandler;
import app.dialog.ActionClickListener;
import app.dialog.CaptureCallback;
import app.dialog.ConfirmCallback;
import app.dialog.DateRangeDialog;
import app.dialog.DialogCallback;
import app.dialog.ErrorDialog;
import app.dialog.ListDialog;
import app.dialog.ListResultListener;
import app.dialog.PlanActionCallback;
import app.dialog.SelectionCallback;
import app.dialog.SelectionCallback2;
import app.listener.FormUtils;
import app.location.BackgroundTask;
import app.order.ui.UiTask;
import app.runner.TaskRunner;
import app.util.AppUtils;
import app.util.CancelListener;
import app.util.DateCallback;
import app.util.DatePickerFragment;
import app.util.StringUtils;
import app.util.TimeCallback;
import app.request.RequestParams;

import com.employee.camera.Camera_Activity;
import com.employee.tracker.HomeActivity;
import com.employee.tracker.Leave_Add_Activity;
import com.employee.tracker.LedgerActivity;
import com.employee.tracker.MainActivity;
import com.employee.tracker.MeetingPhotosActivity;
import com.employee.tracker.Meeting_Schedule_Activity;
import com.employee.tracker.MyTour_Activity;
import com.employee.tracker.MyTour_Add_Activity;
import com.employee.tracker.NewPartyAdd_Activity;
import com.employee.tracker.NewParty_Activity;
import com.employee.tracker.NewParty_Visit_Activity;
import com.employee.tracker.NotificationActivity;
import com.employee.tracker.Order_Return_Activity;
import com.employee.tracker.Order_Return_Add_Activity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Set;

/**
 * kind 0 opens the option list and 1 the period picker for the selected type. Kinds 2, 3 and any
 * other value open the report, detail and balance popups.
 * <p>
 * Built with a plain target instead, it serves many callback interfaces at once (the screens also
 * name it ActivityCallbacks); kind picks the branch, and target must have the type that branch
 * casts to, or a ClassCastException follows.
 */
public final class ClickHandler implements View.OnClickListener, app.util.ResultCallback, TimeCallback, app.dialog.ResultCallback, ListCallback, DialogCallback, PlanActionCallback, CaptureCallback, ActivityResultCallback, DateCallback, SelectionCallback2, ListResultListener, ConfirmCallback, SelectionCallback {
    /**
     * Non-null only when built by the SummaryFragment constructor; onClick and DateSetListener
     * dereference it directly, so those paths need that constructor.
     */
    public final SummaryFragment fragment;
    public final int kind;
    /**
     * The object each non-onClick callback casts to its screen type; with the SummaryFragment
     * constructor it is that same fragment.
     */
    public final Object target;

    public ClickHandler(SummaryFragment datePickerDialogFragment, int kind) {
        this.kind = kind;
        this.fragment = datePickerDialogFragment;
        this.target = datePickerDialogFragment;
    }

    /**
     * Leaves fragment null, so a handler built this way must not be used as a click listener.
     */
    public ClickHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
        this.fragment = null;
    }

    @Override
    public final void onClick(View view) {
        // Each branch returns once its dialog or popup is shown; nothing runs after the switch.
        switch (this.kind) {
            case 0:
                SummaryFragment datePickerDialogFragment = this.fragment;
                // While loading is set, every picker is refused with a toast, so a new period or
                // option cannot be chosen in the middle of a fetch.
                if (!datePickerDialogFragment.loading) {
                    // The chosen option comes back through ListenerDispatcher code 21, which holds
                    // this handler.
                    new ListDialog(datePickerDialogFragment.requireActivity(), 2131887330, "Text", datePickerDialogFragment.options, new ListenerDispatcher(this, 21)).show();
                    return;
                } else {
                    AppUtils.showToast(1, datePickerDialogFragment.requireActivity(), "Please wait until getting data.");
                    return;
                }
            case 1:
                SummaryFragment datePickerDialogFragment2 = this.fragment;
                if (!datePickerDialogFragment2.loading) {
                    // selectedType's ID picks the picker: 1 a month, 2 a year, 3 a date range, 4 a
                    // single day; any other ID opens nothing.
                    int intValue = ((Integer) datePickerDialogFragment2.selectedType.get("ID")).intValue();
                    if (intValue == 1) {
                        Calendar calendar = Calendar.getInstance();
                        // Calendar fields 2, 5 and 1 are MONTH, DAY_OF_MONTH and YEAR; MONTH
                        // counts from 0, so March (2) is passed as 3. This branch passes true and
                        // the ID 2 branch false, and their results go to DateSetListener kinds 0
                        // and 1.
                        DatePickerFragment newInstance = DatePickerFragment.newInstance(calendar.get(2) + 1, calendar.get(5), calendar.get(1), true);
                        newInstance.onDateSetListener = new DateSetListener(this, 0);
                        newInstance.show(datePickerDialogFragment2.requireActivity().getSupportFragmentManager(), "MonthYearPickerDialog");
                        return;
                    } else if (intValue != 2) {
                        if (intValue == 3) {
                            // The range dialog opens on the fragment's current start and end
                            // dates; the chosen range returns via ResultHandler code 17.
                            new DateRangeDialog(datePickerDialogFragment2.requireActivity(), true, datePickerDialogFragment2.startDate, datePickerDialogFragment2.endDate, new ResultHandler(this, 17)).show();
                            return;
                        } else if (intValue != 4) {
                            return;
                        } else {
                            androidx.fragment.app.FragmentActivity host = datePickerDialogFragment2.requireActivity();
                            ListenerDispatcher listenerDispatcher = new ListenerDispatcher(this, 22);
                            Calendar calendar2 = Calendar.getInstance();
                            // Unlike the fragment pickers above, the platform DatePickerDialog
                            // takes the 0-based month as is, so there is no +1 here.
                            int year = calendar2.get(1);
                            int month = calendar2.get(2);
                            int day = calendar2.get(5);
                            // Both a chosen day (through DatePickerHandler code 5) and a cancel
                            // (through CancelListener) reach the same ListenerDispatcher code 22.
                            DatePickerDialog datePickerDialog = new DatePickerDialog(host, new DatePickerHandler(listenerDispatcher, 5), year, month, day);
                            datePickerDialog.setOnCancelListener(new CancelListener(listenerDispatcher, 0));
                            datePickerDialog.show();
                            return;
                        }
                    } else {
                        Calendar calendar3 = Calendar.getInstance();
                        DatePickerFragment newInstance2 = DatePickerFragment.newInstance(calendar3.get(2) + 1, calendar3.get(5), calendar3.get(1), false);
                        newInstance2.onDateSetListener = new DateSetListener(this, 1);
                        newInstance2.show(datePickerDialogFragment2.requireActivity().getSupportFragmentManager(), "MonthYearPickerDialog");
                        return;
                    }
                } else {
                    AppUtils.showToast(1, datePickerDialogFragment2.requireActivity(), "Please wait until getting data.");
                    return;
                }
            // The three popup branches differ only in the item list (reportItems, detailItems,
            // balanceItems), the horizontal offset and the code 0, 1 or 2 handed to
            // GenericItemClickListener; all share the same width resource.
            case 2:
                SummaryFragment datePickerDialogFragment3 = this.fragment;
                datePickerDialogFragment3.getClass();
                ListPopupWindow listPopupWindow = new ListPopupWindow(datePickerDialogFragment3.requireActivity());
                IconListAdapter iconListAdapter = new IconListAdapter(datePickerDialogFragment3.requireActivity(), datePickerDialogFragment3.reportItems, 1);
                // Anchoring to the clicked view places the popup relative to that button.
                listPopupWindow.setAnchorView(view);
                int dimensionPixelSize = datePickerDialogFragment3.getResources().getDimensionPixelSize(2131099799);
                datePickerDialogFragment3.getResources().getDimensionPixelSize(2131099794);
                listPopupWindow.setWidth(dimensionPixelSize);
                listPopupWindow.setAdapter(iconListAdapter);
                // The popup itself is passed to the item listener along with the fragment, so the
                // listener can act on both.
                listPopupWindow.setOnItemClickListener(new GenericItemClickListener(0, datePickerDialogFragment3, listPopupWindow));
                listPopupWindow.show();
                return;
            case 3:
                SummaryFragment datePickerDialogFragment4 = this.fragment;
                datePickerDialogFragment4.getClass();
                ListPopupWindow listPopupWindow2 = new ListPopupWindow(datePickerDialogFragment4.requireActivity());
                IconListAdapter iconListAdapter2 = new IconListAdapter(datePickerDialogFragment4.requireActivity(), datePickerDialogFragment4.detailItems, 1);
                listPopupWindow2.setAnchorView(view);
                int dimensionPixelSize2 = datePickerDialogFragment4.getResources().getDimensionPixelSize(2131099799);
                int dimensionPixelSize3 = datePickerDialogFragment4.getResources().getDimensionPixelSize(2131099801);
                listPopupWindow2.setWidth(dimensionPixelSize2);
                // A negative offset moves the popup left by that dimension.
                listPopupWindow2.setHorizontalOffset(-dimensionPixelSize3);
                listPopupWindow2.setAdapter(iconListAdapter2);
                listPopupWindow2.setOnItemClickListener(new GenericItemClickListener(1, datePickerDialogFragment4, listPopupWindow2));
                listPopupWindow2.show();
                return;
            default:
                SummaryFragment datePickerDialogFragment5 = this.fragment;
                datePickerDialogFragment5.getClass();
                ListPopupWindow listPopupWindow3 = new ListPopupWindow(datePickerDialogFragment5.requireActivity());
                IconListAdapter iconListAdapter3 = new IconListAdapter(datePickerDialogFragment5.requireActivity(), datePickerDialogFragment5.balanceItems, 1);
                listPopupWindow3.setAnchorView(view);
                int dimensionPixelSize4 = datePickerDialogFragment5.getResources().getDimensionPixelSize(2131099799);
                int dimensionPixelSize5 = datePickerDialogFragment5.getResources().getDimensionPixelSize(2131099796);
                listPopupWindow3.setWidth(dimensionPixelSize4);
                listPopupWindow3.setHorizontalOffset(-dimensionPixelSize5);
                listPopupWindow3.setAdapter(iconListAdapter3);
                listPopupWindow3.setOnItemClickListener(new GenericItemClickListener(2, datePickerDialogFragment5, listPopupWindow3));
                listPopupWindow3.show();
                return;
        }
    }

    private final void clearState() {
    }

    private final void resetState() {
    }

    private final void releaseState() {
    }

    private final void skipRefresh() {
    }

    private final void skipUpdate() {
    }

    private final void skipItems(ArrayList list) {
    }

    @Override
    public final void onDetailsLoaded(HashMap hashMap, HashMap hashMap2) {
        // Casts target to Order_Return_Activity whatever the kind and reads only the first map.
        // The dealer id and name are stored before loadOrderReturnList, which is called last.
        int result = ((Integer) hashMap.get("DealerID")).intValue();
        ((Order_Return_Activity) this.target).dealerId = result;
        ((Order_Return_Activity) this.target).dealerName = StringUtils.asString(hashMap.get("DealerCompanyName"));
        ((Order_Return_Activity) this.target).dealerNameView.setText(((Order_Return_Activity) this.target).dealerName);
        ((Order_Return_Activity) this.target).loadOrderReturnList();
    }

    @Override
    public final void onError(int i, String str) {
        // Each branch first closes the screen's progress dialog if it is showing, so an error
        // never leaves a spinner up. Kind 4, the feed map, stops there; the others offer Retry
        // through ActivityCallback codes 16 and 27.
        switch (this.kind) {
            case 0:
                if (((Leave_Add_Activity) target).progressDialog != null && ((Leave_Add_Activity) target).progressDialog.isShowing()) {
                    ((Leave_Add_Activity) target).progressDialog.close();
                }
                new ErrorDialog((Leave_Add_Activity) target, i, str, "Cancel", "Retry", new ActivityCallback(this, 16)).show();
                return;
            case 4:
                if (((FeedMapFragment) target).dataHelper != null && ((FeedMapFragment) target).dataHelper.isShowing()) {
                    ((FeedMapFragment) target).dataHelper.close();
                }
                return;
            default:
                if (((Meeting_Schedule_Activity) target).progressDialog != null && ((Meeting_Schedule_Activity) target).progressDialog.isShowing()) {
                    ((Meeting_Schedule_Activity) target).progressDialog.close();
                }
                new ErrorDialog((Meeting_Schedule_Activity) target, i, str, "Cancel", "Retry", new ActivityCallback(this, 27)).show();
                return;
        }
    }

    @Override
    public final void onSuccess2(String str) {
        switch (this.kind) {
            case 0:
                // dismissAndGetStatus closes the dialog and logs under "Leave"; an int above 0
                // counts as success and closes the screen, while 0 or a negative value shows the
                // server's message and keeps the form open.
                int i2 = RequestParams.dismissAndGetStatus(((Leave_Add_Activity) target).progressDialog, "=", str, "Leave", str);
                if (i2 > 0) {
                    AppUtils.showToast(1, ((Leave_Add_Activity) target).getApplicationContext(), ((Leave_Add_Activity) target).getResources().getString(2131887265));
                    ((Leave_Add_Activity) target).finish();
                } else {
                    String errorMessage = StringUtils.normalize(AppUtils.getMessage(str));
                    AppUtils.showToast(1, ((Leave_Add_Activity) target).getApplicationContext(), errorMessage);
                }
                return;
            case 4:
                ((FeedMapFragment) target).dataHelper.close();
                if (AppUtils.isSuccess(str)) {
                    // feedItems is replaced only on a success reply; otherwise the previous list
                    // stays and is redrawn below.
                    String jsonData = StringUtils.normalize(AppUtils.getData(str));
                    ((FeedMapFragment) target).feedItems = AppUtils.parseList(jsonData, "");
                }
                // requireActivity throws when the fragment is detached, and the cast fails under
                // any host but HomeActivity; the catch absorbs both and skips the redraw.
                try {
                    HomeActivity parentTab = ((HomeActivity) ((FeedMapFragment) target).requireActivity());
                    // The list is rebuilt only while the home screen reports isVisible.
                    if (parentTab.isVisible) {
                        EmployeeListAdapter adapter = new EmployeeListAdapter((FeedMapFragment) target);
                        ((FeedMapFragment) target).feedList.setAdapter(adapter);

                        final Handler handler = new Handler(Looper.getMainLooper());
                        // TaskRunner code 9 is posted 300 ms later on the main looper, after the
                        // new adapter is already in place.
                        Runnable adapterRunnable = new TaskRunner(this, handler, 9, false);
                        handler.postDelayed(adapterRunnable, 300);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            default:
                // Meeting schedule: schedules are parsed only on a success reply, but
                // loadEmployees runs either way, so the screen carries on with its old schedules
                // after a failed reply.
                RequestParams.logResponse("=", str, "Meeting");
                ((Meeting_Schedule_Activity) target).progressDialog.close();
                if (AppUtils.isSuccess(str)) {
                    String allSchedules = StringUtils.normalize(AppUtils.getData(str));
                    ((Meeting_Schedule_Activity) target).allSchedules = RequestParams.logAndParse("=", allSchedules, "Meeting", allSchedules);
                }
                ((Meeting_Schedule_Activity) target).loadEmployees();
                return;
        }
    }

    @Override
    public final void onDateSelected(Date date) {
        // Kind 14 fills the meeting date, kind 27 the order return's reference date, and every
        // other kind its return date.
        switch (this.kind) {
            case 14:
                ((MeetingAddClickListener) target).activity.dateView.setText(AppUtils.formatDate(date));
                return;
            case 27:
                ((OrderReturnClickListener2) target).activity.refDate = date;
                ((OrderReturnClickListener2) target).activity.refDateInput.setText(AppUtils.formatShortDate(date));
                return;
            default:
                ((OrderReturnClickListener2) target).activity.returnDate = date;
                ((OrderReturnClickListener2) target).activity.returnDateInput.setText(AppUtils.formatShortDate(date));
                return;
        }
    }

    @Override
    public final void onRetry() {
        // Also reached through onConfirm. Kind 6 closes MainActivity instead of retrying; kind 23
        // and the default reach their activity through the target's own target field.
        switch (this.kind) {
            case 5:
                ((LoginCallback) target).activity.reload();
                return;
            case 6:
                ((MainActivity) target).finish();
                return;
            case 10:
                ((MeetingCloseCallback) target).target.reloadData();
                return;
            case 12:
                ((MeetingCloseCallback) target).target.reloadList();
                return;
            case 19:
                ((NewPartyCallbacks) target).activity.reload();
                return;
            case 23:
                ((NewParty_Visit_Activity) ((EventDispatcher) target).target).loadVisits();
                return;
            default:
                // Overwrites the cached notifications with an empty string, then reruns UiTask
                // code 11; apply() updates the in-memory preferences at once, so the task sees the
                // cleared value before the disk write ends.
                SharedPreferences.Editor editor = ((NotificationActivity) ((ActionClickListener) target).target).getApplicationContext().getSharedPreferences("Session_OfflineData", 0).edit();
                editor.putString("Notification_OfflineData", "");
                editor.apply();
                new UiTask((NotificationActivity) ((ActionClickListener) target).target, 11).execute();
                return;
        }
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onResult(HashMap hashMap) {
        // Each branch stores the picked map on its screen first and then triggers that screen's
        // refresh, so the refresh sees the new selection.
        switch (this.kind) {
            case 2:
                ((LedgerClickListener) target).activity.serviceParams = hashMap;
                // The map's Title is shown in openLabel before the report reloads.
                RequestParams.showValue(hashMap, "Title", ((LedgerClickListener) target).activity.openLabel);
                ((LedgerClickListener) target).activity.reloadReport();
                return;
            case 15:
                ((TourClickListener) target).activity.employeeFilter = hashMap;
                ((TourClickListener) target).activity.updateDateLabel();
                ((TourClickListener) target).activity.loadTourPlans();
                return;
            case 20:
                ((NewPartyClickListener) target).activity.selectedGroups = hashMap;
                FormUtils.setTextFromMap(((NewPartyClickListener) target).activity.dealerPicker, "TempGroupName", hashMap);
                return;
            // A new filter restarts paging: priority filter cleared, more pages allowed and page
            // index back to 1, so loadDealers starts from the first page instead of the old
            // filter's position.
            case 22:
                ((NewPartyClickListener2) target).activity.filterMap = hashMap;
                ((NewPartyClickListener2) target).activity.priorityFilter = "";
                ((NewPartyClickListener2) target).activity.hasMorePages = true;
                ((NewPartyClickListener2) target).activity.pageIndex = 1;
                ((NewPartyClickListener2) target).activity.loadDealers();
                return;
            // Order return: the picked item map is stored before fetchDealers runs.
            default:
                ((OrderReturnClickListener) target).activity.itemMap = hashMap;
                ((OrderReturnClickListener) target).activity.fetchDealers();
                return;
        }
    }

    @Override
    public final void onDismiss4() {
        // Only kind 6 acts, closing MainActivity; kind 5 and every other kind ignore the
        // dismissal.
        switch (this.kind) {
            case 5:
                break;
            case 6:
                ((MainActivity) target).finish();
                break;
            default:
                return;
        }
    }

    @Override
    public final void onResult2(ArrayList arrayList) {
        switch (this.kind) {
            case 3: {
                // An empty list leaves serviceParams unchanged; otherwise the first entry becomes
                // the active report and its Title is shown. The ApiClient request (code 6,
                // replying to CallbackRouter2 code 29) starts in both cases.
                LedgerActivity activity = (LedgerActivity) target;
                activity.fileList = arrayList;
                if (arrayList.size() > 0) {
                    activity.serviceParams = (HashMap) activity.fileList.get(0);
                    RequestParams.showValue(activity.serviceParams, "Title", activity.openLabel);
                }
                ApiClient client = new ApiClient(6, activity.getApplicationContext(), new CallbackRouter2(activity, 29));
                new DataLoadTask(client, 1).execute();
                return;
            }
            case 17: {
                Log.e("MapSize", "" + arrayList.size());
                // Every map is scanned, so if several carry IsPartySelectionInDayStart the last
                // one decides. The view shows for "1" or any value containing "true" in any case:
                // "True" shows it, "0" hides it.
                for (int i = 0; i < arrayList.size(); i++) {
                    HashMap map = (HashMap) arrayList.get(i);
                    for (String key : (Set<String>) map.keySet()) {
                        if (key.equals("IsPartySelectionInDayStart")) {
                            String value = StringUtils.asString(map.get(key));
                            boolean isOne = value.equals("1");
                            MyTour_Add_Activity activity = (MyTour_Add_Activity) target;
                            if (!isOne && !value.toLowerCase(Locale.ROOT).contains("true")) {
                                activity.partySelectionView.setVisibility(View.GONE);
                            } else {
                                activity.partySelectionView.setVisibility(View.VISIBLE);
                            }
                            Log.e("key", "=".concat(key));
                            Log.e("sValue", "=".concat(value));
                        }
                    }
                }
                return;
            }
            default:
                ((NewParty_Activity) target).selectedPartyIds = arrayList;
                return;
        }
    }

    @Override
    public final void onGalleryChosen() {
        // Kinds 7 and 8 do the same. Each branch first replaces the process's StrictMode VM policy
        // with one built with no options; if that throws, the trace is printed and the picker
        // still opens.
        switch (this.kind) {
            case 7: {
                try {
                    StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                    StrictMode.setVmPolicy(builder.build());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Picks from MediaStore's external storage volume, which holds the user's photos.
                Intent photoPickIntent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                ((MeetingPhotoClickListener) target).activity.photoPickLauncher.launch(photoPickIntent);
                return;
            }
            case 8: {
                try {
                    StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                    StrictMode.setVmPolicy(builder.build());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Intent photoPickIntent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                ((MeetingPhotoClickListener) target).activity.photoPickLauncher.launch(photoPickIntent);
                return;
            }
            case 18: {
                try {
                    StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                    StrictMode.setVmPolicy(builder.build());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Intent photoPickIntent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                ((NewPartyClickListener) target).activity.photoLauncher.launch(photoPickIntent);
                return;
            }
            default: {
                try {
                    StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                    StrictMode.setVmPolicy(builder.build());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Intent photoPickIntent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                // The order return's gallery launcher; OrderReturnCallbacks2 reads the picked image.
                ((OrderReturnClickListener2) target).activity.report_dispatch_activity_req.launch(photoPickIntent);
                return;
            }
        }
    }

    @Override
    public final void onEmployeesSelected(ArrayList arrayList) {
        switch (this.kind) {
            case 16:
                ((TourAddClickListener) target).activity.pendingItems = arrayList;
                if (arrayList.size() == 0) {
                    ((TourAddClickListener) target).activity.placeholderView.setVisibility(View.GONE);
                } else {
                    ((TourAddClickListener) target).activity.placeholderView.setVisibility(View.VISIBLE);
                }
                TourDealerAdapter adapter = new TourDealerAdapter(((TourAddClickListener) target).activity, 1);
                ((TourAddClickListener) target).activity.tourList.setAdapter(adapter);
                new BackgroundTask(((TourAddClickListener) target).activity, 25).execute();
                return;
            default:
                return;
        }
    }

    @Override
    public final void onActivityResult(Object obj) {
        // Casts target to MeetingPhotosActivity whatever the kind.
        ActivityResult result = (ActivityResult) obj;

        // -1 is Activity.RESULT_OK; a cancelled pick changes nothing.
        if (result.getResultCode() == -1) {
            try {
                Intent data = result.getData();
                if (data != null) {
                    Uri imageUri = data.getData();

                    // Decodes the picked image from its content URI; an unreadable URI throws and
                    // is caught below, leaving every photo field as it was.
                    Bitmap imageBitmap = MediaStore.Images.Media.getBitmap(((MeetingPhotosActivity) target).getApplicationContext().getContentResolver(), imageUri);
                    if (imageBitmap != null) {
                        // photoIndex picks the slot: 1 the bill, 2 to 6 meeting photos 1 to 5, and
                        // each slot keeps both the preview and a Base64 copy. Any other index
                        // decodes the image and discards it.
                        if (((MeetingPhotosActivity) target).photoIndex == 1) {
                            ((MeetingPhotosActivity) target).billImageView.setImageBitmap(imageBitmap);
                            ((MeetingPhotosActivity) target).billImage = AppUtils.toBase64(imageBitmap);
                        } else if (((MeetingPhotosActivity) target).photoIndex == 2) {
                            ((MeetingPhotosActivity) target).meetingPhoto1View.setImageBitmap(imageBitmap);
                            ((MeetingPhotosActivity) target).meetingPhoto1 = AppUtils.toBase64(imageBitmap);
                        } else if (((MeetingPhotosActivity) target).photoIndex == 3) {
                            ((MeetingPhotosActivity) target).meetingPhoto2View.setImageBitmap(imageBitmap);
                            ((MeetingPhotosActivity) target).meetingPhoto2 = AppUtils.toBase64(imageBitmap);
                        } else if (((MeetingPhotosActivity) target).photoIndex == 4) {
                            ((MeetingPhotosActivity) target).meetingPhoto3View.setImageBitmap(imageBitmap);
                            ((MeetingPhotosActivity) target).meetingPhoto3 = AppUtils.toBase64(imageBitmap);
                        } else if (((MeetingPhotosActivity) target).photoIndex == 5) {
                            ((MeetingPhotosActivity) target).meetingPhoto4View.setImageBitmap(imageBitmap);
                            ((MeetingPhotosActivity) target).meetingPhoto4 = AppUtils.toBase64(imageBitmap);
                        } else if (((MeetingPhotosActivity) target).photoIndex == 6) {
                            ((MeetingPhotosActivity) target).meetingPhoto5View.setImageBitmap(imageBitmap);
                            ((MeetingPhotosActivity) target).meetingPhoto5 = AppUtils.toBase64(imageBitmap);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onTimeChosen(String str) {
        // Kind 1 stores the time as the leave's fromTime and shows it in toDateInput; the default
        // only shows it on the meeting-close screen and stores nothing.
        switch (this.kind) {
            case 1:
                ((LeaveAddClickListener) target).activity.fromTime = str;
                ((LeaveAddClickListener) target).activity.toDateInput.setText(str);
                return;
            default:
                ((MeetingCloseClickListener) target).activity.timeView.setText(str);
                return;
        }
    }

    @Override
    public final void onLater() {
    }

    @Override
    public final void onCameraChosen() {
        // Uses the same kinds as onGalleryChosen (7 and 8 alike, 18, then the rest) but opens
        // Camera_Activity through the launcher each branch names.
        switch (this.kind) {
            case 7: {
                Intent cameraIntent = new Intent(((MeetingPhotoClickListener) target).activity, Camera_Activity.class);
                ((MeetingPhotoClickListener) target).activity.photoCaptureLauncher.launch(cameraIntent);
                return;
            }
            case 8: {
                Intent cameraIntent = new Intent(((MeetingPhotoClickListener) target).activity, Camera_Activity.class);
                ((MeetingPhotoClickListener) target).activity.photoCaptureLauncher.launch(cameraIntent);
                return;
            }
            case 18: {
                Intent cameraIntent = new Intent(((NewPartyClickListener) target).activity, Camera_Activity.class);
                ((NewPartyClickListener) target).activity.galleryLauncher.launch(cameraIntent);
                return;
            }
            default: {
                // The order return's camera launcher; OrderReturnCallbacks reads the photo file.
                Intent cameraIntent = new Intent(((OrderReturnClickListener2) target).activity, Camera_Activity.class);
                ((OrderReturnClickListener2) target).activity.Activity_Req.launch(cameraIntent);
                return;
            }
        }
    }

    /**
     * MessageDialog's OK: the notification screen's Clear (kind 24) empties the stored history.
     */
    @Override
    public final void onConfirm() {
        // Shares onRetry's switch, so confirm and retry do the same thing for a given kind.
        onRetry();
    }
}
