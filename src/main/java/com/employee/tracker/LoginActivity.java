package com.employee.tracker;

import app.net.TaggedDelegate;
import app.net.ApiRequest;

import app.listener.ActionClickListener;

import app.order.ui.KeyboardVisibilityListener;

import app.data.ActivityTracker;

import app.ui2.LoginClickListener;
import app.ui2.LoginCallback;

import app.util.AppUtils;
import app.util.NoBackupConfigFactory;
import app.util.RippleDialog;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.google.firebase.firestore.FirebaseFirestore;

import base.BaseActivity;

import java.util.HashMap;

import app.request.RequestParams;

import com.squareup.picasso.Picasso;

/**
 * Login screen. It fetches company info on start and then authenticates with credentials sent as
 * request header entries.
 */
public class LoginActivity extends BaseActivity {

    public ImageView imgLogo, imgCompanyLogo, imgViewPassword;
    public RippleDialog target;
    public EditText txtUsername, txtCompanyName, txtPassword;
    public TextView txtVersionName;
    public LinearLayout lnrFooter;
    public String sUsername = "", sPassword = "";
    public CardView btLogin;
    public boolean bCheckServer = false;
    public CheckBox chkRemeberMe;
    public FirebaseFirestore db;
    public NoBackupConfigFactory noBackupConfigFactory;


    /**
     * Builds the header map with the credentials and device identity and posts it to the employee
     * authentication endpoint.
     */
    public final void authenticateUser() {
        HashMap hmapHeader = RequestParams.createHeaderMap(target);

        hmapHeader.put("Username", sUsername);
        hmapHeader.put("Password", sPassword);
        String sSimNumber = "", sDeviceID = "";
        try {
            // ANDROID_ID is sent under the SimUniqueNumber key. If the lookup fails, the value
            // stays empty rather than aborting login.
            sSimNumber = Settings.Secure.getString(
                    getApplicationContext().getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
        }
        hmapHeader.put("SimUniqueNumber", sSimNumber);


        SharedPreferences sharedPrefs = getApplicationContext().getSharedPreferences("SessionAccessToken", Context.MODE_PRIVATE);
        // DeviceID carries the stored access token and is empty until one has been saved.
        if (sharedPrefs.contains("AccessToken")) {
            sDeviceID = sharedPrefs.getString("AccessToken", "");
        }
        hmapHeader.put("DeviceID", sDeviceID);
        hmapHeader.put("FullDeviceInfo", AppUtils.getDeviceInfo());
        // Only the key set is logged, not the values.
        Log.e("mapHeader", "=" + hmapHeader.keySet());
        String URL_EMPLOYEEAUTHENTICATE = "WSRest/KCaller.svc/AuthenticateEmployee";
        ApiRequest obj = new ApiRequest(getApplicationContext(), URL_EMPLOYEEAUTHENTICATE, hmapHeader, new TaggedDelegate(LoginActivity.this, hmapHeader, 29, false));

        obj.send();
    }

    /**
     * Shows the loader only if it is not already up, so back-to-back calls do not stack it. This
     * differs from fetchCompanyInfoHttps only in the LoginCallback's last argument.
     */
    public final void fetchCompanyInfoHttp() {
        if(!target.isShowing()) target.showRipple();
        String package_name = getPackageName();
        ApiRequest obj = new ApiRequest(getApplicationContext(), "https://vendor.example/company.txt", new HashMap<>(), "", new LoginCallback(LoginActivity.this, package_name, 1));

        obj.send();
    }

    public final void fetchCompanyInfoHttps() {
        if(!target.isShowing()) target.showRipple();
        String package_name = getPackageName();
        ApiRequest obj = new ApiRequest(getApplicationContext(), "https://vendor.example/company.txt", new HashMap<>(), "", new LoginCallback(LoginActivity.this, package_name, 0));

        obj.send();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_login);
        ActivityTracker.register(this);
        txtVersionName = findViewById(R.id.lblversion_name);

        db = FirebaseFirestore.getInstance();
        String versionName = "";
        try {
            versionName = getPackageManager()
                    .getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        txtVersionName.setText(getResources().getString(R.string.title_version) + " " + getResources().getString(R.string.app_name) + "\n" + "Version : " + versionName);

        target = new RippleDialog(this);
        noBackupConfigFactory = new NoBackupConfigFactory(getApplicationContext());

        imgLogo = findViewById(R.id.img_logo);
        imgCompanyLogo = findViewById(R.id.img_companylogo);
        imgViewPassword = findViewById(R.id.imgviewpassword);
        txtUsername = findViewById(R.id.edtusername);
        txtCompanyName = findViewById(R.id.edtcompanyname);
        txtPassword = findViewById(R.id.edtpassword);
        lnrFooter = findViewById(R.id.lnr_footer);
        btLogin = findViewById(R.id.btlogin);
        chkRemeberMe = findViewById(R.id.chk_remeberme);

        imgViewPassword.setOnClickListener(new LoginClickListener(LoginActivity.this, 0));

        Picasso.get().load(R.drawable.newlogo).into(imgLogo, null);


        Picasso.get().load(R.mipmap.ic_launcher).into(imgCompanyLogo, null);
        bCheckServer = false;

        // The password starts hidden, and the default eye icon matches that state.
        txtPassword.setTransformationMethod(new PasswordTransformationMethod());
        imgViewPassword.setImageResource(R.mipmap.defaulteye);

        btLogin.setOnClickListener(new LoginClickListener(LoginActivity.this, 1));
        lnrFooter.setOnClickListener(new ActionClickListener(6));

        final View decorView = getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardVisibilityListener(LoginActivity.this, decorView));
        // Company info is requested on every creation, before any login attempt.
        fetchCompanyInfoHttps();
    }

    /**
     * Writes one document per call to the Firestore "logs" collection. The result of add is not
     * observed, so write failures go unnoticed. TimeStamp is stored as a string of epoch
     * milliseconds next to the formatted DateTime.
     */
    public final void logRequest(String sBaseURL, String sHeader, String sRequest, String sResponse, int nResponseCode) {
        HashMap<String, Object> record = new HashMap<>();
        record.put("AppName", getResources().getString(R.string.app_name));
        record.put("PackageName", this.getPackageName());
        record.put("BaseURL", sBaseURL);
        record.put("Header", sHeader);
        record.put("Request", sRequest);
        record.put("Response", sResponse);
        record.put("ResponseCode", nResponseCode);
        record.put("IPAddress", AppUtils.getIpAddress());
        record.put("DeviceDetails", AppUtils.getDeviceInfo());
        record.put("DateTime", AppUtils.getDateTime());
        record.put("TimeStamp", "" + System.currentTimeMillis());

        db.collection("logs")
                .add(record);
    }

    @Override
    public final void onStart() {
        super.onStart();

        Context c = getApplicationContext();
    }
}
