/*
 * Lists downloadable documents for a dealer, filtered by a search box, with item taps handled by
 * OrderItemClickListener. onCreate reads the dealer from the intent, shows progress and starts a
 * DocumentLoader that fetches through an ApiClient, whose results reach TrackerCallbacks.
 * reloadDocuments runs background task 17, and a call made during a load only marks pendingReload.
 * checkStoragePermissions asks for any missing storage permission with request code 7, and
 * onRequestPermissionsResult opens a non-cancelable alert when any request is denied.
 */
package com.employee.tracker;

import app.alert.AlertDialogBuilder;

import app.location.BackgroundTask;

import app.listener.SearchTextWatcher;
import app.listener.OrderItemClickListener;

import app.data.ActivityTracker;
import app.data.DocumentLoader;

import app.ui2.TrackerCallbacks;

import app.util.RippleDialog;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import app.ui.OpenAppSettingsListener;

import base.BaseActivity;
import base.AlertParams;

import java.util.ArrayList;
import java.util.HashMap;

import app.api.ApiClient;

public class Document_Download_Activity extends BaseActivity {

    public RippleDialog progressDialog;

    /**
     * The loaded documents; filteredDocuments holds the subset the search box leaves visible.
     */
    public ArrayList documents = new ArrayList();
    public ArrayList filteredDocuments = new ArrayList();
    public ListView documentListView;

    public int dealerId = 0;
    public String dealerName = "";
    public boolean loading = false;
    public boolean pendingReload = false;
    public EditText searchEditText;

    static {
        new HashMap<>();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_document_download);
        ActivityTracker.register(this);

        TextView titleText = (TextView) findViewById(R.id.tvTitle);
        titleText.setText(getResources().getString(R.string.document_title));

        if (getIntent() != null) {
            dealerId = getIntent().getIntExtra("ID", 0);
            dealerName = getIntent().getStringExtra("NAME");
        }

        new HashMap<>();
        documentListView = findViewById(R.id.listView);
        searchEditText = findViewById(R.id.etSearch);
        progressDialog = new RippleDialog(this);

        // Code 23 tells SearchTextWatcher which list to filter, and code 27 tells
        // OrderItemClickListener which action a tap triggers.
        searchEditText.addTextChangedListener(new SearchTextWatcher(this, 23));
        documentListView.setOnItemClickListener(new OrderItemClickListener(this, 27));

        progressDialog.showRipple();
        ApiClient client = new ApiClient(6, Document_Download_Activity.this.getApplicationContext(), new TrackerCallbacks(Document_Download_Activity.this, 1));

        // The loader receives the client, the dealer id (0 when none was passed) and a fixed 1.
        new DocumentLoader(client, dealerId, 1).execute();
    }

    /**
     * A call during a running load only sets pendingReload, so bursts of calls collapse into one
     * flag.
     */
    public final void reloadDocuments() {
        if (!loading) {
            loading = true;
            pendingReload = false;
            new BackgroundTask(Document_Download_Activity.this, 17).execute();
        } else {
            pendingReload = true;
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // With an empty grantResults array the loop never runs and allGranted stays true, so no
        // alert is shown.
        boolean allGranted = true;
        try {
            int i = 0;
            while (i < grantResults.length && allGranted) {
                // -1 is PackageManager.PERMISSION_DENIED; the loop stops at the first denial.
                if (grantResults[i] == -1) {
                    allGranted = false;
                }
                i++;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // On an exception the method returns without showing the alert.
            return;
        }
        if (!allGranted) {
            AlertDialogBuilder builder = new AlertDialogBuilder(this);
            String title = getResources().getString(R.string.permission_required);
            String message = getResources().getString(R.string.permission_help);
            String allowText = getResources().getString(R.string.allow);
            AlertParams params = (AlertParams) builder.params;
            params.title = title;
            params.message = message;
            builder.setPositiveButton(allowText, new OpenAppSettingsListener(this, 10));
            // Not cancelable, so the user can leave the alert only through its positive button,
            // which carries OpenAppSettingsListener with code 10.
            params.cancelable = false;
            builder.show();
        }
    }

    /**
     * Returns true only when nothing is missing; otherwise it requests the missing permissions
     * with code 7 and returns false, and the outcome arrives later in onRequestPermissionsResult.
     */
    public final boolean checkStoragePermissions() {
        int sdkInt = Build.VERSION.SDK_INT;
        ArrayList requiredPermissions = new ArrayList();
        // On API 33 and above only READ_MEDIA_IMAGES is checked.
        if (sdkInt >= Build.VERSION_CODES.TIRAMISU) {
            try {
                if (checkSelfPermission(Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED) {
                    requiredPermissions.add(Manifest.permission.READ_MEDIA_IMAGES);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                // Example: on API 28 both write and read permissions are checked, while on API 30
                // only READ_EXTERNAL_STORAGE is.
                if (sdkInt <= 28 && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    requiredPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    requiredPermissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (requiredPermissions.size() > 0) {
            // requestPermissions needs a String array, so the list is copied over in order.
            String[] permissionsArray = new String[requiredPermissions.size()];
            int i = 0;
            while (i < requiredPermissions.size()) {
                permissionsArray[i] = (String) requiredPermissions.get(i);
                i++;
            }
            requestPermissions(permissionsArray, 7);
        }
        return requiredPermissions.size() == 0;
    }
}
