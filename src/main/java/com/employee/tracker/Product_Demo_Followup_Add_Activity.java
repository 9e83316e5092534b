/*
 * Shows a summary of the demo held in Product_Demo_Activity.currentRecord and collects a follow-up
 * for it: a date, comments and one photo. onCreate binds the views, fills the header texts from
 * that shared record, wires each tappable view to a ProductFollowupClickListener told apart by
 * index, and starts a load whose result goes to CallbackDispatcher index 23. submitFollowup then
 * reads the comments field together with followupTypeMap, followupDate and photoPath, builds a
 * CRUD request and posts it, with the reply handled by ProductPhotoCallback.
 * onRequestPermissionsResult shows an alert when any requested permission came back denied.
 */
package com.employee.tracker;

import app.data.PaymentModeState;

import app.alert.AlertDialogBuilder;
import app.data.ActivityTracker;
import app.listener.FormUtils;
import app.ui2.CallbackDispatcher;
import app.ui2.PickerAction;
import app.ui2.ProductFollowupClickListener;
import app.ui2.ProductPhotoCallback;
import app.request.RequestParams;
import app.net.ApiRequest;
import app.ui.OpenAppSettingsListener;
import app.util.AppUtils;
import app.util.RippleDialog;
import app.util.StringUtils;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.activity.result.contract.ActivityResultContracts;

import com.google.android.material.textfield.TextInputEditText;

import androidx.activity.result.ActivityResultLauncher;

import base.AlertParams;
import base.BaseActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import app.api.ApiClient;

public class Product_Demo_Followup_Add_Activity extends BaseActivity {
    public TextView demoDateText, dealerText, cropText;

    public RippleDialog session;
    public TextInputEditText dateInput, dateText;
    public TextInputEditText commentsInput;
    public ImageView photoView, photoPreview;
    public CardView photoCard;
    /**
     * followupTypeMap is read only in submitFollowup: while it is empty FFollowupTypeID is sent as
     * 0, otherwise its FollowupTypeID entry is sent, cast to Integer.
     */
    public ArrayList followupTypes = new ArrayList<>();
    public HashMap followupTypeMap = new HashMap();
    /**
     * Set again to the current time in onCreate; the same Date is shown through formatDate and
     * sent through formatServerDate, so one value drives both the screen and the request.
     */
    public Date followupDate = new Date();
    /**
     * Both launchers are registered in field initializers, which run when the activity is
     * constructed, because AndroidX requires registerForActivityResult to be called before the
     * activity reaches STARTED; registering from a later callback would throw.
     */
    public final ActivityResultLauncher galleryLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ProductPhotoCallback(this));
    public final ActivityResultLauncher cameraLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new PickerAction(this, 6));
    /**
     * Sent unchanged under Photo by submitFollowup, so the request carries the empty string until
     * something assigns a path.
     */
    public String photoPath = "";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_demo_followup_add);
        ActivityTracker.register(Product_Demo_Followup_Add_Activity.this);
        TextView headingText = (TextView) findViewById(R.id.headingText);
        headingText.setText(getResources().getString(R.string.product_demo_followup));
        session = new RippleDialog(Product_Demo_Followup_Add_Activity.this);

        demoDateText = (TextView) findViewById(R.id.demoDateText);
        dealerText = (TextView) findViewById(R.id.dealerText);
        cropText = (TextView) findViewById(R.id.cropText);

        dateInput = (TextInputEditText) findViewById(R.id.dateInput);
        dateText = (TextInputEditText) findViewById(R.id.dateText);
        commentsInput = (TextInputEditText) findViewById(R.id.commentsInput);

        photoView = (ImageView) findViewById(R.id.photoView);
        photoPreview = findViewById(R.id.photoPreview);
        photoCard = (CardView) findViewById(R.id.photoCard);

        // Only the preview starts hidden; photoView and photoCard stay visible and carry their own
        // listeners.
        photoPreview.setVisibility(View.GONE);

        // Every header text reads from the static currentRecord, so that record must hold the
        // current demo before this activity is created.
        demoDateText.setText(AppUtils.formatDisplayDate(StringUtils.asString(Product_Demo_Activity.currentRecord.get("DemoOnDate"))));
        // Dealer and crop lines share the pattern name (detail): DealerName A with FarmerVillage B
        // shows as "A (B)".
        dealerText.setText(StringUtils.asString(Product_Demo_Activity.currentRecord.get("DealerName")) + " (" + StringUtils.asString(Product_Demo_Activity.currentRecord.get("FarmerVillage")) + ")");
        cropText.setText(StringUtils.asString(Product_Demo_Activity.currentRecord.get("CropName")) + " (" + StringUtils.asString(Product_Demo_Activity.currentRecord.get("ProblemInCrop")) + ")");

        // Indexes tell the five ProductFollowupClickListener instances apart: dateInput 0,
        // dateText 1, photoPreview 2, photoView 3, photoCard 4.
        dateInput.setOnClickListener(new ProductFollowupClickListener(Product_Demo_Followup_Add_Activity.this, 0));
        followupDate = new Date();
        dateText.setText(AppUtils.formatDate(followupDate));
        dateText.setOnClickListener(new ProductFollowupClickListener(Product_Demo_Followup_Add_Activity.this, 1));

        photoPreview.setOnClickListener(new ProductFollowupClickListener(Product_Demo_Followup_Add_Activity.this, 2));
        photoView.setOnClickListener(new ProductFollowupClickListener(Product_Demo_Followup_Add_Activity.this, 3));
        photoCard.setOnClickListener(new ProductFollowupClickListener(Product_Demo_Followup_Add_Activity.this, 4));

        // loads the follow-up types
        ApiClient apiClient = new ApiClient(6, getApplicationContext(), new CallbackDispatcher(Product_Demo_Followup_Add_Activity.this, 23));
        new PaymentModeState(apiClient, 4).load();
    }

    /**
     * Builds the follow-up record and posts it without checking any field first, so empty comments
     * go out as an empty string.
     */
    public final void submitFollowup() {
        String comments = commentsInput.getText().toString();

        HashMap mapParam = RequestParams.newMap(session);
        mapParam.put("EmployeeProductDemoFollowupID", 0);
        // The cast requires EmployeeProductDemoID in currentRecord to be an Integer; any other
        // boxed type throws ClassCastException here.
        mapParam.put("FEmployeeProductDemoID", (Integer) Product_Demo_Activity.currentRecord.get("EmployeeProductDemoID"));
        mapParam.put("EntryByID", AppUtils.getPreference(getApplicationContext(), "EmployeeID"));
        mapParam.put("EntryIP", AppUtils.getIpAddress());
        mapParam.put("FollowupDate", AppUtils.formatServerDate(followupDate));
        if (followupTypeMap.size() == 0)
            mapParam.put("FFollowupTypeID", 0);
        else
            mapParam.put("FFollowupTypeID", (Integer) followupTypeMap.get("FollowupTypeID"));
        // stores the comments, then builds the latitude text
        mapParam.put("Lat", FormUtils.putAndBuilder(mapParam, "Comments", comments, "").append(AppUtils.getLatitude(getApplicationContext())).toString());
        // Longitude is concatenated with an empty string, so Lng goes out as text.
        mapParam.put("Lng", AppUtils.getLongitude(getApplicationContext()) + "");

        // PhotoType and SizeType are fixed codes sent with every follow-up, whether or not
        // photoPath holds a path.
        HashMap mapPhotoParam = new HashMap();
        mapPhotoParam.put("Photo", photoPath);
        mapPhotoParam.put("PhotoType", 5);
        mapPhotoParam.put("SizeType", 4);
        HashMap mapNotificationParam = new HashMap();
        mapNotificationParam.put("NotificationType", 1);

        // The main map, an empty HashMap, the photo map and the notification map are passed as
        // separate arguments under the operation name MANAGEPRODUCTDEMOFOLLOWUP.
        String postDataParam = AppUtils.buildCrudRequest("MANAGEPRODUCTDEMOFOLLOWUP", mapParam, new HashMap(), mapPhotoParam, mapNotificationParam, 3);
        HashMap mapHeader = RequestParams.of("AuthKey", "");
        // EMPLOYEEID is cast to Integer, so the stored EmployeeID preference must come back as an
        // Integer.
        mapHeader.put("EMPLOYEEID", (Integer) AppUtils.getPreference(getApplicationContext(), "EmployeeID"));
        mapHeader.put("EmpName", AppUtils.getPreferenceString(getApplicationContext(), "EmpName"));

        // The request takes the activity itself as its context, and its reply is routed to a new
        // ProductPhotoCallback.
        ApiRequest apiRequest = new ApiRequest(Product_Demo_Followup_Add_Activity.this, "WSRest/KCaller.svc/InvokeCRUD", mapHeader, postDataParam, new ProductPhotoCallback(Product_Demo_Followup_Add_Activity.this));
        apiRequest.execute();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Set when any entry of grantResults is PERMISSION_DENIED, and the loop stops at the first
        // one; an empty grantResults leaves it false, so no alert is shown.
        boolean isPermissionDenied = false;
        try {
            for (int permItem : grantResults) {
                if (permItem == PackageManager.PERMISSION_DENIED) {
                    // user rejected the permission
                    isPermissionDenied = true;
                    break;
                }
            }
        } catch (Exception e) {
            // A failure while scanning the results is printed and the method returns without
            // showing the alert.
            e.printStackTrace();
            return;
        }
        // When nothing was denied the method ends here; everything below runs only after a denial.
        if (!isPermissionDenied) {
            return;
        }
        AlertDialogBuilder builder = new AlertDialogBuilder(Product_Demo_Followup_Add_Activity.this);
        String title = getResources().getString(R.string.app_alert);
        String message = getResources().getString(R.string.permission_denied);
        String buttonText = getResources().getString(R.string.ok);
        // Title, message and cancelable are written straight onto the builder's params object,
        // cast to AlertParams.
        AlertParams params = (AlertParams) builder.params;
        params.title = title;
        params.message = message;
        // The OK tap is handed to OpenAppSettingsListener with index 26.
        builder.setPositiveButton(buttonText, new OpenAppSettingsListener(Product_Demo_Followup_Add_Activity.this, 26));
        params.cancelable = false;
        builder.show();
    }
}
