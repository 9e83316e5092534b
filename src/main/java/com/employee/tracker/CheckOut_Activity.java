/*
 * Runs the network requests behind a dealer check-out screen. onCreate binds the views, reads the
 * dealer id from the launching intent, wires the listeners and asks the server for the dealer's
 * check-in/out details. The other methods request the visit list, post the check-out entry and
 * submit the visit record with remarks, photo, location and selected visit ids. Each reply goes to
 * a callback object built with this activity. Fields such as dealerId, visitPhoto, partyVisitIds,
 * visitRemarks, followUpText, dealerExtras and isCheckIn are read when submitVisit builds its
 * request, so whatever sets them must run before it. A denied runtime permission leads to a dialog
 * offering the app settings.
 */
package com.employee.tracker;

import app.request.RequestParams;

import app.net.ApiRequest;

import app.alert.AlertDialogBuilder;

import app.ui.OpenAppSettingsListener;

import app.listener.FormUtils;
import app.listener.OrderItemClickListener;

import app.ui2.CheckoutResultHandler;
import app.ui2.CheckOutClickListener;
import app.ui2.DispatchListener;
import app.ui2.EmployeeListAdapter;
import app.ui2.CheckOutCallback;

import app.util.AppUtils;
import app.util.RippleDialog;

import app.data.ActivityTracker;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.activity.result.contract.ActivityResultContracts;

import com.employee.utils.ExpandableHeightListView;
import com.google.android.material.textfield.TextInputEditText;

import androidx.activity.result.ActivityResultLauncher;

import base.BaseActivity;
import base.AlertParams;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class CheckOut_Activity extends BaseActivity {


    public ImageView photoView;


    public CardView submitCard;

    public ExpandableHeightListView visitList;


    public EmployeeListAdapter visitAdapter;

    public RippleDialog prefs;

    /**
     * Starts empty and is sent unchanged as VISITPHOTO by submitVisit.
     */
    public String visitPhoto = "";


    public ArrayList pendingItems = new ArrayList();

    /**
     * submitVisit reads its DealerAccountID entry and turns the text into a BigDecimal for
     * EmployeePartyVisitID. That text must be a valid decimal, because the BigDecimal constructor
     * throws NumberFormatException otherwise.
     */
    public HashMap dealerExtras = new HashMap();

    /**
     * Sent unchanged as PartyVisitListIds by submitVisit.
     */
    public String partyVisitIds = "";

    public TextInputEditText remarksInput;

    public TextInputEditText locationInput;

    public TextView headerText;

    public TextView dateText;

    public TextView timeText;

    public LinearLayout dateTab;

    public LinearLayout checkInTab;

    public LinearLayout checkOutTab;

    public TextView checkInLabel;

    public TextView checkOutLabel;

    /**
     * Taken from the intent extra "ID" in onCreate, and 0 when that extra is missing. checkIn,
     * submitVisit and loadDealerDetails all send it.
     */
    public int dealerId = 0;

    /**
     * Chooses the highlighted tab in updateTabColors and the VisitType text in submitVisit.
     */
    public boolean isCheckIn = false;

    public String visitRemarks = "";

    public String followUpText = "";

    /**
     * These launchers are created in field initializers, so their registration happens while the
     * activity is constructed, before onCreate. The gallery result goes to DispatchListener with
     * index 12, and the camera result goes to CheckoutResultHandler.
     */
    public final ActivityResultLauncher galleryLauncher = registerLauncher(new ActivityResultContracts.StartActivityForResult(), new DispatchListener(this, 12));
    public final ActivityResultLauncher cameraLauncher = registerLauncher(new ActivityResultContracts.StartActivityForResult(), new CheckoutResultHandler(this));
    /**
     * These are aliases of the two launchers above, so launching through either name reaches the
     * same result handler.
     */
    public final ActivityResultLauncher photoLauncher = cameraLauncher;
    public final ActivityResultLauncher pickLauncher = galleryLauncher;


    /**
     * Asks InvokeSelSingle for the GETMOBILEAPPVISITLIST procedure. The body holds the base params
     * plus LANGUAGEID 0 and IsActive true. The reply goes to CheckOutCallback with index 0; load()
     * is the public entry to this method.
     */
    public final void loadVisitList() {
        HashMap map = RequestParams.baseParams(prefs);
        map.put("LANGUAGEID", 0);
        map.put("IsActive", true);

        String body = AppUtils.buildRequestBody("GETMOBILEAPPVISITLIST", map);

        HashMap header = FormUtils.createSingletonMap("=", body, "BodyParameter", "AuthKey", "");
        // The stored EmployeeID is cast to Integer, so a stored value of another type throws
        // ClassCastException.
        Integer empId = (Integer) AppUtils.getPrefValue(getApplicationContext(), "EmployeeID");
        // The builder returned here only feeds the log line below; the request itself sends the
        // header map.
        StringBuilder headerBuilder = RequestParams.putAndBuilder(empId, header, "EMPLOYEEID", empId, "=");
        headerBuilder.append(header);
        Log.e("mapHeader", headerBuilder.toString());

        new ApiRequest(getApplicationContext(), "WSRest/KCaller.svc/InvokeSelSingle", header, body, new CheckOutCallback(this, 0)).send();
    }


    /**
     * Posts the MANAGEEMPLOYEECHECKINOUT procedure through InvokeCRUD. The entry carries the
     * dealer, the employee, the entry IP, today's date and the current position, with ISCHECKIN
     * sent as false. The reply goes to CheckOutCallback with index 1, and reload() sends this same
     * request again.
     */
    public final void checkIn() {
        HashMap map = new HashMap();
        map.put("FDEALERID", dealerId);
        // Unboxing into int throws NullPointerException when no EmployeeID is stored.
        int empId = (Integer) AppUtils.getPrefValue(this, "EmployeeID");
        map.put("FEMPLOYEEID", empId);
        map.put("EntryIP", AppUtils.getEntryIp());
        map.put("ISCHECKIN", false);
        map.put("DATE", AppUtils.formatDate(new Date()));
        // Concatenating with "" sends latitude and longitude as strings rather than numbers.
        map.put("Lat", "" + AppUtils.getLatitude(getApplicationContext()));
        map.put("Lng", "" + AppUtils.getLongitude(getApplicationContext()));

        String body = AppUtils.buildCrudBody("MANAGEEMPLOYEECHECKINOUT", map, new HashMap(), 5);

        HashMap header = FormUtils.createSingletonMap("=", body, "CheckInPara", "AuthKey", "");
        Log.e("CheckInHeader", "=" + header.toString());

        new ApiRequest(this, "WSRest/KCaller.svc/InvokeCRUD", header, body, new CheckOutCallback(this, 1)).send();
    }

    /**
     * Both tabs are first reset to white with black text, so the tab selected before loses its
     * highlight. Then one tab is painted. For example, with isCheckIn true the check-out tab gets
     * sel_point_bg_color with white text, and the check-in tab stays white with black text.
     */
    public final void updateTabColors() {
        checkInTab.setBackgroundColor(AppUtils.getColor(getApplicationContext(), R.color.white_color));
        checkInLabel.setTextColor(AppUtils.getColor(getApplicationContext(), R.color.black_color));
        checkOutTab.setBackgroundColor(AppUtils.getColor(getApplicationContext(), R.color.white_color));
        checkOutLabel.setTextColor(AppUtils.getColor(getApplicationContext(), R.color.black_color));

        LinearLayout selectedTab;
        TextView selectedLabel;
        if (isCheckIn) {
            selectedTab = checkOutTab;
            selectedLabel = checkOutLabel;
        } else {
            selectedTab = checkInTab;
            selectedLabel = checkInLabel;
        }
        selectedTab.setBackgroundColor(AppUtils.getColor(getApplicationContext(), R.color.sel_point_bg_color));
        selectedLabel.setTextColor(AppUtils.getColor(getApplicationContext(), R.color.white_color));
    }

    /**
     * Builds the visit record as JSON and posts it to UpdateMyPartyVisitDetails. The header
     * carries the employee's identity fields read from preferences, and the reply goes to
     * CheckoutResultHandler.
     */
    public final void submitVisit() {
        HashMap map = RequestParams.baseParams(prefs);
        map.put("FDealerID", dealerId);
        map.put("FDealerID2", dealerId);
        // VISITINFORMATION is the text of the builder returned by FormUtils.putAndNewBuilder, with
        // visitRemarks appended at its end.
        map.put("VISITINFORMATION", FormUtils.putAndNewBuilder(map, "FOLLOWUPDATE", followUpText, "").append(visitRemarks).toString());
        map.put("VISITPHOTO", "" + visitPhoto);
        map.put("PartyVisitListIds", "" + partyVisitIds);
        // LAT and LNG here come from the stored Latitude and Longitude string preferences, while
        // checkIn asks AppUtils for the live position.
        map.put("LAT", "" + AppUtils.getStringPref(getApplicationContext(), "Latitude"));
        map.put("LNG", "" + AppUtils.getStringPref(getApplicationContext(), "Longitude"));
        map.put("LocationInfo", "" + AppUtils.getLocationInfo(getApplicationContext()));
        map.put("EmployeePartyVisitID", new BigDecimal(FormUtils.appendMapValue("DealerAccountID", new StringBuilder(""), dealerExtras)));
        // VisitOnDate and UpdateVisited each take their own new Date(), so both carry the moment
        // of submission.
        map.put("VisitOnDate", AppUtils.formatDate(new Date()));
        map.put("UpdateVisited", AppUtils.formatDate(new Date()));
        // Sends the tour_visit_IN text when isCheckIn is true, and the tour_visit_OUT text
        // otherwise.
        map.put("VisitType", isCheckIn ? getResources().getString(R.string.tour_visit_IN) : getResources().getString(R.string.tour_visit_OUT));

        String body = AppUtils.toJson(map);

        HashMap header = FormUtils.createSingletonMap("=", body, "BodyParameter", "AuthKey", "");

        // As in checkIn, a missing EmployeeID makes this unboxing throw.
        int empId = (Integer) AppUtils.getPrefValue(getApplicationContext(), "EmployeeID");
        header.put("EMPLOYEEID", empId);
        header.put("EmpName", AppUtils.getPrefValue(getApplicationContext(), "EmpName"));
        header.put("DesignationName", AppUtils.getPrefValue(getApplicationContext(), "DepartmentName"));
        header.put("Username", AppUtils.getStringPref(getApplicationContext(), "Username"));
        header.put("CompanyName", AppUtils.getPrefValue(getApplicationContext(), "CompanyName"));
        header.put("ContactNo1", AppUtils.getPrefValue(getApplicationContext(), "MobileNo1"));


        Log.e("mapHeader", "=" + header);
        Log.e("URL", "=WSRest/KCaller.svc/UpdateMyPartyVisitDetails");

        new ApiRequest(getApplicationContext(), "WSRest/KCaller.svc/UpdateMyPartyVisitDetails", header, body, new CheckoutResultHandler(this)).send();
    }






    // ── Permissions ─────────────────────────────────────────────

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // If any permission was denied, offer to open the app settings
        boolean anyDenied = false;
        // If an exception occurs while scanning the results, the trace is printed and the method
        // returns without any dialog.
        try
        {
            // The loop stops at the first denial. For example, {GRANTED, DENIED} sets anyDenied on
            // the second element. An empty array leaves anyDenied false, so no dialog is shown.
            for (int j : grantResults)
            {
                if (j == PackageManager.PERMISSION_DENIED)
                {
                    anyDenied = true;
                    break;
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return;
        }
        if (!anyDenied) {
            return;
        }
        AlertDialogBuilder openAppSettingsBuilder = new AlertDialogBuilder(this);
        String title = getResources().getString(R.string.permission_title);
        String message = getResources().getString(R.string.permission_content);
        String buttonText = getResources().getString(R.string.open_settings);
        // The title, message and cancelable flag are set directly on the builder's params object
        // before show().
        AlertParams params = (AlertParams) openAppSettingsBuilder.params;
        params.title = title;
        params.message = message;
        // The positive button opens the app settings through OpenAppSettingsListener with index 5.
        openAppSettingsBuilder.setPositiveButton(buttonText, new OpenAppSettingsListener(this, 5));
        params.cancelable = false;
        openAppSettingsBuilder.show();
    }



    /**
     * Requests GetDealerCheckInOut for dealerId and passes the parameter map as the header, with
     * no body. It uses sendQuietly, and the reply goes to CheckOutCallback with index 2.
     */
    public final void loadDealerDetails() {
        HashMap map = RequestParams.baseParamsWith(prefs, "AuthKey", "");
        map.put("DealerID", dealerId);

        Integer empId = (Integer) AppUtils.getPrefValue(getApplicationContext(), "EmployeeID");
        StringBuilder headerBuilder = RequestParams.putAndBuilder(empId, map, "EMPLOYEEID", empId, "=");
        headerBuilder.append(map.toString());
        Log.e("DealerDetailsHeader", headerBuilder.toString());
        Log.e("DealerDetailsURL", "=WSRest/KCaller.svc/GetDealerCheckInOut");

        new ApiRequest(getApplicationContext(), "WSRest/KCaller.svc/GetDealerCheckInOut", map, new CheckOutCallback(this, 2)).sendQuietly();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, or they find nothing.
        setContentView(R.layout.activity_checkout);

        ActivityTracker.register(this);

        TextView topBarText = findViewById(R.id.txt_top_bar);
        topBarText.setText(getResources().getString(R.string.check_out));

        headerText = findViewById(R.id.txt_header_text);
        dateText = findViewById(R.id.txt_date);
        timeText = findViewById(R.id.txt_time);

        dateTab = findViewById(R.id.tab_date);
        checkInTab = findViewById(R.id.tab_checkin);
        checkOutTab = findViewById(R.id.tab_checkout);
        checkInLabel = findViewById(R.id.txt_checkin);
        checkOutLabel = findViewById(R.id.txt_checkout);

        visitList = findViewById(R.id.lst_week_list);
        remarksInput = findViewById(R.id.edt_remarks);
        locationInput = findViewById(R.id.edt_location);
        photoView = findViewById(R.id.img_photo);
        submitCard = findViewById(R.id.cd_submit);

        // Expanded mode is set on the list before it is given any listener.
        visitList.setExpanded(true);

        if (getIntent() != null) {
            dealerId = getIntent().getIntExtra("ID", 0);
            String dealerName = getIntent().getStringExtra("NAME");
        }

        // prefs must exist before loadDealerDetails runs at the end of onCreate, because
        // baseParamsWith reads it.
        prefs = new RippleDialog(this);

        // One listener class serves six views, and each view gets its own index from 0 to 5: date
        // tab, check-in tab, check-out tab, location field, photo and submit card.
        dateTab.setOnClickListener(new CheckOutClickListener(this, 0));
        checkInTab.setOnClickListener(new CheckOutClickListener(this, 1));
        checkOutTab.setOnClickListener(new CheckOutClickListener(this, 2));
        locationInput.setOnClickListener(new CheckOutClickListener(this, 3));
        photoView.setOnClickListener(new CheckOutClickListener(this, 4));
        // OrderItemClickListener with index 23 handles taps on rows of the visit list.
        visitList.setOnItemClickListener(new OrderItemClickListener(this, 23));
        submitCard.setOnClickListener(new CheckOutClickListener(this, 5));

        // The first request is sent last, once every view, listener and prefs are ready.
        loadDealerDetails();
    }

    /** Loads the pending party visits of the check-out list. */
    public final void load() {
        loadVisitList();
    }

    /** Sends the check-out again after a failed request. */
    public final void reload() {
        checkIn();
    }
}
