/*
 * Shows a visiting card image loaded from a server-side setting, and lets the user save or share a
 * snapshot of the card layout. onCreate wires the two buttons and calls checkPermissionsAndLoad,
 * which either asks for missing storage/media permissions or, when none are missing, looks up the
 * "VisitingCardURL" setting and loads it with Picasso. The permission callback re-enters
 * checkPermissionsAndLoad when nothing was denied, so loading always runs through that one method.
 * saveCardImage renders cardLayout's drawing cache to a JPEG in the app directory and retries
 * under a timestamped name on failure.
 */
package com.employee.tracker;

import app.alert.AlertDialogBuilder;

import app.listener.FormUtils;

import app.data.ActivityTracker;

import app.ui2.ActivityResultHandler;
import app.ui2.AppSettingsClickListener;
import app.ui2.VisitingCardClickListener;

import app.util.AppUtils;
import app.util.StringUtils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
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

import base.BaseActivity;
import base.AlertParams;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.api.ApiClient;

public class Visiting_Card_Activity extends BaseActivity {
    public ImageView cardImageView, shareButton,downloadButton;
    /**
     * savedFilePath holds the full path of the last attempted save, built as app directory + "/" +
     * fileName.
     */
    public String savedFilePath="",cardPath="";
    /**
     * Counts saveCardImage calls over the activity's lifetime and is never reset, so the retry
     * inside saveCardImage can fire only during the first save.
     */
    public int saveAttempts=0;
    public String fileName="";
    public TextView nameText,titleText,phoneText,emailText;
    public LinearLayout hiddenLayout,detailsLayout,contactLayout, saveStatusLayout;
    public ProgressBar progressBar;
    public RelativeLayout cardLayout;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.visiting_card_activity);
        ActivityTracker.register(this);
        TextView title = findViewById(R.id.title);
        title.setText(getResources().getString(R.string.onboarding_visiting_card));
        cardImageView = findViewById(R.id.cardImageView);
        progressBar =  findViewById(R.id.progressBar);
        nameText =  findViewById(R.id.nameText);
        titleText =  findViewById(R.id.titleText);
        phoneText =  findViewById(R.id.phoneText);
        emailText =  findViewById(R.id.emailText);
        hiddenLayout =  findViewById(R.id.hiddenLayout);
        detailsLayout =  findViewById(R.id.detailsLayout);
        contactLayout =  findViewById(R.id.contactLayout);
        shareButton = findViewById(R.id.shareButton);
        downloadButton = findViewById(R.id.downloadButton);
        cardLayout =  findViewById(R.id.cardLayout);
        saveStatusLayout =  findViewById(R.id.saveStatusLayout);
        hiddenLayout.setVisibility(View.GONE);
        saveStatusLayout.setVisibility(View.GONE);
        // The same listener type serves both buttons; the second argument, 0 for download and 1
        // for share, selects the action.
        downloadButton.setOnClickListener(new VisitingCardClickListener(this, 0));

        shareButton.setOnClickListener(new VisitingCardClickListener(this, 1));

        checkPermissionsAndLoad();
    }

    /**
     * Builds a list of missing permissions for the running API level and requests them with
     * request code 7. The load runs only when the list is empty; otherwise the work resumes in
     * onRequestPermissionsResult.
     */
    public final void checkPermissionsAndLoad() {

        int currentAPIVersion = Build.VERSION.SDK_INT;
        List<String> permissions = new ArrayList<String>();
        // On API 33 and above, only READ_MEDIA_IMAGES is checked. Below that,
        // WRITE_EXTERNAL_STORAGE is checked only up to API 28, and READ_EXTERNAL_STORAGE is always
        // checked.
        if (currentAPIVersion >= Build.VERSION_CODES.TIRAMISU) {

            try {
                if (checkSelfPermission(Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED) {
                    permissions.add(Manifest.permission.READ_MEDIA_IMAGES);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (permissions.size() > 0) {
                String[] stringArray = new String[permissions.size()];
                for (int i = 0; i < permissions.size(); i++) {
                    stringArray[i] = permissions.get(i);
                }
                requestPermissions(stringArray, 7);
            }

        } else {

            try {
                if (currentAPIVersion <= 28) {
                    if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (permissions.size() > 0) {
                String[] stringArray = new String[permissions.size()];
                for (int i = 0; i < permissions.size(); i++) {
                    stringArray[i] = permissions.get(i);
                }
                requestPermissions(stringArray, 7);
            }
        }

        // If anything was requested, nothing is loaded yet; the permission callback calls this
        // method again.
        if (permissions.size() == 0) {

            Context context = getApplicationContext();
            ApiClient.getInstance(context);
            ArrayList<HashMap<String, Object>> documentsMap;
            documentsMap = AppUtils.getSettingsList(ApiClient.getInstance(context));

            String surl = "";
            // Takes the first settings entry whose SettingKey is "VisitingCardURL". If no entry
            // matches, surl stays "" and the activity closes with an error toast.
            for (int k = 0; k < documentsMap.size(); k++) {
                HashMap<String, Object> docMap = documentsMap.get(k);

                if (FormUtils.isFieldEqual(docMap, "SettingKey", "VisitingCardURL")) {

                    Integer ID = (Integer) docMap.get("SettingID");
                    surl = FormUtils.getMapValue(ID, docMap, "SettingKey", "SettingValue");

                    break;
                }
            }

            Log.e("VisitingCardURL", "=" + surl);
            // surl is cleaned before the empty check, so a setting that is present but cleans to
            // "" is handled like a missing one.
            surl = StringUtils.clean(surl);

            if (!surl.equals("")) {

                progressBar.setVisibility(View.VISIBLE);
                // The progress bar is shown before the asynchronous Picasso load; the load result
                // is delivered to ActivityResultHandler with code 20.
                Picasso.get().load(surl).into(cardImageView, new ActivityResultHandler(this, 20));

            } else {
                AppUtils.showToast(1, getApplicationContext(),
                        getResources().getString(R.string.visiting_card_error));
                finish();
            }
        }

    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean fail = false;
        try {
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    fail = true;
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if(fail) {
            AlertDialogBuilder builder = new AlertDialogBuilder(Visiting_Card_Activity.this);
            String title = getResources().getString(R.string.permission);
            String msg = getResources().getString(R.string.permission_detail);
            String btnText = getResources().getString(R.string.go_to_settings);

            AlertParams params = builder.params;
            params.title = title;
            params.message = msg;

            builder.setPositiveButton(btnText, new AppSettingsClickListener(this, 1));

            // The dialog fields are all set on params before show(), so the dialog is built with
            // them.
            params.cancelable = false;


            builder.show();
        }
        else {
            checkPermissionsAndLoad();
        }
    }

    /**
     * Saves whatever cardLayout currently draws, as a quality-100 JPEG at app directory + "/" +
     * fileName. Any existing file at that path is deleted first. saveStatusLayout becomes visible
     * only after compress has run without throwing.
     */
    public final void saveCardImage(String fileName) {

        saveAttempts += 1;
        this.fileName = fileName;
        savedFilePath = StringUtils.getAppDirectory(getApplicationContext()) + "/" + fileName;

        // getDrawingCache returns a bitmap only after the drawing cache is enabled, so this must
        // come first.
        cardLayout.setDrawingCacheEnabled(true);

        Bitmap bm = cardLayout.getDrawingCache();

        File file = new File(savedFilePath);
        if(file.exists()){

            file.delete();
        }

        try (FileOutputStream out = new FileOutputStream(savedFilePath)) {
            bm.compress(Bitmap.CompressFormat.JPEG, 100, out);
            cardLayout.invalidate();
            saveStatusLayout.setVisibility(View.VISIBLE);
        } catch (Exception e){
            e.printStackTrace();

            // retry once under a fresh file name
            if(saveAttempts <=1) {
                saveCardImage("VCARD" + System.currentTimeMillis() + ".jpg");
            }
        }
    }
}
