/*
 * Records a review for the demo held in Product_Demo_Activity.currentRecord: a picked result,
 * written details and up to three photos. onCreate fills the header from that record, wires the
 * result field, the three photo views and the review card to DemoReviewClickListener by index, and
 * starts a load handled by ReviewPhotoHandler. submitReview validates the form, then packs the
 * fields, the location and one JSON object per chosen photo into a single JSON body and posts it,
 * with the reply going to CallbackDispatcher index 26. checkPermissions requests whichever media
 * or storage permission and camera permission the running Android version needs, and
 * onRequestPermissionsResult alerts on any denial.
 */
package com.employee.tracker;

import app.data.ComplainListAdapter;

import app.alert.AlertDialogBuilder;
import app.data.ActivityTracker;
import app.net.ApiRequest;
import app.ui.OpenAppSettingsListener;
import app.ui2.ActivityResultHandler;
import app.ui2.CallbackDispatcher;
import app.ui2.ReviewPhotoHandler;
import app.ui2.DemoReviewClickListener;
import app.request.RequestParams;
import app.util.AppUtils;
import app.util.RippleDialog;
import app.util.StringUtils;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.api.ApiClient;

public class Product_Demo_Review_Activity extends BaseActivity {
    public String firstImagePath = "";
    public String secondImagePath = "";
    public String thirdImagePath = "";
    public RippleDialog progressDialog;
    public ImageView firstImage;
    public ImageView secondImage;
    public ImageView thirdImage;
    public TextView remarksInput;
    public TextView feedbackInput;
    public TextView demoDateText, dealerText, cropText;
    public CardView reviewCard;
    public TextInputEditText resultInput;
    public TextInputEditText reviewDetailsInput;
    /**
     * photoView1 to photoView3 are the same views as firstImage, secondImage and thirdImage,
     * assigned in onCreate.
     */
    public ImageView photoView1, photoView2, photoView3;
    public RippleDialog session;
    public ArrayList resultList = new ArrayList<>();
    public HashMap resultMap = new HashMap<>();
    /**
     * selectedImages is the same map object as resultMap, not a copy; submitReview treats an empty
     * resultMap as no result chosen and otherwise sends its Text entry.
     */
    public HashMap selectedImages = resultMap;
    /**
     * Each non-empty path adds one photo entry in submitReview; the empty string means that slot
     * has no photo.
     */
    public String photoPath1 = "", photoPath2 = "", photoPath3 = "";
    public int reviewType = 1;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_demo_review);
        ActivityTracker.register(Product_Demo_Review_Activity.this);
        TextView headingText = (TextView) findViewById(R.id.headingText);
        headingText.setText(getResources().getString(R.string.product_demo_review));
        session = new RippleDialog(Product_Demo_Review_Activity.this);
        progressDialog = session;

        demoDateText = (TextView) findViewById(R.id.demoDateText);
        dealerText = (TextView) findViewById(R.id.dealerText);
        cropText = (TextView) findViewById(R.id.cropText);

        // Logs the whole current record under the tag Review before any of it is read.
        RequestParams.log("Review", new StringBuilder("="), Product_Demo_Activity.currentRecord);
        demoDateText.setText(AppUtils.formatDisplayDate(StringUtils.asString(Product_Demo_Activity.currentRecord.get("DemoOnDate"))));
        dealerText.setText(StringUtils.asString(Product_Demo_Activity.currentRecord.get("DealerName")) + " (" + StringUtils.asString(Product_Demo_Activity.currentRecord.get("FarmerVillage")) + ")");
        cropText.setText(StringUtils.asString(Product_Demo_Activity.currentRecord.get("CropName")) + " (" + StringUtils.asString(Product_Demo_Activity.currentRecord.get("ProblemInCrop")) + ")");
        reviewCard = (CardView) findViewById(R.id.reviewCard);
        resultInput = (TextInputEditText) findViewById(R.id.resultInput);
        // feedbackInput and remarksInput are second names for resultInput and reviewDetailsInput,
        // so both names reach the same fields.
        feedbackInput = resultInput;
        reviewDetailsInput = (TextInputEditText) findViewById(R.id.reviewDetailsInput);
        remarksInput = reviewDetailsInput;
        photoView1 = (ImageView) findViewById(R.id.photoView1);
        firstImage = photoView1;
        photoView2 = (ImageView) findViewById(R.id.photoView2);
        secondImage = photoView2;
        photoView3 = (ImageView) findViewById(R.id.photoView3);
        thirdImage = photoView3;

        // Indexes tell DemoReviewClickListener which view was tapped: the result field 0, the
        // photos 1 to 3 in order, the review card 4.
        resultInput.setOnClickListener(new DemoReviewClickListener(Product_Demo_Review_Activity.this, 0));
        photoView1.setOnClickListener(new DemoReviewClickListener(Product_Demo_Review_Activity.this, 1));
        photoView2.setOnClickListener(new DemoReviewClickListener(Product_Demo_Review_Activity.this, 2));
        photoView3.setOnClickListener(new DemoReviewClickListener(Product_Demo_Review_Activity.this, 3));
        reviewCard.setOnClickListener(new DemoReviewClickListener(Product_Demo_Review_Activity.this, 4));


        // loads the review results
        ApiClient apiClient = new ApiClient(6, getApplicationContext(), new ReviewPhotoHandler(Product_Demo_Review_Activity.this));
        // The load's reply goes to a ReviewPhotoHandler, the same handler class the camera
        // launcher uses.
        new ComplainListAdapter(apiClient, 13).load();
    }

    /**
     * Checks run in order and each one stops the submit: with no result chosen a toast is shown,
     * then empty details put an error on the details field and focus it. Details made only of
     * spaces are not equal to "" and pass.
     */
    public final void submitReview() {
        String reviewDetails = reviewDetailsInput.getText().toString();
        if (resultMap.size() == 0) {
            AppUtils.showToast(1, getApplicationContext(), getResources().getString(R.string.select_review_result));
            return;
        } else if (reviewDetails.equals("")) {
            reviewDetailsInput.setError(getResources().getString(R.string.please_enter_details));
            reviewDetailsInput.requestFocus();
            return;
        }

        HashMap mapParam = RequestParams.newMap(session);

        mapParam.put("EmployeeProductDemoReviewID", 0);
        mapParam.put("FEmployeeProductDemoID", (Integer) Product_Demo_Activity.currentRecord.get("EmployeeProductDemoID"));
        // ReviewDate is the device time at the moment of submit, formatted with formatRequestDate.
        mapParam.put("ReviewDate", AppUtils.formatRequestDate(new java.util.Date()));
        mapParam.put("FEmployeeID", AppUtils.getPreference(getApplicationContext(), "EmployeeID"));
        mapParam.put("ReviewDetails", reviewDetails);
        mapParam.put("Result", StringUtils.asString(resultMap.get("Text")));
        // LAT, LNG and LocationAddress are read again for each photo entry, so every value is
        // taken at the moment of submit.
        mapParam.put("LAT", AppUtils.getLatitude(getApplicationContext()));
        mapParam.put("LNG", AppUtils.getLongitude(getApplicationContext()));
        mapParam.put("LocationAddress", AppUtils.getLocationAddress(getApplicationContext()));
        mapParam.put("FromDate", null);
        mapParam.put("ToDate", null);
        // Photos go in slot order, and PhotoInformation records the slot, not the array index:
        // with only photoPath2 and photoPath3 set, the array holds two objects with
        // PhotoInformation "2" and "3".
        JSONArray photosList = new JSONArray();
        if (!photoPath1.equals("")) {
            JSONObject requestData = new JSONObject();
            // A JSONException leaves that photo out, because photosList.put runs only after every
            // field is set; the other photos are still sent.
            try {

                requestData.put("DemoPhotoID", 0);
                requestData.put("FEmployeeProductDemoID", (Integer) Product_Demo_Activity.currentRecord.get("EmployeeProductDemoID"));
                requestData.put("PhotoType", 2);
                requestData.put("PhotoInformation", "1");
                requestData.put("DemoPhoto", photoPath1);
                requestData.put("LAT", AppUtils.getLatitude(getApplicationContext()));
                requestData.put("LNG", AppUtils.getLongitude(getApplicationContext()));
                requestData.put("LocationAddress", AppUtils.getLocationAddress(getApplicationContext()));

                photosList.put(requestData);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (!photoPath2.equals("")) {
            JSONObject requestData = new JSONObject();
            try {

                requestData.put("DemoPhotoID", 0);
                requestData.put("FEmployeeProductDemoID", (Integer) Product_Demo_Activity.currentRecord.get("EmployeeProductDemoID"));
                requestData.put("PhotoType", 2);
                requestData.put("PhotoInformation", "2");
                requestData.put("DemoPhoto", photoPath2);
                requestData.put("LAT", AppUtils.getLatitude(getApplicationContext()));
                requestData.put("LNG", AppUtils.getLongitude(getApplicationContext()));
                requestData.put("LocationAddress", AppUtils.getLocationAddress(getApplicationContext()));

                photosList.put(requestData);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (!photoPath3.equals("")) {
            JSONObject requestData = new JSONObject();
            try {

                requestData.put("DemoPhotoID", 0);
                requestData.put("FEmployeeProductDemoID", (Integer) Product_Demo_Activity.currentRecord.get("EmployeeProductDemoID"));
                requestData.put("PhotoType", 2);
                requestData.put("PhotoInformation", "3");
                requestData.put("DemoPhoto", photoPath3);
                requestData.put("LAT", AppUtils.getLatitude(getApplicationContext()));
                requestData.put("LNG", AppUtils.getLongitude(getApplicationContext()));
                requestData.put("LocationAddress", AppUtils.getLocationAddress(getApplicationContext()));

                photosList.put(requestData);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The JSONArray is stored as a value inside mapParam, so the photos travel in the same
        // body as the review fields.
        mapParam.put("EProductdemoPhotos", photosList);

        // The body is AppUtils.toJson over the whole map, posted straight to
        // ManageEmployeeProductReview.
        String postDataParam = AppUtils.toJson(mapParam);
        HashMap mapHeader = RequestParams.of("AuthKey", "");
        mapHeader.put("EMPLOYEEID", (Integer) AppUtils.getPreference(getApplicationContext(), "EmployeeID"));
        mapHeader.put("EmpName", AppUtils.getPreferenceString(getApplicationContext(), "EmpName"));

        // The header and the URL are written to the error log on every submit.
        Log.e("mapHeader", "=" + mapHeader.toString());

        String strURL = "WSRest/KCaller.svc/ManageEmployeeProductReview";
        Log.e("URL", "=" + strURL);

        // The request takes the application context, and the reply goes to CallbackDispatcher
        // index 26.
        ApiRequest apiRequest = new ApiRequest(getApplicationContext(), strURL, mapHeader, postDataParam, new CallbackDispatcher(Product_Demo_Review_Activity.this, 26));
        apiRequest.execute();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any PERMISSION_DENIED entry sets this and ends the loop; an empty grantResults shows no
        // alert.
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
            e.printStackTrace();
            return;
        }
        if (!isPermissionDenied) {
            return;
        }
        AlertDialogBuilder builder = new AlertDialogBuilder(Product_Demo_Review_Activity.this);
        String title = getResources().getString(R.string.app_alert);
        String message = getResources().getString(R.string.permission_denied);
        String buttonText = getResources().getString(R.string.ok);
        AlertParams params = (AlertParams) builder.params;
        params.title = title;
        params.message = message;
        // The OK tap goes to OpenAppSettingsListener with index 27.
        builder.setPositiveButton(buttonText, new OpenAppSettingsListener(Product_Demo_Review_Activity.this, 27));
        params.cancelable = false;
        builder.show();
    }

    /**
     * Collects every permission not yet granted, asks for all of them in one request with code 7,
     * and returns true only when none was missing. A false result means a request is now pending
     * and its outcome arrives in onRequestPermissionsResult.
     */
    public final boolean checkPermissions() {
        int result;
        ArrayList listPermissionsNeeded = new ArrayList<>();
        // API 33 and up checks READ_MEDIA_IMAGES only. Below 33 READ_EXTERNAL_STORAGE is checked,
        // and WRITE_EXTERNAL_STORAGE as well on API 28 and lower. On API 30 with the camera
        // granted but reading not, the request array is just READ_EXTERNAL_STORAGE and the method
        // returns false.
        if (android.os.Build.VERSION.SDK_INT >= 33) {
            try {
                result = checkSelfPermission(android.Manifest.permission.READ_MEDIA_IMAGES);
                if (result != PackageManager.PERMISSION_GRANTED) {
                    listPermissionsNeeded.add(android.Manifest.permission.READ_MEDIA_IMAGES);
                }
            } catch (Exception e) {
                // Each check has its own try, so a failing check is printed and skipped without
                // stopping the later ones.
                e.printStackTrace();
            }
        } else {
            try {
                if (android.os.Build.VERSION.SDK_INT <= 28) {
                    result = checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    if (result != PackageManager.PERMISSION_GRANTED) {
                        listPermissionsNeeded.add(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                result = checkSelfPermission(android.Manifest.permission.READ_EXTERNAL_STORAGE);
                if (result != PackageManager.PERMISSION_GRANTED) {
                    listPermissionsNeeded.add(android.Manifest.permission.READ_EXTERNAL_STORAGE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        try {
            // CAMERA is checked on every API level.
            result = checkSelfPermission(Manifest.permission.CAMERA);
            if (result != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(Manifest.permission.CAMERA);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (!listPermissionsNeeded.isEmpty()) {
            // The list is copied into a String array because requestPermissions takes String[].
            String[] requestArr = new String[listPermissionsNeeded.size()];
            for (int i = 0; i < listPermissionsNeeded.size(); i++) {
                requestArr[i] = (String) listPermissionsNeeded.get(i);
            }
            requestPermissions(requestArr, 7);
        }

        return listPermissionsNeeded.size() == 0;
    }

    /**
     * These field initializers run when the activity is constructed, even though they sit at the
     * end of the class, so registration happens before onCreate as AndroidX requires.
     */
    public final ActivityResultLauncher galleryLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultHandler(this, 15));
    public final ActivityResultLauncher cameraLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ReviewPhotoHandler(this));
}
