/*
 * A single callback object whose mode, fixed at construction, decides what each interface method
 * does and what type target is cast to. In onSuccess2, modes 0 to 15 follow one pattern. A reply
 * that passes its check is cleaned and saved in an ApiClient cache under a fixed key. Then, only
 * if the owner's list is still empty, the cache is parsed, stored on the owner and pushed to the
 * client's listener. The default mode fills a product dropdown instead, and the other methods
 * react to date ranges, dialog picks, camera or gallery choices and picked images. Because target
 * is an untyped Object, a mode paired with the wrong target fails with a ClassCastException when
 * the callback runs.
 */
package app.data;

import app.api.ApiClient;
import app.request.RequestParams;
import app.dialog.CaptureCallback;
import app.dialog.DateRangeListener;
import app.dialog.SelectionCallback2;
import app.listener.DropdownFocusListener;
import app.listener.FormUtils;
import app.ui2.ActivityClickHandler;
import app.ui2.AddActivityClickListener;
import app.ui2.AddDealerCallback;
import app.ui2.AddDealerClickListener;
import app.ui2.AddOrderClickListener;
import app.ui2.ClickHandler;
import app.ui2.DocumentTask;
import app.ui2.OrderActionClickListener;
import app.ui2.SummaryFragment;
import app.util.AppUtils;
import app.util.DateCallback;
import app.util.ResultCallback;
import app.util.StringUtils;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.employee.camera.Camera_Activity;
import com.employee.tracker.Activity_Activity;
import com.employee.tracker.Activity_Add_Activity;
import com.employee.tracker.Agronomy_Visit_Add_Activity;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

public final class ResultHandler implements ResultCallback, DateRangeListener, ListCallback, DateCallback, CaptureCallback, ActivityResultCallback, SelectionCallback2, app.dialog.ResultCallback {
    /**
     * Read by each switch; unknown values fall through to the default branch of that method.
     */
    public final int mode;
    /**
     * The object each mode acts on, cast anew at every use: a task, adapter, loader, click
     * listener or activity depending on mode.
     */
    public Object target;

    public ResultHandler() {
        // Sets mode 16, which no switch names, so every method takes its default branch, and
        // target stays null.
        this.mode = 16;
    }

    public ResultHandler(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    /**
     * Errors reported through this interface are ignored in every mode.
     */
    @Override // app.dialog.ResultCallback
    public void onError(int error, String message) {
    }

    @Override // app.dialog.DateRangeListener
    public void onDateRangeChanged(Date from, Date to) {
        // Mode 17 works on a ClickHandler's summary fragment; every other mode works on an
        // ActivityClickHandler's activity.
        switch (this.mode) {
            case 17:
                SummaryFragment fragment = ((ClickHandler) this.target).fragment;
                fragment.startDate = from;
                fragment.endDate = to;
                // The range is shown as two formatted dates joined by " To ", and the helper is
                // reset before fetchSummaryList so the fetch starts from its reset state with the
                // new dates already set.
                fragment.dateView.setText(AppUtils.formatDate(((ClickHandler) this.target).fragment.startDate) + " To " + AppUtils.formatDate(((ClickHandler) this.target).fragment.endDate));
                ((ClickHandler) this.target).fragment.dataHelper.reset();
                ((ClickHandler) this.target).fragment.fetchSummaryList();
                return;
            default:
                Activity_Activity activity_Activity = ((ActivityClickHandler) this.target).activity;
                activity_Activity.fromDate = from;
                activity_Activity.toDate = to;
                // Both dates are set on the activity before the summary refresh and reload, which
                // read them.
                activity_Activity.refreshSummary();
                ((ActivityClickHandler) this.target).activity.loadActivities();
                return;
        }
    }

    @Override // app.util.ResultCallback
    public void onSuccess2(String str) {
        // Target types by mode: 0 to 2 PaymentModeState, 3 to 10 ComplainListAdapter, 11 to 13
        // MenuDataLoader, 14 DataLoadTask2, 15 DataLoadTask, anything else DocumentTask.
        switch (this.mode) {
            case 0:
                // Only a reply passing isValidResponse is saved; otherwise the older "QRType"
                // entry stays and is what gets parsed below.
                if (AppUtils.isValidResponse(str)) {
                    ((PaymentModeState) this.target).holder.saveCache(StringUtils.clean(AppUtils.extractResult(str)), "QRType");
                }
                // Parsing and delivery happen only while items is empty, so a list already shown
                // from cache is not replaced now and the fresh data waits in the cache.
                if (((PaymentModeState) this.target).items.size() == 0) {
                    ApiClient client = ((PaymentModeState) this.target).holder;
                    ArrayList<HashMap<String, String>> list = AppUtils.parseTable(client.readCache("QRType"), "");
                    ((PaymentModeState) this.target).items = list;
                    ((ListCallback) client.listener).onResult2(list);
                    return;
                }
                return;
            case 1:
                if (AppUtils.isValidResponse(str)) {
                    ((PaymentModeState) this.target).holder.saveCache(StringUtils.clean(AppUtils.extractResult(str)), "VisitType");
                }
                // Same pattern as mode 0, with the key "VisitType".
                if (((PaymentModeState) this.target).items.size() == 0) {
                    ApiClient client = ((PaymentModeState) this.target).holder;
                    ArrayList<HashMap<String, String>> list = AppUtils.parseTable(client.readCache("VisitType"), "");
                    ((PaymentModeState) this.target).items = list;
                    ((ListCallback) client.listener).onResult2(list);
                    return;
                }
                return;
            case 2:
                if (AppUtils.isValidResponse(str)) {
                    ((PaymentModeState) this.target).holder.saveCache(StringUtils.clean(AppUtils.extractResult(str)), "VehicleType");
                }
                if (((PaymentModeState) this.target).items.size() == 0) {
                    ApiClient client = ((PaymentModeState) this.target).holder;
                    ArrayList<HashMap<String, String>> list = AppUtils.parseTable(client.readCache("VehicleType"), "");
                    ((PaymentModeState) this.target).items = list;
                    ((ListCallback) client.listener).onResult2(list);
                    return;
                }
                return;
            case 3:
                if (AppUtils.isValidResponse(str)) {
                    ((ComplainListAdapter) this.target).host.saveCache(StringUtils.clean(AppUtils.extractResult(str)), "sVehicleTypeExpense59");
                }
                // Mode 3 and the following modes up to 10 apply the mode 0 pattern to a
                // ComplainListAdapter, using its host as the client.
                if (((ComplainListAdapter) this.target).items.size() == 0) {
                    ApiClient client = ((ComplainListAdapter) this.target).host;
                    ArrayList<HashMap<String, String>> list = AppUtils.parseTable(client.readCache("sVehicleTypeExpense59"), "");
                    ((ComplainListAdapter) this.target).items = list;
                    ((ListCallback) client.listener).onResult2(list);
                    return;
                }
                return;
            case 4:
                if (AppUtils.isValidResponse(str)) {
                    ((ComplainListAdapter) this.target).host.saveCache(StringUtils.clean(AppUtils.extractResult(str)), "TourType");
                }
                if (((ComplainListAdapter) this.target).items.size() == 0) {
                    ApiClient client = ((ComplainListAdapter) this.target).host;
                    ArrayList<HashMap<String, String>> list = AppUtils.parseTable(client.readCache("TourType"), "");
                    ((ComplainListAdapter) this.target).items = list;
                    ((ListCallback) client.listener).onResult2(list);
                    return;
                }
                return;
            case 5:
                // Here the save is gated by FormUtils.logAndCheck with the label "Decision"
                // instead of isValidResponse.
                if (FormUtils.logAndCheck("=", str, "Decision", str)) {
                    ((ComplainListAdapter) this.target).host.saveCache(StringUtils.clean(AppUtils.extractResult(str)), "FollowUpDecision");
                }
                if (((ComplainListAdapter) this.target).items.size() == 0) {
                    ApiClient client = ((ComplainListAdapter) this.target).host;
                    ArrayList<HashMap<String, String>> list = AppUtils.parseTable(client.readCache("FollowUpDecision"), "");
                    ((ComplainListAdapter) this.target).items = list;
                    ((ListCallback) client.listener).onResult2(list);
                    return;
                }
                return;
            case 6:
                if (AppUtils.isValidResponse(str)) {
                    ((ComplainListAdapter) this.target).host.saveCache(StringUtils.clean(AppUtils.extractResult(str)), "ReviewResult");
                }
                if (((ComplainListAdapter) this.target).items.size() == 0) {
                    ApiClient client = ((ComplainListAdapter) this.target).host;
                    ArrayList<HashMap<String, String>> list = AppUtils.parseTable(client.readCache("ReviewResult"), "");
                    ((ComplainListAdapter) this.target).items = list;
                    ((ListCallback) client.listener).onResult2(list);
                    return;
                }
                return;
            case 7:
                if (AppUtils.isValidResponse(str)) {
                    ((ComplainListAdapter) this.target).host.saveCache(StringUtils.clean(AppUtils.extractResult(str)), "PROD_GETCROPCODES");
                }
                if (((ComplainListAdapter) this.target).items.size() == 0) {
                    ApiClient client = ((ComplainListAdapter) this.target).host;
                    // Mode 7 passes "Table" as parseTable's second argument, where modes 0 to 6
                    // pass an empty string.
                    ArrayList<HashMap<String, String>> list = AppUtils.parseTable(client.readCache("PROD_GETCROPCODES"), "Table");
                    ((ComplainListAdapter) this.target).items = list;
                    ((ListCallback) client.listener).onResult2(list);
                    return;
                }
                return;
            case 8:
                if (FormUtils.logAndCheck("", str, "GETCOUNTRYResult", str)) {
                    ((ComplainListAdapter) this.target).host.saveCache(StringUtils.clean(AppUtils.extractResult(str)), "GETCOUNTRY");
                }
                if (((ComplainListAdapter) this.target).items.size() == 0) {
                    ApiClient client = ((ComplainListAdapter) this.target).host;
                    // From mode 8 on, the cache is read with parseList instead of parseTable.
                    ArrayList<HashMap<String, String>> list = AppUtils.parseList(client.readCache("GETCOUNTRY"));
                    ((ComplainListAdapter) this.target).items = list;
                    ((ListCallback) client.listener).onResult2(list);
                    return;
                }
                return;
            case 9:
                if (FormUtils.logAndCheck("", str, "PROFITCENTER", str)) {
                    ((ComplainListAdapter) this.target).host.saveCache(StringUtils.clean(AppUtils.extractResult(str)), "PROFITCENTER");
                }
                if (((ComplainListAdapter) this.target).items.size() == 0) {
                    ApiClient client = ((ComplainListAdapter) this.target).host;
                    ArrayList<HashMap<String, String>> list = AppUtils.parseList(client.readCache("PROFITCENTER"));
                    ((ComplainListAdapter) this.target).items = list;
                    ((ListCallback) client.listener).onResult2(list);
                    return;
                }
                return;
            case 10:
                if (FormUtils.logAndCheck("=", str, "MenuResult", str)) {
                    ((ComplainListAdapter) this.target).host.saveCache(StringUtils.clean(AppUtils.extractResult(str)), "Menu");
                }
                if (((ComplainListAdapter) this.target).items.size() == 0) {
                    ApiClient client = ((ComplainListAdapter) this.target).host;
                    ArrayList<HashMap<String, String>> list = AppUtils.parseList(client.readCache("Menu"));
                    ((ComplainListAdapter) this.target).items = list;
                    ((ListCallback) client.listener).onResult2(list);
                    return;
                }
                return;
            case 11:
                if (AppUtils.isValidResponse(str)) {
                    ((MenuDataLoader) this.target).host.saveCache(StringUtils.clean(AppUtils.extractResult(str)), "ORDERTYPES");
                }
                // Modes 11 to 13 apply the same pattern to a MenuDataLoader.
                if (((MenuDataLoader) this.target).items.size() == 0) {
                    ApiClient client = ((MenuDataLoader) this.target).host;
                    ArrayList<HashMap<String, String>> list = AppUtils.parseList(client.readCache("ORDERTYPES"));
                    ((MenuDataLoader) this.target).items = list;
                    ((ListCallback) client.listener).onResult2(list);
                    return;
                }
                return;
            case 12:
                if (FormUtils.logAndCheck("=", str, "Cource", str)) {
                    ((MenuDataLoader) this.target).host.saveCache(StringUtils.clean(AppUtils.extractResult(str)), "NewPartyGroup");
                }
                if (((MenuDataLoader) this.target).items.size() == 0) {
                    ApiClient client = ((MenuDataLoader) this.target).host;
                    ArrayList<HashMap<String, String>> list = AppUtils.parseList(client.readCache("NewPartyGroup"));
                    ((MenuDataLoader) this.target).items = list;
                    ((ListCallback) client.listener).onResult2(list);
                    return;
                }
                return;
            case 13:
                if (AppUtils.isValidResponse(str)) {
                    ((MenuDataLoader) this.target).host.saveCache(StringUtils.clean(AppUtils.extractResult(str)), "GETLEAVETYPES");
                }
                if (((MenuDataLoader) this.target).items.size() == 0) {
                    ApiClient client = ((MenuDataLoader) this.target).host;
                    ArrayList<HashMap<String, String>> list = AppUtils.parseList(client.readCache("GETLEAVETYPES"));
                    ((MenuDataLoader) this.target).items = list;
                    ((ListCallback) client.listener).onResult2(list);
                    return;
                }
                return;
            case 14:
                // The key is the task's own message, for example "ImageGallery3", which matches
                // what DataLoadTask2 read in doInBackground; delivery happens only if that read
                // gave no rows.
                if (FormUtils.logAndCheck("=", str, "IMAGEGALLERY", str)) {
                    ((ApiClient) ((DataLoadTask2) this.target).owner).saveCache(StringUtils.clean(AppUtils.extractResult(str)), ((DataLoadTask2) this.target).message);
                }
                if (((ArrayList) ((DataLoadTask2) this.target).result).size() == 0) {
                    DataLoadTask2 task = (DataLoadTask2) this.target;
                    // The task's result is replaced with the freshly cached list before it is
                    // passed to the listener.
                    task.result = AppUtils.parseList(((ApiClient) task.owner).readCache(task.message));
                    ((ListCallback) ((ApiClient) task.owner).listener).onResult2((ArrayList) task.result);
                    return;
                }
                return;
            case 15:
                if (FormUtils.logAndCheck("=", str, "GETUPLOADEDFILES", str)) {
                    ((DataLoadTask) this.target).owner.saveCache(StringUtils.clean(AppUtils.extractResult(str)), "DocumentFileList");
                }
                if (((DataLoadTask) this.target).items.size() == 0) {
                    DataLoadTask task = (DataLoadTask) this.target;
                    ApiClient client = task.owner;
                    ArrayList<HashMap<String, String>> list = AppUtils.parseList(client.readCache("DocumentFileList"));
                    task.items = list;
                    ((ListCallback) client.listener).onResult2(list);
                    return;
                }
                return;
            default:
                DocumentTask documentTask = (DocumentTask) this.target;
                ((Agronomy_Visit_Add_Activity) documentTask.host).isLoaded = false;
                Log.e("ProductAuto", "=" + str);
                String cleaned = StringUtils.clean(AppUtils.extractResult(str));
                // The parsed rows become stageList, and seasonList is rebuilt from scratch so
                // earlier codes do not remain.
                ArrayList<HashMap<String, String>> products = RequestParams.logAndParse("=", cleaned, "ProductAuto", cleaned);
                Agronomy_Visit_Add_Activity activity = (Agronomy_Visit_Add_Activity) documentTask.host;
                activity.stageList = products;
                activity.seasonList = new ArrayList<>();
                // The loop header has no increment: addValueToList gets i and 1 and returns the
                // next index, collecting each row's "Code" value into seasonList.
                for (int i = 0; i < activity.stageList.size(); ) {
                    i = FormUtils.addValueToList((HashMap) activity.stageList.get(i), "Code", activity.seasonList, i, 1);
                }
                activity.hybridInput.setAdapter(new ArrayAdapter(activity, 2131492925, activity.seasonList));
                MaterialAutoCompleteTextView materialAutoCompleteTextView = activity.hybridInput;
                // The adapter is attached first, then a DropdownFocusListener with mode 6 is set
                // on the same field.
                materialAutoCompleteTextView.setOnFocusChangeListener(new DropdownFocusListener(materialAutoCompleteTextView, 6));
                return;
        }
    }

    @Override // app.util.DateCallback
    public void onDateSelected(Date date) {
        // Every mode treats target as an AddActivityClickListener here, storing the date and
        // showing it formatted.
        Activity_Add_Activity activity_Add_Activity = ((AddActivityClickListener) this.target).activity;
        activity_Add_Activity.activityDate = date;
        activity_Add_Activity.dateInput.setText(AppUtils.formatDate(date));
    }

    /**
     * Has no effect in any mode.
     */
    public void onReset() {
    }

    @Override // app.dialog.SelectionCallback2
    public void onResult(HashMap map) {
        // Modes 23, 25, 26 and 27 each fill one field on a specific screen; any other mode stores
        // the pick as the order screen's employeeMap.
        switch (this.mode) {
            case 23:
                ((AddDealerClickListener) this.target).activity.customerTypeIds = map;
                // The whole map is kept for later use, and only its CustomerTypeName is shown.
                FormUtils.setTextFromMap(((AddDealerClickListener) this.target).activity.customerGroupInput, "CustomerTypeName", map);
                return;
            case 25:
                ((AddDealerClickListener) this.target).activity.companyTypeMap = map;
                ((AddDealerClickListener) this.target).activity.anniversaryInput.setText(StringUtils.toText(map.get("CountryName")));
                // After the country map is stored and shown, a new ApiClient of type 6 loads
                // states and reports to AddDealerCallback mode 2.
                new ApiClient(6, ((AddDealerClickListener) this.target).activity.getApplicationContext(), new AddDealerCallback(((AddDealerClickListener) this.target).activity, 2)).loadStates();
                return;
            case 26:
                ((OrderActionClickListener) this.target).activity.mapDepo = map;
                FormUtils.setTextFromMap(((OrderActionClickListener) this.target).activity.depotInput, "DepoName", map);
                return;
            case 27:
                ((AddOrderClickListener) this.target).activity.productMap = map;
                FormUtils.setTextFromMap(((AddOrderClickListener) this.target).activity.poNoInput, "DisplayText", ((AddOrderClickListener) this.target).activity.productMap);
                // One pick fills both the display text and the BVch_no reference fields.
                FormUtils.setTextFromMap(((AddOrderClickListener) this.target).activity.refNoInput, "BVch_no", ((AddOrderClickListener) this.target).activity.productMap);
                TextView refDateView = ((AddOrderClickListener) this.target).activity.refDateInput;
                String vchDate = StringUtils.toText(((AddOrderClickListener) this.target).activity.productMap.get("Vch_date"));
                // Drops the time part after the last space, if any
                String datePart;
                try {
                    // If there is no space, lastIndexOf returns -1 and substring throws, so the
                    // catch keeps the whole text.
                    datePart = vchDate.substring(0, vchDate.lastIndexOf(" "));
                } catch (Exception e) {
                    datePart = vchDate;
                }
                try {
                    DateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                    DateFormat outputFormat = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
                    try {
                        // The date part is read as yyyy-MM-dd and written as dd-MMM-yyyy with
                        // English month abbreviations.
                        vchDate = outputFormat.format(inputFormat.parse(datePart));
                    } catch (ParseException e) {
                        // Unparsable dates are shown as received
                    }
                } catch (Exception e) {
                    // On a ParseException vchDate keeps the full original text, time included;
                    // only other failures blank the field.
                    vchDate = "";
                }
                refDateView.setText(vchDate);
                ((AddOrderClickListener) this.target).activity.loadProductDetails();
                return;
            default:
                ((AddOrderClickListener) this.target).activity.employeeMap = map;
                FormUtils.setTextFromMap(((AddOrderClickListener) this.target).activity.schemeInput, "Text", ((AddOrderClickListener) this.target).activity.employeeMap);
                return;
        }
    }

    /** Closing the pick dialog without a choice leaves the screen as it is. */
    @Override // app.dialog.SelectionCallback2
    public void onCancel() {
    }

    /**
     * Every mode casts target to Activity_Activity and stores the list as its employees.
     */
    @Override // app.data.ListCallback
    public void onResult2(ArrayList list) {
        ((Activity_Activity) this.target).employees = list;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public void onActivityResult(Object obj) {
        ActivityResult result = (ActivityResult) obj;
        Activity_Add_Activity activity = (Activity_Add_Activity) this.target;
        // -1 is Activity.RESULT_OK, so cancelled picks change nothing.
        if (result.getResultCode() == -1) {
            try {
                Intent intent = result.getData();
                if (intent != null) {
                    Uri data = intent.getData();
                    // The picked URI is decoded into a bitmap; a null intent skips this, and any
                    // exception is only printed, leaving the photo unchanged.
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(activity.getApplicationContext().getContentResolver(), data);
                    if (bitmap != null) {
                        activity.photoView.setImageBitmap(bitmap);
                        // photoPath holds the text returned by encodeBitmap for the same bitmap
                        // that is shown.
                        activity.photoPath = AppUtils.encodeBitmap(bitmap);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override // app.dialog.CaptureCallback
    public void onCameraChosen() {
        // Mode 21 launches the camera screen through the activity screen's pickerLauncher; any
        // other mode uses the dealer screen's photoLauncher.
        switch (this.mode) {
            case 21:
                Intent intent = new Intent(((AddActivityClickListener) this.target).activity, Camera_Activity.class);
                ((AddActivityClickListener) this.target).activity.pickerLauncher.launch(intent);
                return;
            default:
                Intent intent2 = new Intent(((AddDealerClickListener) this.target).activity, Camera_Activity.class);
                ((AddDealerClickListener) this.target).activity.photoLauncher.launch(intent2);
                return;
        }
    }

    @Override // app.dialog.CaptureCallback
    public void onGalleryChosen() {
        switch (this.mode) {
            case 21:
                try {
                    // Replaces the VM policy with one built with no options before the pick intent
                    // starts; a failure is only printed.
                    StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // ACTION_PICK on external image storage lets the user choose an existing image.
                Intent intent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                ((AddActivityClickListener) this.target).activity.photoLauncher.launch(intent);
                return;
            default:
                try {
                    StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                Intent intent2 = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                ((AddDealerClickListener) this.target).activity.permissionLauncher.launch(intent2);
                return;
        }
    }
}
