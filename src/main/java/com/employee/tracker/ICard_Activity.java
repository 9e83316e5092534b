/*
 * Shows the employee ID card as a picture whose address comes from the stored ICardURL setting,
 * and lets the user save or share it. onCreate binds the views, hides both text blocks and the
 * saved notice, wires share and save to ActivityClickListener codes 0 and 1, then calls
 * checkPermissionsAndLoad. That method requests any missing storage or media permission; once none
 * is missing, it loads the picture into photoImage through Picasso, with CallbackRouter code 25
 * receiving the result. onRequestPermissionsResult either loops back into that method or shows a
 * dialog pointing to the app settings. saveCardImage renders cardLayout to a JPEG in the app
 * directory and retries once under a generated name.
 */
package com.employee.tracker;

import app.alert.AlertDialogBuilder;

import app.data.ActivityTracker;

import app.listener.FormUtils;

import app.ui.OpenAppSettingsListener;

import app.ui2.ActivityClickListener;
import app.ui2.CallbackRouter;

import app.util.AppUtils;
import app.util.StringUtils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import base.AlertParams;
import base.BaseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;

import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Picasso;

import app.api.ApiClient;

public class ICard_Activity extends BaseActivity {
    public String fileTitle = "";
    /**
     * Many fields below are second names for the same views, set in onCreate; for example,
     * infoLayout and headerLayout both point at firstExtraLayout. A change made through one name
     * is therefore seen through the others.
     */
    public View empCodeRow;
    public View mobileRow;
    public View dobRow;
    public View bloodGroupRow;
    public View joiningDateRow;
    public View leavingDateRow;
    public View emailRow;
    public View addressRow;
    public TextView mobileText;
    public TextView dobText;
    public TextView bloodGroupText;
    public TextView joiningDateText;
    public TextView leavingDateText;
    public TextView emailText;
    public TextView addressText;
    public LinearLayout infoLayout;
    public LinearLayout detailsLayout;
    public LinearLayout rowLayout1;
    public LinearLayout rowLayout2;
    public LinearLayout rowLayout3;
    public LinearLayout rowLayout4;
    public LinearLayout rowLayout5;
    public LinearLayout rowLayout6;
    public LinearLayout rowLayout7;
    public LinearLayout rowLayout8;
    public TextView detailTextA;
    public TextView detailTextB;
    public TextView detailTextC;
    public TextView detailTextD;
    public TextView detailTextE;
    public TextView detailTextF;
    public TextView detailTextG;
    public TextView detailTextH;
    public TextView detailTextI;
    public TextView detailTextJ;
    public TextView detailTextK;
    public TextView detailTextL;
    public TextView detailTextM;
    public TextView detailTextN;
    public TextView detailTextO;
    public TextView detailTextP;
    public TextView detailTextQ;
    public TextView detailTextR;
    public TextView detailTextS;
    public TextView detailTextT;
    public View headerLayout;
    public View contentLayout;
    public TextView titleText;
    public TextView subtitleText;
    public TextView nameText;
    public TextView codeText;

    public TextView dateText;
    public TextView validText;
    public TextView row2SecondText;
    public TextView row2ThirdText;

    public TextView row3FirstText;
    public TextView row3SecondText;
    public TextView row3ThirdText;

    public TextView row4FirstText;
    public TextView row4SecondText;
    public TextView row4ThirdText;

    public TextView row5FirstText;
    public TextView row5SecondText;
    public TextView row5ThirdText;

    public TextView row6FirstText;
    public TextView row6SecondText;
    public TextView row6ThirdText;

    public TextView row7FirstText;
    public TextView row7SecondText;
    public TextView row7ThirdText;

    public TextView row8FirstText;
    public TextView row8SecondText;
    public TextView row8ThirdText;

    public ImageView logoImage;
    public ImageView photoImage;
    public ProgressBar progressBar;
    public LinearLayout firstExtraLayout;
    public LinearLayout secondExtraLayout;

    public LinearLayout row1Layout;
    public LinearLayout row2Layout;
    public LinearLayout row3Layout;
    public LinearLayout row4Layout;
    public LinearLayout row5Layout;
    public LinearLayout row6Layout;
    public LinearLayout row7Layout;
    public LinearLayout row8Layout;
    public ImageView saveImage;
    public ImageView shareImage;
    public RelativeLayout cardLayout;
    public LinearLayout savedMessageLayout;
    /**
     * These hold the path, name and attempt count of saveCardImage calls. saveAttempts is only
     * ever increased and never reset in this class.
     */
    public String filePath = "";
    public String lastFileName = "";
    public int saveAttempts = 0;
    public String fileName = "";

    /**
     * Builds the list of storage permissions this Android version still lacks and either requests
     * them or, when none are missing, loads the card. Below Android 13 it checks
     * READ_EXTERNAL_STORAGE, plus WRITE_EXTERNAL_STORAGE only up to Android 9; from 13 on it
     * checks only READ_MEDIA_IMAGES. A checkSelfPermission result other than 0,
     * PERMISSION_GRANTED, counts as missing.
     */
    public final void checkPermissionsAndLoad() {
        int mVersion = Build.VERSION.SDK_INT;
        final ArrayList<String> permissions = new ArrayList();

        if (mVersion < Build.VERSION_CODES.TIRAMISU) {
            try {
                // Each check sits in its own try, so a failure in one still lets the next be
                // checked; a caught exception leaves that permission off the list.
                if (mVersion <= Build.VERSION_CODES.P && checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
                    permissions.add("android.permission.WRITE_EXTERNAL_STORAGE");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") != 0) {
                    permissions.add("android.permission.READ_EXTERNAL_STORAGE");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                if (checkSelfPermission("android.permission.READ_MEDIA_IMAGES") != 0) {
                    permissions.add("android.permission.READ_MEDIA_IMAGES");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The list is copied into an array for requestPermissions with request code 7. The answer
        // arrives in onRequestPermissionsResult, which decides whether to come back here.
        if (permissions.size() > 0) {
            String[] permissionArray = new String[permissions.size()];
            for (int i = 0; i < permissions.size(); i++) {
                permissionArray[i] = permissions.get(i);
            }

            requestPermissions(permissionArray, 7);
        }
        // Loading happens only when nothing was missing; after a request the method ends and waits
        // for the result callback.
        if (permissions.size() == 0) {
            Context context = this.getApplicationContext();
            ApiClient.getInstance(context);
            ArrayList listMap = AppUtils.getSettings(ApiClient.getInstance(context));

            String key = "";
            // Takes the value of the first settings entry whose SettingKey is ICardURL and stops
            // scanning there. With no such entry, key stays empty.
            for (int i = 0; i < listMap.size(); i++) {
                HashMap map = (HashMap) listMap.get(i);
                if (FormUtils.isFieldEqual(map, "SettingKey", "ICardURL")) {
                    key = FormUtils.getMapValue((Integer) map.get("SettingID"), map, "SettingKey", "SettingValue");
                    break;
                }
            }

            Log.e("ICardURL", "=".concat(key));

            // After StringUtils.cleanText, an empty URL closes the screen with the icard-not-found
            // message instead of loading.
            String pictureUrl = StringUtils.cleanText(key);
            if (!pictureUrl.equals("")) {
                // The progress bar is shown before the asynchronous load starts. The
                // CallbackRouter with code 25, passed to into, receives Picasso's success or error
                // result.
                progressBar.setVisibility(View.VISIBLE);
                RequestCreator imgRequest = Picasso.get().load(pictureUrl);
                imgRequest.into(photoImage, new CallbackRouter(this, 25));
            } else {
                AppUtils.showMessage(1, getApplicationContext(), getResources().getString(R.string.icard_not_found));
                finish();
            }
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean permissionGranted = true;
        try {
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == -1) {
                    permissionGranted = false;
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!permissionGranted) {
            AlertDialogBuilder dialogBuilder = new AlertDialogBuilder(this);
            String title = getResources().getString(R.string.permissions_required);
            String message = getResources().getString(R.string.permissions_required_text);
            String buttonText = getResources().getString(R.string.app_settings);
            AlertParams params = dialogBuilder.params;
            params.title = title;
            params.message = message;
            dialogBuilder.setPositiveButton(buttonText, new OpenAppSettingsListener(this, 15));
            params.cancelable = false;
            dialogBuilder.show();
        } else {
            checkPermissionsAndLoad();
        }

    }

    /**
     * Saves the current look of cardLayout as a JPEG with the given name in the app directory and
     * shows the saved notice on success. Worked trace: the first call raises saveAttempts from 0
     * to 1, and if writing fails, 1 <= 1, so it calls itself with ICARD plus the current
     * milliseconds and .jpg. That raises the count to 2, and a second failure ends there. Because
     * the count is never reset, a failure on any later save gets no retry.
     */
    public final void saveCardImage(String name) {
        this.saveAttempts++;
        this.fileName = name;
        this.filePath = StringUtils.getAppDirectory(this.getApplicationContext()) + "/" + name;

        this.cardLayout.setDrawingCacheEnabled(true);
        // Enabling the drawing cache lets getDrawingCache return a bitmap of the layout as it is
        // drawn now.
        Bitmap final_bitmap = this.cardLayout.getDrawingCache();
        FileOutputStream fos = null;

        File imageFile = new File(this.filePath);
        // An existing file of the same name is deleted first, so the new picture replaces it
        // completely.
        if (imageFile.exists()) {
            imageFile.delete();
        }
        try {
            fos = new FileOutputStream(this.filePath);
            // Quality 100 is the highest JPEG setting. The stream is closed here on success and in
            // the catch block on failure.
            final_bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.close();
            // The card is redrawn, and the saved notice stays visible afterwards, since nothing in
            // this class hides it again.
            this.cardLayout.invalidate();
            this.savedMessageLayout.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception closeError) {
                    closeError.printStackTrace();
                }
            }
            // retry once with a generated file name
            if (this.saveAttempts <= 1) {
                final long timeMillis = System.currentTimeMillis();
                saveCardImage("ICARD" + timeMillis + ".jpg");
            }
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Every view is bound before checkPermissionsAndLoad runs at the end, because that call
        // may show progressBar and load into photoImage straight away.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_icard);
        ActivityTracker.register(this);

        TextView headerTitle = findViewById(R.id.txtHeaderTitle);
        headerTitle.setText(getResources().getString(R.string.icard_string));

        photoImage = findViewById(R.id.imgICard);
        progressBar = findViewById(R.id.progBarIcard);
        logoImage = findViewById(R.id.imgCompanyLogo);

        titleText = findViewById(R.id.txtCompanyName);
        subtitleText = findViewById(R.id.txtSubTitle);

        firstExtraLayout = findViewById(R.id.layoutExtraFirst);
        infoLayout = firstExtraLayout;
        secondExtraLayout = findViewById(R.id.layoutExtraSecond);
        detailsLayout = secondExtraLayout;

        saveImage = findViewById(R.id.imgSave);
        shareImage = findViewById(R.id.imgShare);
        cardLayout = findViewById(R.id.cardLayout);
        // The card's two text blocks, hidden until the card picture has loaded (CallbackRouter 25).
        headerLayout = firstExtraLayout;
        savedMessageLayout = findViewById(R.id.layoutSaved);
        contentLayout = secondExtraLayout;

        // From here, the detailText fields A to T alias, in order, row 2's second and third texts
        // and then the first, second and third texts of rows 3 to 8, 20 in all.
        row1Layout = findViewById(R.id.layoutRow1);
        rowLayout1 = row1Layout;
        nameText = findViewById(R.id.txtName);
        codeText = findViewById(R.id.txtCode);
        dateText = findViewById(R.id.txtDate);

        row2Layout = findViewById(R.id.layoutRow2);
        rowLayout2 = row2Layout;
        validText = findViewById(R.id.txtValid);
        row2SecondText = findViewById(R.id.txtRow2Second);
        detailTextA = row2SecondText;
        row2ThirdText = findViewById(R.id.txtRow2Third);
        detailTextB = row2ThirdText;

        row3Layout = findViewById(R.id.layoutRow3);
        rowLayout3 = row3Layout;
        row3FirstText = findViewById(R.id.txtRow3First);
        detailTextC = row3FirstText;
        row3SecondText = findViewById(R.id.txtRow3Second);
        detailTextD = row3SecondText;
        row3ThirdText = findViewById(R.id.txtRow3Third);
        detailTextE = row3ThirdText;

        row4Layout = findViewById(R.id.layoutRow4);
        rowLayout4 = row4Layout;
        row4FirstText = findViewById(R.id.txtRow4First);
        detailTextF = row4FirstText;
        row4SecondText = findViewById(R.id.txtRow4Second);
        detailTextG = row4SecondText;
        row4ThirdText = findViewById(R.id.txtRow4Third);
        detailTextH = row4ThirdText;

        row5Layout = findViewById(R.id.layoutRow5);
        rowLayout5 = row5Layout;
        row5FirstText = findViewById(R.id.txtRow5First);
        detailTextI = row5FirstText;
        row5SecondText = findViewById(R.id.txtRow5Second);
        detailTextJ = row5SecondText;
        row5ThirdText = findViewById(R.id.txtRow5Third);
        detailTextK = row5ThirdText;

        row6Layout = findViewById(R.id.layoutRow6);
        rowLayout6 = row6Layout;
        row6FirstText = findViewById(R.id.txtRow6First);
        detailTextL = row6FirstText;
        row6SecondText = findViewById(R.id.txtRow6Second);
        detailTextM = row6SecondText;
        row6ThirdText = findViewById(R.id.txtRow6Third);
        detailTextN = row6ThirdText;

        row7Layout = findViewById(R.id.layoutRow7);
        rowLayout7 = row7Layout;
        row7FirstText = findViewById(R.id.txtRow7First);
        detailTextO = row7FirstText;
        row7SecondText = findViewById(R.id.txtRow7Second);
        detailTextP = row7SecondText;
        row7ThirdText = findViewById(R.id.txtRow7Third);
        detailTextQ = row7ThirdText;

        row8Layout = findViewById(R.id.layoutRow8);
        rowLayout8 = row8Layout;
        row8FirstText = findViewById(R.id.txtRow8First);
        detailTextR = row8FirstText;
        row8SecondText = findViewById(R.id.txtRow8Second);
        detailTextS = row8SecondText;
        row8ThirdText = findViewById(R.id.txtRow8Third);
        detailTextT = row8ThirdText;

        // The card rows in order (code, mobile, birth date, blood group, joining date, leaving
        // date, e-mail, address) as the profile callback names them; each value is the third
        // text of its row.
        empCodeRow = row1Layout;
        mobileRow = row2Layout;
        mobileText = row2ThirdText;
        dobRow = row3Layout;
        dobText = row3ThirdText;
        bloodGroupRow = row4Layout;
        bloodGroupText = row4ThirdText;
        joiningDateRow = row5Layout;
        joiningDateText = row5ThirdText;
        leavingDateRow = row6Layout;
        leavingDateText = row6ThirdText;
        emailRow = row7Layout;
        emailText = row7ThirdText;
        addressRow = row8Layout;
        addressText = row8ThirdText;

        logoImage = findViewById(R.id.imgCompanyLogo);

        firstExtraLayout.setVisibility(View.GONE);
        secondExtraLayout.setVisibility(View.GONE);
        // The saved notice starts hidden and appears only after saveCardImage writes a file.
        savedMessageLayout.setVisibility(View.GONE);
        shareImage.setOnClickListener(new ActivityClickListener(this, 0));
        saveImage.setOnClickListener(new ActivityClickListener(this, 1));

        checkPermissionsAndLoad();
    }
}
