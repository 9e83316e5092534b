/*
 * Runs the document list screen with a search box, and checks and requests the storage permissions
 * it needs. onCreate binds the list and search field, attaches a SearchTextWatcher and an item
 * click listener, shows documentAdapter and starts a DataLoadTask on an ApiClient whose results go
 * to an ActionCallback. loadDocuments starts a BackgroundTask only when loading is false; a call
 * made while it is true only sets reloadPending. When a permission result contains a denial, a
 * non-cancelable dialog is shown whose OK button goes through OpenAppSettingsListener.
 */
package com.employee.tracker;

import app.alert.AlertDialogBuilder;

import app.location.BackgroundTask;

import app.listener.SearchTextWatcher;
import app.listener.OrderItemClickListener;

import app.data.ActivityTracker;
import app.data.DataLoadTask;

import app.ui2.ActionCallback;

import app.ui.OpenAppSettingsListener;

import app.util.RippleDialog;

import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import base.BaseActivity;
import base.AlertParams;

import app.api.ApiClient;

import java.util.ArrayList;
import java.util.HashMap;

public class Company_Document_Activity extends BaseActivity {
    public ArrayList documents= new ArrayList();
    public ArrayList filteredDocuments= new ArrayList();

    public ListView documentList;
    public RippleDialog documentAdapter;
    public EditText searchEditText;
    /**
     * Set to true by loadDocuments when a task starts and never set back to false in this class,
     * so until something else clears it, every later loadDocuments call only sets reloadPending.
     */
    public boolean loading = false;
    public boolean reloadPending = false;

    static {
        new HashMap<>();
    }

    /**
     * Reacts to any requestCode, including the 7 used by checkStoragePermissions. It returns at
     * once when every entry is granted or when grantResults is empty, which Android delivers when
     * a request is interrupted. Any PERMISSION_DENIED entry leads to the settings dialog.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        try {
            boolean hasDeniedPermission = false;

            for (int result : grantResults) {
                if (result == PackageManager.PERMISSION_DENIED) {
                    hasDeniedPermission = true;
                    break;
                }
            }

            if (!hasDeniedPermission) {
                return;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            return;
        }

        // At least one permission was denied: explain and offer the app settings
        AlertDialogBuilder builder = new AlertDialogBuilder(this);
        String title = getResources().getString(R.string.permission_title);
        String message = getResources().getString(R.string.permission_msg);
        String okText = getResources().getString(R.string.str_OK);
        AlertParams params = (AlertParams) builder.params;
        params.title = title;
        params.message = message;
        builder.setPositiveButton(okText, new OpenAppSettingsListener(this, 6));
        params.cancelable = false;
        builder.show();
    }

    /**
     * Returns true only when nothing had to be requested; otherwise it asks for the missing
     * permissions with request code 7 and returns false, so the answer arrives later in
     * onRequestPermissionsResult. API 33 and up needs only READ_MEDIA_IMAGES, API 29 to 32 needs
     * READ_EXTERNAL_STORAGE, and API 28 and below needs WRITE_EXTERNAL_STORAGE as well. Example:
     * on API 28 with neither granted, both are requested, WRITE first, and the method returns
     * false.
     */
    public final boolean checkStoragePermissions() {
        int sdkInt = Build.VERSION.SDK_INT;
        ArrayList permissionsToRequest = new ArrayList();
        try {
            if (sdkInt >= 33) {
                if (checkSelfPermission("android.permission.READ_MEDIA_IMAGES") != PackageManager.PERMISSION_GRANTED) {
                    permissionsToRequest.add("android.permission.READ_MEDIA_IMAGES");
                }

            } else {
                try {
                    if (sdkInt <= 28 && checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                        permissionsToRequest.add("android.permission.WRITE_EXTERNAL_STORAGE");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                    permissionsToRequest.add("android.permission.READ_EXTERNAL_STORAGE");
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        if (permissionsToRequest.size() > 0) {
            // requestPermissions takes a String array, so the raw list is copied element by
            // element with a cast.
            String[] sList = new String[permissionsToRequest.size()];
            for (int i = 0; i < permissionsToRequest.size(); i++) {
                sList[i] = (String) permissionsToRequest.get(i);
            }
            requestPermissions(sList, 7);
        }
        return permissionsToRequest.size() == 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.company_document);
        ActivityTracker.register(this);

        TextView titleView = findViewById(R.id.titleview);
        titleView.setText(getResources().getString(R.string.documents));

        new HashMap<>();

        documentList = findViewById(R.id.coupan_list);
        searchEditText = findViewById(R.id.search_editText);
        documentAdapter = new RippleDialog(this);

        searchEditText.addTextChangedListener(new SearchTextWatcher(this, 17));
        documentList.setOnItemClickListener(new OrderItemClickListener(this, 25));
        documentAdapter.show();

        // The ApiClient is handed to a DataLoadTask instead of being fetched here; its results go
        // to an ActionCallback holding this activity.
        ApiClient apiClient = new ApiClient(6, getApplicationContext(), new ActionCallback(this, 7));
        new DataLoadTask(apiClient, 4).execute();
    }


    public final void loadDocuments() {
        if (!loading) {
            loading = true;
            // A new task is starting, so any earlier pending request is covered by it and the flag
            // is cleared.
            reloadPending = false;
            new BackgroundTask(this, 11).execute();
        } else {
            // No second task is started while one runs; the request is only remembered in
            // reloadPending.
            reloadPending = true;
        }
    }
}
