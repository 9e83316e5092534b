/*
 * Builds one new employee activity from a head picked from a loaded list, a date, a title,
 * comments and a photo, and sends it as MANAGEEMPLOYEEACTIVITIES to InvokeCRUD. onCreate reads the
 * ID and NAME extras, where a positive ID shows the header row and prefills the title. Click
 * listeners tagged 0 to 4 and two result launchers fill activityDate, photoPath and headMap.
 * saveActivity checks these in a fixed order and sends only when all pass. A denied permission
 * brings up a dialog that cannot be dismissed, whose button is handled by OpenAppSettingsListener.
 */
package com.employee.tracker;

import app.alert.AlertDialogBuilder;
import base.AlertParams;
import app.data.ActivityTracker;
import app.data.CallbackHandler;
import app.data.ListenerDispatcher;
import app.data.MenuDataLoader;
import app.data.ResultHandler;
import app.net.ApiRequest;
import app.ui.OpenAppSettingsListener;
import app.ui2.ActivityAddCallbacks;
import app.ui2.AddActivityClickListener;
import app.request.RequestParams;
import app.util.AppUtils;
import app.util.RippleDialog;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.activity.result.contract.ActivityResultContracts;

import com.google.android.material.textfield.TextInputEditText;

import androidx.activity.result.ActivityResultLauncher;

import base.BaseActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import app.api.ApiClient;

public class Activity_Add_Activity extends BaseActivity {
    public TextInputEditText dateField;
    public TextInputEditText dateInput;
    public TextInputEditText commentsInput;
    public TextInputEditText titleInput;
    public ImageView photoView;
    public CardView photoCard;
    public RippleDialog sessionHelper;
    public LinearLayout headerLayout;
    /**
     * Empty means no photo yet, and saveActivity will not send until it is set.
     */
    public String photoPath = "";
    /**
     * Set to the current time in onCreate. saveActivity refuses to send while it is null.
     */
    public Date activityDate = null;
    public TextView headerText;
    public ArrayList headList = new ArrayList();
    /**
     * Holds the chosen head. saveActivity rejects an empty map and sends its ActivityHeadID.
     */
    public HashMap headMap = new HashMap();
    public int activityId = 0;
    public String activityName = "";
    /**
     * Both launchers are created with the activity object. Their results go to ResultHandler with
     * tag 22 and ListenerDispatcher with tag 25.
     */
    public final ActivityResultLauncher photoLauncher = registerForResult(new ActivityResultContracts.StartActivityForResult(), new ResultHandler(this, 22));
    public final ActivityResultLauncher pickerLauncher = registerForResult(new ActivityResultContracts.StartActivityForResult(), new ListenerDispatcher(this, 25));

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_activity);
        ActivityTracker.register(this);

        TextView titleBar = findViewById(R.id.toolbar_title);
        titleBar.setText(getResources().getString(R.string.dmbg));

        if (getIntent() != null) {
            // A missing ID gives 0, which hides the header row. activityName is then not shown.
            activityId = getIntent().getIntExtra("ID", 0);
            activityName = getIntent().getStringExtra("NAME");
        }
        sessionHelper = new RippleDialog(this);
        headerText = findViewById(R.id.dealername);
        headerLayout = findViewById(R.id.layoutdealer);
        dateField = findViewById(R.id.beginDateText);
        dateInput = findViewById(R.id.edttxtDate);
        titleInput = findViewById(R.id.edttxtTitle);
        commentsInput = findViewById(R.id.edttxtComment);
        photoView = findViewById(R.id.img_uploadImage);
        photoCard = findViewById(R.id.upload_card);

        if (activityId > 0) {
            headerText.setText(activityName);
            headerLayout.setVisibility(View.VISIBLE);
            titleInput.setText(activityName);
        } else {
            headerLayout.setVisibility(View.GONE);
        }

        // Defaults to today. Tapping dateInput (listener tag 0) is the way to change it.
        activityDate = new Date();
        dateInput.setText(AppUtils.formatDate(activityDate));
        dateInput.setOnClickListener(new AddActivityClickListener(this, 0));
        photoView.setOnClickListener(new AddActivityClickListener(this, 1));
        photoCard.setOnClickListener(new AddActivityClickListener(this, 2));
        dateField.setOnClickListener(new AddActivityClickListener(this, 3));
        headerLayout.setOnClickListener(new AddActivityClickListener(this, 4));

        // Loads the list the head is chosen from. Results reach CallbackHandler with tag 21.
        ApiClient loadClient = new ApiClient(6, getApplicationContext(), new CallbackHandler(this, 21));
        MenuDataLoader loader = new MenuDataLoader(loadClient, 5);
        loader.execute();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean denied = false;
        try {
            // One denied entry is enough. An empty grantResults array leaves denied false, so no
            // dialog appears.
            for (int result : grantResults) {
                if (result == PackageManager.PERMISSION_DENIED) {
                    denied = true;
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // After an exception the method returns without showing the dialog.
            return;
        }
        if (denied) {
            // A permission was denied: show a non-cancelable prompt
            AlertDialogBuilder dialog = new AlertDialogBuilder(this);
            String title = getResources().getString(R.string.pbcprop);
            String message = getResources().getString(R.string.pbcmsg);
            String buttonText = getResources().getString(R.string.bcle);
            // The dialog's params object is cast so title, message and cancelable can be set on it
            // directly.
            AlertParams params = (AlertParams) dialog.params;
            params.title = title;
            params.message = message;
            dialog.setPositiveButton(buttonText, new OpenAppSettingsListener(this, 3));
            // The dialog cannot be cancelled, so the settings button is the only way out of it.
            params.cancelable = false;
            dialog.show();
        }
    }

    public final void saveActivity() {
        String comments = commentsInput.getText().toString();
        String title = titleInput.getText().toString();
        // Checks run in this order: head, date, title, photo, and only the first failure is
        // reported. For example, with a head chosen, an empty title and no photo, only the title
        // error shows now; the photo toast appears on the next try. Comments are never checked and
        // may be empty.
        if (headMap.size() == 0) {
            AppUtils.showToast(1, getApplicationContext(), getResources().getString(R.string.pushc));
        } else if (activityDate == null) {
            AppUtils.showToast(1, getApplicationContext(), getResources().getString(R.string.pssdatep));
        } else if (title.equals("")) {
            titleInput.setError(getResources().getString(R.string.psttitlee));
            titleInput.requestFocus();
        } else if (photoPath.equals("")) {
            AppUtils.showToast(1, getApplicationContext(), getResources().getString(R.string.pbcfs));
        } else {
            HashMap messageMap = RequestParams.createParams(sessionHelper);
            messageMap.put("ACTIVITYHEADID", headMap.get("ActivityHeadID"));
            // ActivityID and NoOfMembers are fixed at 0.
            messageMap.put("ActivityID", 0);
            messageMap.put("NoOfMembers", 0);
            messageMap.put("FEmployeeID", AppUtils.getPreference(getApplicationContext(), "EmployeeID"));
            messageMap.put("Title", title);
            messageMap.put("Comments", comments);
            // ACTIVITYDATE is the chosen date, while EntryOn is the moment of saving.
            messageMap.put("ACTIVITYDATE", AppUtils.formatApiDate(activityDate));
            messageMap.put("EntryOn", AppUtils.formatApiDate(new Date()));
            // Appending "" turns the coordinates into strings.
            messageMap.put("Lat", AppUtils.getLatitude(getApplicationContext()) + "");
            messageMap.put("Lng", AppUtils.getLongitude(getApplicationContext()) + "");

            HashMap photoMap = new HashMap();
            photoMap.put("Photo", photoPath);
            photoMap.put("PhotoType", 3);
            photoMap.put("SizeType", 5);

            HashMap optionMap = new HashMap();
            optionMap.put("NotificationType", 3);

            // The body combines the entry fields, an empty map, the photo map and the notification
            // option map.
            String requestStr = AppUtils.buildRequestBody("MANAGEEMPLOYEEACTIVITIES", messageMap, new HashMap(), photoMap, optionMap, 3);
            HashMap headers = RequestParams.createAuthParams("AuthKey", "");
            // Headers carry the employee id and name separately from the body.
            headers.put("EMPLOYEEID", AppUtils.getPreference(getApplicationContext(), "EmployeeID"));
            headers.put("EmpName", AppUtils.getStringPref(getApplicationContext(), "EmpName"));

            // This request gets the activity itself as context, and ActivityAddCallbacks handles
            // the reply.
            ApiRequest request = new ApiRequest(this, "WSRest/KCaller.svc/InvokeCRUD", headers, requestStr, new ActivityAddCallbacks(this));
            request.send();
        }
    }
}
