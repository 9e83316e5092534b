/*
 * Login screen that loads company information at start, collects credentials and sends them for
 * authentication. onCreate shows the app and version name, creates the Firestore client, progress
 * dialog and session store, binds the inputs, masks the password and then calls
 * fetchCompanyInfoHttps. authenticateUser sends the username and password fields with device
 * identifiers through an ApiRequest, and a TaggedDelegate receives the reply. logRequest stores
 * one request and response record in the Firestore "logs" collection.
 */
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

public class LoginActivity extends BaseActivity {

    public ImageView imgLogo, imgCompanyLogo, passwordToggle;
    public RippleDialog progressDialog;
    public EditText usernameInput, companyInput, passwordInput;
    public TextView versionLabel;
    public LinearLayout lnrFooter;
    /**
     * authenticateUser sends these fields rather than reading the inputs, so they must be filled
     * before it is called.
     */
    public String username = "", password = "";
    public CardView btLogin;
    public boolean hasCheckedServer = false;
    public CheckBox rememberCheckBox;
    public FirebaseFirestore db;
    public NoBackupConfigFactory sessionStore;


    /**
     * Starts from the map returned by RequestParams.createHeaderMap and adds credentials and
     * device data. SimUniqueNumber carries ANDROID_ID and stays empty if reading it fails.
     * DeviceID is the saved AccessToken from the SessionAccessToken preferences, or empty when
     * none is stored.
     */
    public final void authenticateUser() {
        HashMap hmapHeader = RequestParams.createHeaderMap(progressDialog);

        hmapHeader.put("Username", username);
        hmapHeader.put("Password", password);
        String sSimNumber = "", sDeviceID = "";
        try {
            sSimNumber = Settings.Secure.getString(
                    getApplicationContext().getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
        }
        hmapHeader.put("SimUniqueNumber", sSimNumber);


        SharedPreferences sharedPrefs = getApplicationContext().getSharedPreferences("SessionAccessToken", Context.MODE_PRIVATE);
        if (sharedPrefs.contains("AccessToken")) {
            sDeviceID = sharedPrefs.getString("AccessToken", "");
        }
        hmapHeader.put("DeviceID", sDeviceID);
        hmapHeader.put("FullDeviceInfo", AppUtils.getDeviceInfo());
        // Only the key names are logged, so the password value does not reach the log.
        Log.e("mapHeader", "=" + hmapHeader.keySet());
        String URL_EMPLOYEEAUTHENTICATE = "WSRest/KCaller.svc/AuthenticateEmployee";
        // The relative service path goes to ApiRequest, and the reply is handed to TaggedDelegate
        // kind 29 together with the same header map.
        ApiRequest obj = new ApiRequest(getApplicationContext(), URL_EMPLOYEEAUTHENTICATE, hmapHeader, new TaggedDelegate(LoginActivity.this, hmapHeader, 29, false));

        obj.send();
    }

    /**
     * Sends the same request as fetchCompanyInfoHttps; the only difference is that the reply goes
     * to LoginCallback kind 1 instead of kind 0.
     */
    public final void fetchCompanyInfoHttp() {
        // The ripple is shown only if it is not already up, so a repeated or retried call does not
        // show it twice.
        if(!progressDialog.isShowing()) progressDialog.showRipple();
        String package_name = getPackageName();
        ApiRequest obj = new ApiRequest(getApplicationContext(), "https://vendor.example/company.txt", new HashMap<>(), "", new LoginCallback(LoginActivity.this, package_name, 1));

        obj.send();
    }

    /** Fetches the company list again (the Retry of its error dialog, ClickHandler2 kind 5). */
    public final void reload() {
        fetchCompanyInfoHttps();
    }

    public final void fetchCompanyInfoHttps() {
        if(!progressDialog.isShowing()) progressDialog.showRipple();
        String package_name = getPackageName();
        ApiRequest obj = new ApiRequest(getApplicationContext(), "https://vendor.example/company.txt", new HashMap<>(), "", new LoginCallback(LoginActivity.this, package_name, 0));

        obj.send();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_login);
        ActivityTracker.register(this);
        versionLabel = findViewById(R.id.lblversion_name);

        db = FirebaseFirestore.getInstance();
        String versionName = "";
        try {
            versionName = getPackageManager()
                    .getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        versionLabel.setText(getResources().getString(R.string.title_version) + " " + getResources().getString(R.string.app_name) + "\n" + "Version : " + versionName);

        progressDialog = new RippleDialog(this);
        sessionStore = new NoBackupConfigFactory(getApplicationContext());

        imgLogo = findViewById(R.id.img_logo);
        imgCompanyLogo = findViewById(R.id.img_companylogo);
        passwordToggle = findViewById(R.id.imgviewpassword);
        usernameInput = findViewById(R.id.edtusername);
        companyInput = findViewById(R.id.edtcompanyname);
        passwordInput = findViewById(R.id.edtpassword);
        lnrFooter = findViewById(R.id.lnr_footer);
        btLogin = findViewById(R.id.btlogin);
        rememberCheckBox = findViewById(R.id.chk_remeberme);

        passwordToggle.setOnClickListener(new LoginClickListener(LoginActivity.this, 0));

        Picasso.get().load(R.drawable.newlogo).into(imgLogo, null);


        Picasso.get().load(R.mipmap.ic_launcher).into(imgCompanyLogo, null);
        hasCheckedServer = false;

        // The password field starts masked, and the toggle starts with its default image.
        passwordInput.setTransformationMethod(new PasswordTransformationMethod());
        passwordToggle.setImageResource(R.mipmap.defaulteye);

        btLogin.setOnClickListener(new LoginClickListener(LoginActivity.this, 1));
        lnrFooter.setOnClickListener(new ActionClickListener(6));

        final View decorView = getWindow().getDecorView();
        // The listener runs on every layout pass of the window's decor view and is given that
        // view.
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardVisibilityListener(LoginActivity.this, decorView));
        // Company info is fetched last, after progressDialog exists, because the fetch shows it.
        fetchCompanyInfoHttps();
    }

    /**
     * Writes one record per call with app, device, network and timing data. DateTime comes from
     * AppUtils, and TimeStamp is the epoch milliseconds as a string. The Firestore add is not
     * awaited, and its result is not checked.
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
