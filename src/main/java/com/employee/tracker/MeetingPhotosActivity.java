/*
 * Shows and uploads the photos of one scheduled farmer meeting: a bill image plus five meeting
 * photos, each with its own ImageView, String field and click index. onCreate reads any existing
 * photo URLs from the static Meeting_Schedule_Activity.cachedMap and loads them with Picasso, so
 * that map must already hold the meeting before this screen opens. savePhotos, also reached
 * through uploadPhotos, posts all six String slots, each with a flag telling whether it is
 * non-empty. checkAndRequestPermissions and onRequestPermissionsResult gate camera and storage
 * access and explain a refusal in a dialog.
 */
package com.employee.tracker;

import app.net.ApiRequest;

import app.alert.AlertDialogBuilder;

import app.listener.FormUtils;

import app.data.ActivityTracker;

import app.ui2.EventDispatcher;
import app.ui2.MeetingPhotoClickListener;
import app.ui2.TrackerCallbacks;
import app.ui2.ClickHandler;

import app.util.StringUtils;
import app.util.AppUtils;
import app.util.RippleDialog;

import app.ui.OpenAppSettingsListener;

import app.request.RequestParams;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.activity.result.contract.ActivityResultContracts;

import androidx.activity.result.ActivityResultLauncher;

import base.BaseActivity;
import base.AlertParams;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Picasso;

public class MeetingPhotosActivity extends BaseActivity {

    /**
     * Created in onCreate and passed to RequestParams.newParams, so savePhotos must not run before
     * onCreate.
     */
    public RippleDialog apiHelper;

    public ImageView billImageView, meetingPhoto1View, meetingPhoto2View, meetingPhoto3View, meetingPhoto4View, meetingPhoto5View;
    /**
     * Each slot starts as "" and savePhotos sends it as it stands, marking it new only when it is
     * non-empty.
     */
    public String billImage = "", meetingPhoto1 = "", meetingPhoto2 = "", meetingPhoto3 = "", meetingPhoto4 = "", meetingPhoto5 = "";
    public int photoIndex = 0;
    public CardView addPhotoCard;
    /**
     * Field initializers run while the activity is being constructed, before onCreate; results
     * from this launcher go to ClickHandler with index 9.
     */
    public final ActivityResultLauncher photoResultLauncher = registerForResult(new ActivityResultContracts.StartActivityForResult(), new ClickHandler(this, 9));
    /**
     * pickerLauncher, photoPickLauncher and galleryLauncher all refer to the same launcher object
     * as photoResultLauncher, so the four names share one registration.
     */
    public final ActivityResultLauncher pickerLauncher = photoResultLauncher;
    public final ActivityResultLauncher photoPickLauncher = photoResultLauncher;
    public final ActivityResultLauncher galleryLauncher = photoResultLauncher;
    /**
     * A second, separate registration whose results go to EventDispatcher with index 5;
     * cameraLauncher, photoCaptureLauncher and photoLauncher below all refer to this one object.
     */
    public final ActivityResultLauncher imageResultLauncher = registerForResult(new ActivityResultContracts.StartActivityForResult(), new EventDispatcher(this, 5));
    public final ActivityResultLauncher cameraLauncher = imageResultLauncher;
    public final ActivityResultLauncher photoCaptureLauncher = imageResultLauncher;
    public final ActivityResultLauncher photoLauncher = imageResultLauncher;

    /**
     * Builds and posts the save request for the six photo slots; the reply is handled by
     * TrackerCallbacks with index 29.
     */
    public final void savePhotos() {
        HashMap map = RequestParams.newParams(apiHelper);
        // The schedule ID is read as text from the shared cachedMap and turned into a BigDecimal;
        // text that is not a decimal number makes the constructor throw NumberFormatException
        // before anything is sent.
        map.put("FarmerMeetingScheduleID", new BigDecimal(FormUtils.appendMapValue("FarmerMeetingScheduleID", new StringBuilder(""), Meeting_Schedule_Activity.cachedMap)));
        map.put("BillImage", billImage);
        // Each flag pairs with the value before it: a slot still holding "" goes out with false,
        // and an assigned one goes out with true, so the receiver can tell which slots carry new
        // content.
        map.put("IsBillImageNew", !billImage.equals(""));
        map.put("MeetingPhoto1", meetingPhoto1);
        map.put("IsMeetingPhoto1New", !meetingPhoto1.equals(""));
        map.put("MeetingPhoto2", meetingPhoto2);
        map.put("IsMeetingPhoto2New", !meetingPhoto2.equals(""));
        map.put("MeetingPhoto3", meetingPhoto3);
        map.put("IsMeetingPhoto3New", !meetingPhoto3.equals(""));
        map.put("MeetingPhoto4", meetingPhoto4);
        map.put("IsMeetingPhoto4New", !meetingPhoto4.equals(""));
        map.put("MeetingPhoto5", meetingPhoto5);
        map.put("IsMeetingPhoto5New", !meetingPhoto5.equals(""));
        // The map becomes the JSON request body; the headers built next travel separately from it.
        String sPostData = AppUtils.toJson(map);
        HashMap mapHeaders = RequestParams.of("AuthKey", "");
        // The stored preference must be an Integer, or this cast throws ClassCastException.
        Integer nEmployeeID = (Integer) AppUtils.getPreference(getApplicationContext(), "EmployeeID");
        mapHeaders.put("EMPLOYEEID", nEmployeeID);
        mapHeaders.put("EmpName", AppUtils.getStringPreference(getApplicationContext(), "EmpName"));
        Log.e("mapHeader", "=" + mapHeaders.toString());
        Log.e("URL", "=WSRest/KCaller.svc/ManageFarmerMeetingPhotos");
        // execute starts the request and returns, so savePhotos ends before the server answers and
        // all result handling happens in the callback.
        new ApiRequest(getApplicationContext(), "WSRest/KCaller.svc/ManageFarmerMeetingPhotos", mapHeaders, sPostData, new TrackerCallbacks(this, 29)).execute();
    }

    /**
     * Inflates the layout, binds the six photo views and the add card, wires their click
     * listeners, then starts loading any photos already stored for the meeting.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_meeting_photos);
        ActivityTracker.register(this);

        TextView header = findViewById(R.id.header);
        header.setText(getResources().getString(R.string.MeetingPhotos));

        billImageView = findViewById(R.id.billImageView);
        meetingPhoto1View = findViewById(R.id.meetingPhoto1View);
        meetingPhoto2View = findViewById(R.id.meetingPhoto2View);
        meetingPhoto3View = findViewById(R.id.meetingPhoto3View);
        meetingPhoto4View = findViewById(R.id.meetingPhoto4View);
        meetingPhoto5View = findViewById(R.id.meetingPhoto5View);
        addPhotoCard = findViewById(R.id.addPhotoCard);

        // Must exist before any save, since savePhotos passes it to RequestParams.newParams.
        apiHelper = new RippleDialog(this);

        // Set Listeners
        billImageView.setOnClickListener(new MeetingPhotoClickListener(this, 0));
        // Each view gets its own index, 0 for the bill, 1 to 5 for the meeting photos and 6 for
        // the add card, so one listener class can tell which was tapped.
        meetingPhoto1View.setOnClickListener(new MeetingPhotoClickListener(this, 1));
        meetingPhoto2View.setOnClickListener(new MeetingPhotoClickListener(this, 2));
        meetingPhoto3View.setOnClickListener(new MeetingPhotoClickListener(this, 3));
        meetingPhoto4View.setOnClickListener(new MeetingPhotoClickListener(this, 4));
        meetingPhoto5View.setOnClickListener(new MeetingPhotoClickListener(this, 5));
        addPhotoCard.setOnClickListener(new MeetingPhotoClickListener(this, 6));

        // Each URL is read from the shared cachedMap and converted to text; an empty result skips
        // loading for that slot below.
        String sBillImageURL = StringUtils.toText(Meeting_Schedule_Activity.cachedMap.get("BillImageURL"));
        String sMeetingPhoto1URL = StringUtils.toText(Meeting_Schedule_Activity.cachedMap.get("MeetingPhoto1URL"));
        String sMeetingPhoto2URL = StringUtils.toText(Meeting_Schedule_Activity.cachedMap.get("MeetingPhoto2URL"));
        String sMeetingPhoto3URL = StringUtils.toText(Meeting_Schedule_Activity.cachedMap.get("MeetingPhoto3URL"));
        String sMeetingPhoto4URL = StringUtils.toText(Meeting_Schedule_Activity.cachedMap.get("MeetingPhoto4URL"));
        String sMeetingPhoto5URL = StringUtils.toText(Meeting_Schedule_Activity.cachedMap.get("MeetingPhoto5URL"));

        Log.e("sBillImageURL", "=" + sBillImageURL);

        // Only a non-empty URL is loaded; spaces become %20, so a path such as "bill 1.jpg" is
        // requested as "bill%201.jpg".
        if (!sBillImageURL.equals("")) {
            RequestCreator request = Picasso.get().load(sBillImageURL.replaceAll(" ", "%20"));
            // nopic shows while loading and again if the load fails; NO_STORE keeps the decoded
            // image out of Picasso's memory cache.
            request.placeholder(R.drawable.nopic);
            request.error(R.drawable.nopic);
            request.memoryPolicy(MemoryPolicy.NO_STORE);
            request.into(billImageView, null);
        }


        // The five meeting photos follow the same steps as the bill image, each going into its own
        // view.
        if (!sMeetingPhoto1URL.equals("")) {
            RequestCreator request = Picasso.get().load(sMeetingPhoto1URL.replaceAll(" ", "%20"));
            request.placeholder(R.drawable.nopic);
            request.error(R.drawable.nopic);
            request.memoryPolicy(MemoryPolicy.NO_STORE);
            request.into(meetingPhoto1View, null);
        }


        if (!sMeetingPhoto2URL.equals("")) {
            RequestCreator request = Picasso.get().load(sMeetingPhoto2URL.replaceAll(" ", "%20"));
            request.placeholder(R.drawable.nopic);
            request.error(R.drawable.nopic);
            request.memoryPolicy(MemoryPolicy.NO_STORE);
            request.into(meetingPhoto2View, null);
        }

        if (!sMeetingPhoto3URL.equals("")) {
            RequestCreator request = Picasso.get().load(sMeetingPhoto3URL.replaceAll(" ", "%20"));
            request.placeholder(R.drawable.nopic);
            request.error(R.drawable.nopic);
            request.memoryPolicy(MemoryPolicy.NO_STORE);
            request.into(meetingPhoto3View, null);
        }


        if (!sMeetingPhoto4URL.equals("")) {
            RequestCreator request = Picasso.get().load(sMeetingPhoto4URL.replaceAll(" ", "%20"));
            request.placeholder(R.drawable.nopic);
            request.error(R.drawable.nopic);
            request.memoryPolicy(MemoryPolicy.NO_STORE);
            request.into(meetingPhoto4View, null);
        }


        if (!sMeetingPhoto5URL.equals("")) {
            RequestCreator request = Picasso.get().load(sMeetingPhoto5URL.replaceAll(" ", "%20"));
            request.placeholder(R.drawable.nopic);
            request.error(R.drawable.nopic);
            request.memoryPolicy(MemoryPolicy.NO_STORE);
            request.into(meetingPhoto5View, null);
        }


    }

// --------------- PERMISSIONS & CAMERA ---------------

    public final boolean checkAndRequestPermissions() {
        // Collects every permission still missing for the running API level and asks for all of
        // them in one request with code 7. Returns true only when nothing is missing; false means
        // the system prompt is showing and the answer arrives in onRequestPermissionsResult.
        int currentapiVersion = Build.VERSION.SDK_INT;
        List<String> listPermissionsNeeded = new ArrayList<>();

        // API 33 and up need READ_MEDIA_IMAGES; older levels need READ_EXTERNAL_STORAGE, plus
        // WRITE_EXTERNAL_STORAGE only at API 28 or lower. For example, on API 30 with the camera
        // granted and storage not, the list ends as just READ_EXTERNAL_STORAGE.
        if (currentapiVersion >= Build.VERSION_CODES.TIRAMISU) {
            // Each check has its own try, so an exception in one still lets the later checks run.
            try {
                if (checkSelfPermission(Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED) {
                    listPermissionsNeeded.add(Manifest.permission.READ_MEDIA_IMAGES);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                if (currentapiVersion <= 28) {
                    if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    listPermissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The camera is checked on every API level.
        try {
            if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(Manifest.permission.CAMERA);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (!listPermissionsNeeded.isEmpty()) {
            // Copies the list into the array form that requestPermissions takes.
            String[] permissionsList = new String[listPermissionsNeeded.size()];
            for (int i = 0; i < listPermissionsNeeded.size(); i++) {
                permissionsList[i] = listPermissionsNeeded.get(i);
            }
            requestPermissions(permissionsList, 7);
            return false;
        }
        return true;
    }

    /**
     * Shows a non-cancelable dialog when any requested permission was refused; the request code is
     * not checked, so a result for any request behaves the same.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean denied = false;
        try {
            // -1 is PackageManager.PERMISSION_DENIED and the loop stops at the first one; an empty
            // grantResults, as after a cancelled request, leaves denied false and shows nothing.
            for (int i=0; i<grantResults.length; i++){
                if (grantResults[i] == -1) {
                    denied = true;
                    break;
                }
            }
        } catch (Exception e) {
            // On an exception, such as a null array, the method returns without showing the
            // dialog.
            e.printStackTrace();
            return;
        }
        if (!denied) {
            return;
        }
        AlertDialogBuilder alert = new AlertDialogBuilder(this);
        String sTitle = getResources().getString(R.string.SetPermission);
        String sMessage = getResources().getString(R.string.AllowPermissionRequired);
        String sButton1StringID = getResources().getString(R.string.Ok);
        AlertParams params = (AlertParams) alert.params;
        params.title = sTitle;
        params.message = sMessage;
        // The only button is OK, handled by OpenAppSettingsListener with index 19; with cancelable
        // false the dialog cannot be dismissed any other way.
        alert.setPositiveButton(sButton1StringID, new OpenAppSettingsListener(this,19));
        params.cancelable = false;
        alert.show();
    }

    public final void uploadPhotos() {
        // Only delegates to savePhotos, so both names send the same request.
        savePhotos();
    }
}
