/*
 * Shows one dealer's ledger report and lets the user open or share the downloaded document.
 * onCreate reads the dealer ids from the launching intent and binds the views and click listeners.
 * If dealerId is 0 or below, it asks for an employee first; otherwise it checks storage
 * permissions. Once every needed permission is granted, checkPermissionsAndLoad shows the loader
 * and starts an ApiClient request, and onRequestPermissionsResult re-enters that method after a
 * grant. reloadReport fills the dealer and year into the chosen URL template and starts a
 * DocumentTask, first deleting the previous temporary file in filePath, which onDestroy also
 * deletes unless keepFile is set.
 */
package com.employee.tracker;

import app.alert.AlertDialogBuilder;

import app.dialog.EmployeeSelectDialog;

import app.data.ActivityTracker;

import app.ui2.TrackerCallbacks;
import app.ui2.DocumentTask;
import app.ui2.ActivityCallback;
import app.ui2.ImageListAdapter;
import app.ui2.LedgerClickListener;

import app.util.StringUtils;
import app.util.RippleDialog;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.employee.utils.ZoomListView;

import base.AlertParams;
import base.BaseActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import app.api.ApiClient;

import app.ui.OpenAppSettingsListener;

/**
 * Several views are held in two fields each, such as txtTitle and dealerNameView or txtOpen and
 * openLabel; onCreate assigns both from the same findViewById result, so either name reaches the
 * same widget.
 */
public class LedgerActivity extends BaseActivity {
    public TextView dealerNameView;
    public String recordName = "";
    public ArrayList rowList = new ArrayList();
    /**
     * reloadReport reads the "YearValue" entry from this map to replace [FYRID]; this class only
     * reads it.
     */
    public HashMap requestParams = new HashMap();
    public ArrayList fileList = new ArrayList();
    public ZoomListView reportListView;
    public LinearLayout emptyStateLayout;
    public TextView openLabel;
    /**
     * Same RippleDialog instance as loader; onCreate assigns both.
     */
    public RippleDialog loadingDialog;
    public TextView exportLabel;

    /**
     * Prefix for report URLs. reloadReport appends the template to it and adds a "/" only when the
     * template does not start with one. Left empty, the template alone is used.
     */
    public String baseUrl = "";
    public LinearLayout lnrHeader, lnrLogMessage;
    public TextView txtTitle, txtOpen, txtExport;
    public ZoomListView zmlLedgerList;
    public ImageView imgShare, imgDownload;
    public ArrayList arylDocList = new ArrayList();
    public ArrayList aryCurrentList = new ArrayList();
    public RippleDialog loader;

    /**
     * Holds the chosen ledger's "UrlToCall" template with [FYRID], [DID] and [AID] placeholders;
     * reloadReport reads it but does not change it.
     */
    public HashMap serviceParams = new HashMap();
    /**
     * Rows shown through ImageListAdapter. reloadReport replaces it with a new empty list and a
     * new adapter, so a reference kept to the old list no longer drives the view.
     */
    public ArrayList reportEntries = new ArrayList<>();
    public HashMap hmapEmpDetails = new HashMap();

    /**
     * filePath is the downloaded temp file and is cleared on each reload. sShareText comes from
     * the SHARETEXTDETAILS extra and, when not empty, is attached to a share as title, subject and
     * text.
     */
    public String filePath = "", sShareText = "";
    /**
     * When this stays null, openOrShareFile builds a file Uri from the path it is given instead.
     */
    public Uri fileUri = null;
    /**
     * Taken from the "AID" extra, 0 if absent, and substituted for [AID] in the report URL.
     */
    public int dealerAccountId = 0;
    /**
     * When true, deleteTempFile leaves filePath on disk. reloadReport resets it to false, so each
     * new download starts out as disposable.
     */
    public boolean keepFile = false;

    /**
     * Collects the storage permissions still missing for this API level, then either requests them
     * or, if none are missing, starts the load. Example: on API 28 both write and read are
     * checked, on API 30 only read, and on API 34 only READ_MEDIA_IMAGES. It calls
     * loader.showRipple, so loader must already exist; onCreate creates it before calling here.
     */
    public final void checkPermissionsAndLoad() {

        int currentapiVersion = Build.VERSION.SDK_INT;

        ArrayList arl_pms = new ArrayList();
        if (currentapiVersion < 33) {

            if (currentapiVersion <= 28) {
                try {
                    if (checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED) {
                        arl_pms.add(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            try {

                if (checkSelfPermission(android.Manifest.permission.READ_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    arl_pms.add(android.Manifest.permission.READ_EXTERNAL_STORAGE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                if (checkSelfPermission(android.Manifest.permission.READ_MEDIA_IMAGES)
                        != PackageManager.PERMISSION_GRANTED) {
                    arl_pms.add(android.Manifest.permission.READ_MEDIA_IMAGES);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (arl_pms.size() > 0) {
            // The raw ArrayList is copied element by element into the String array that
            // requestPermissions needs.
            String[] Strpms = new String[arl_pms.size()];
            for (int l = 0; l < arl_pms.size(); l++) {
                Strpms[l] = (String) arl_pms.get(l);
            }
            // onRequestPermissionsResult does not check this request code, so any permission
            // result in this activity leads back through the same handling.
            int REQUEST_ID_MULTIPLE_PERMISSIONS = 7;
            requestPermissions(Strpms, REQUEST_ID_MULTIPLE_PERMISSIONS);
        }

        // All permissions already granted: load the report right away
        if (arl_pms.size() == 0) {

            // The loader is shown before ApiClient kind 6 with ActivityCallback 19 starts, so it
            // is visible while the request runs.
            loader.showRipple();
            ApiClient obj = new ApiClient(6, LedgerActivity.this, new ActivityCallback(LedgerActivity.this, 19));
            obj.start();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Extras are read before any view work. ID defaults to 0, which leads to employee
        // selection instead of a load, and NAME is null when the extra is absent.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ledger);

        ActivityTracker.register(this);
        TextView header = findViewById(R.id.lblheader);
        header.setText(getResources().getString(R.string.title_webreports));

        if (getIntent() != null) {
            dealerAccountId = getIntent().getIntExtra("AID", 0);
            dealerId = getIntent().getIntExtra("ID", 0);
            dealerName = getIntent().getStringExtra("NAME");
            if (getIntent().hasExtra("SHARETEXTDETAILS")) {
                sShareText = getIntent().getStringExtra("SHARETEXTDETAILS");
            }
        }

        txtTitle = (TextView) findViewById(R.id.txtTitle);
        dealerNameView = txtTitle;
        lnrHeader = (LinearLayout) findViewById(R.id.lnrSelHeader);
        txtOpen = (TextView) findViewById(R.id.txtOpen);
        openLabel = txtOpen;
        txtExport = (TextView) findViewById(R.id.txtExport);
        exportLabel = txtExport;
        zmlLedgerList = (ZoomListView) findViewById(R.id.zmlLedgerList);
        reportListView = zmlLedgerList;
        imgShare = (ImageView) findViewById(R.id.imgShare);
        imgDownload = (ImageView) findViewById(R.id.imgDownload);
        lnrLogMessage = (LinearLayout) findViewById(R.id.lnrLogMessage);
        emptyStateLayout = lnrLogMessage;
        // The empty-state layout starts hidden; reloadReport hides it again on each reload.
        lnrLogMessage.setVisibility(View.GONE);

        // One LedgerClickListener class serves all five views, told apart by the kinds 0 to 4.
        lnrHeader.setOnClickListener(new LedgerClickListener(LedgerActivity.this, 0));
        txtOpen.setOnClickListener(new LedgerClickListener(LedgerActivity.this, 1));
        txtExport.setOnClickListener(new LedgerClickListener(LedgerActivity.this, 2));
        imgDownload.setOnClickListener(new LedgerClickListener(LedgerActivity.this, 3));
        imgShare.setOnClickListener(new LedgerClickListener(LedgerActivity.this, 4));

        // The loader must be created here, before checkPermissionsAndLoad runs below, because that
        // method shows it when nothing needs granting.
        loader = new RippleDialog(LedgerActivity.this);
        loadingDialog = loader;


        // With no dealer id the permission check is not run here; the dialog gets empty list and
        // map arguments and TrackerCallbacks kind 26.
        if (dealerId <= 0) {

            EmployeeSelectDialog empDialog = new EmployeeSelectDialog(LedgerActivity.this, false, false, new ArrayList<>(), new HashMap<>(), new TrackerCallbacks(LedgerActivity.this, 26));
            empDialog.show();

        } else {
            txtTitle.setText(StringUtils.toDisplayText(dealerName));
            checkPermissionsAndLoad();
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // A single denied entry blocks loading and shows a dialog whose OK button uses
        // OpenAppSettingsListener kind 17. An empty grantResults array counts as no denial, so
        // checkPermissionsAndLoad runs again and requests whatever is still missing.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        boolean bDenied = false;
        try {
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    bDenied = true;
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (bDenied) {
            // A permission was denied: point the user to the app settings
            AlertDialogBuilder c = new AlertDialogBuilder(LedgerActivity.this);
            String sTitle = getResources().getString(R.string.perm_Clicpermission);
            String sMessage = getResources().getString(R.string.perm_CliSettingsDetails);
            String sOk = getResources().getString(R.string.bt_ok);
            AlertParams params = c.params;
            params.title = sTitle;
            params.message = sMessage;
            c.setPositiveButton(sOk, new OpenAppSettingsListener(LedgerActivity.this, 17));
            params.cancelable = false;
            c.show();

            return;
        }
        // After a full grant the method checks again instead of loading directly, so a permission
        // that is still missing is asked for once more.
        checkPermissionsAndLoad();
    }

    public int dealerId = 0;
    public String dealerName = "";

    /**
     * Opens or shares a document, using fileUri when it is set and otherwise a file Uri built from
     * the path in file. Concatenating a null fileUri gives the string "null", which is what
     * triggers that fallback. If file is null at this point, new File throws and the method
     * returns without doing anything.
     */
    public final void openOrShareFile(Uri fileUri, String file, boolean bIsShare) {
        Uri uri;
        try {
            uri = fileUri;
            String sUri = "" + uri;
            if (sUri.equals("") || sUri.toLowerCase().equals("null")) {
                uri = Uri.fromFile(new File(file));
            }
        } catch (Exception e) {
            return;
        }
        try {
            if (bIsShare == true) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                if (file.toString().contains(".doc") || file.contains(".docx")) {
                    // Word document
                    intent.setDataAndType(uri, "application/msword");
                } else if (file.contains(".pdf")) {
                    // PDF file
                    intent.setDataAndType(uri, "application/pdf");
                } else if (file.contains(".ppt") || file.contains(".pptx")) {
                    // Powerpoint file
                    intent.setDataAndType(uri, "application/vnd.ms-powerpoint");
                } else if (file.contains(".xls") || file.contains(".xlsx")) {
                    // Excel file
                    intent.setDataAndType(uri, "application/vnd.ms-excel");
                } else if (file.contains(".zip") || file.contains(".rar")) {
                    // Archive file
                    intent.setDataAndType(uri, file.contains(".zip") ? "application/zip" : "application/x-rar-compressed");
                } else if (file.contains(".rtf")) {
                    // RTF file
                    intent.setDataAndType(uri, "application/rtf");
                } else if (file.contains(".wav") || file.contains(".mp3")) {
                    // Audio file
                    intent.setDataAndType(uri, file.contains(".mp3") ? "audio/mpeg" : "audio/x-wav");
                } else if (file.contains(".gif")) {
                    // GIF file
                    intent.setDataAndType(uri, "image/gif");
                } else if (file.contains(".jpg") || file.contains(".jpeg") || file.contains(".png")) {
                    // Image file
                    intent.setDataAndType(uri, file.contains(".png") ? "image/png" : "image/jpeg");
                } else if (file.contains(".txt")) {
                    // Text file
                    intent.setDataAndType(uri, "text/plain");
                } else if (file.contains(".3gp") || file.contains(".mpg") ||
                        file.contains(".mpeg") || file.contains(".mpe") || file.contains(".mp4") || file.contains(".avi")) {
                    // Video files
                    intent.setDataAndType(uri, "video/*");
                } else {
                    intent.setDataAndType(uri, "*/*");
                }

                Log.e("ShareText", "=" + sShareText);

                // Share text
                if (!sShareText.equals("")) {
                    intent.putExtra(Intent.EXTRA_TITLE, sShareText);
                    intent.putExtra(Intent.EXTRA_SUBJECT, sShareText);
                    intent.putExtra(Intent.EXTRA_TEXT, sShareText);
                }
                // Share file
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                // The read grant lets the receiving app open the Uri passed in EXTRA_STREAM, and
                // the chooser lets the user pick the target app each time.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(intent, "Share file"));

            } else {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                // Uses the same extension table as the share branch; a change to one should be
                // made in the other so both actions agree.
                if (file.toString().contains(".doc") || file.contains(".docx")) {
                    // Word document
                    intent.setDataAndType(uri, "application/msword");
                } else if (file.contains(".pdf")) {
                    // PDF file
                    intent.setDataAndType(uri, "application/pdf");
                } else if (file.contains(".ppt") || file.contains(".pptx")) {
                    // Powerpoint file
                    intent.setDataAndType(uri, "application/vnd.ms-powerpoint");
                } else if (file.contains(".xls") || file.contains(".xlsx")) {
                    // Excel file
                    intent.setDataAndType(uri, "application/vnd.ms-excel");
                } else if (file.contains(".zip") || file.contains(".rar")) {
                    // Archive file
                    intent.setDataAndType(uri, file.contains(".zip") ? "application/zip" : "application/x-rar-compressed");
                } else if (file.contains(".rtf")) {
                    // RTF file
                    intent.setDataAndType(uri, "application/rtf");
                } else if (file.contains(".wav") || file.contains(".mp3")) {
                    // Audio file
                    intent.setDataAndType(uri, file.contains(".mp3") ? "audio/mpeg" : "audio/x-wav");
                } else if (file.contains(".gif")) {
                    // GIF file
                    intent.setDataAndType(uri, "image/gif");
                } else if (file.contains(".jpg") || file.contains(".jpeg") || file.contains(".png")) {
                    // Image file
                    intent.setDataAndType(uri, file.contains(".png") ? "image/png" : "image/jpeg");
                } else if (file.contains(".txt")) {
                    // Text file
                    intent.setDataAndType(uri, "text/plain");
                } else if (file.contains(".3gp") || file.contains(".mpg") ||
                        file.contains(".mpeg") || file.contains(".mpe") || file.contains(".mp4") || file.contains(".avi")) {
                    // Video files
                    intent.setDataAndType(uri, "video/*");
                } else {
                    intent.setDataAndType(uri, "*/*");
                }

                try {
                    // setFlags replaces all flags. NO_HISTORY keeps the viewer out of the back
                    // stack, and the grants give it read and write access to the Uri.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_GRANT_READ_URI_PERMISSION
                            | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Exceptions from here, for example when no installed app handles the type, reach
                // the outer catch and are dropped, so the tap has no visible effect.
                startActivity(intent);
            }
        } catch (Exception e) {
        }
    }


    /**
     * Rebuilds the report URL from the chosen ledger's template (serviceParams) and the chosen year
     * (requestParams), resets the download state and starts the document fetch.
     */
    public final void reloadReport() {

        loader.showRipple();
        // YearValue is used later as a replaceAll replacement, where a "$" or "\" in it is read as
        // a group reference or escape rather than literally.
        String YearValue = StringUtils.asString(requestParams.get("YearValue"));
        String sUrlToCall = StringUtils.asString(serviceParams.get("UrlToCall"));
        Log.e("YearValue", "=" + YearValue);
        Log.e("sUrlToCall", "=" + sUrlToCall);
        Log.e("baseUrl", "=" + baseUrl);
        // Only the template's first character is kept, to choose the joiner below. The template
        // must be non-empty, or substring throws.
        String sSplit = sUrlToCall.substring(0, 1);
        // Placeholders are replaced as regex patterns, with the brackets escaped. For example,
        // with dealerId 12, year "5" and template "rpt/[DID]/[FYRID]", the result is "rpt/12/5".
        sUrlToCall = sUrlToCall.replaceAll("\\[FYRID\\]", YearValue).replaceAll("\\[DID\\]", dealerId + "").replaceAll("\\[AID\\]", dealerAccountId + "");

        Log.e("sUrlToCall2", "=" + sUrlToCall);
        String sFirstPath = "";
        // A template starting with "/" is appended as is, and anything else gets a "/" first.
        // Example: baseUrl "api" with "/rpt/12" or with "rpt/12" gives "api/rpt/12" either way.
        if (sSplit.contains("/")) {
            sFirstPath = baseUrl + "" + sUrlToCall;
        } else {
            sFirstPath = baseUrl + "/" + sUrlToCall;
        }

        Log.e("sFirstPath", "=" + sFirstPath);

        // The old temp file must be deleted before filePath is cleared below. Otherwise its path
        // is lost and the file stays on disk.
        deleteTempFile();
        // Resets the download state and gives the list a fresh empty adapter, so the previous
        // report's rows and empty-state message are gone before the new fetch.
        keepFile = false;
        filePath = "";
        fileUri = null;
        reportEntries = new ArrayList<>();
        ImageListAdapter imgReportAdapter = new ImageListAdapter(LedgerActivity.this, reportEntries);
        zmlLedgerList.setAdapter(imgReportAdapter);
        lnrLogMessage.setVisibility(View.GONE);

        // The task is started last, so the reset above is complete when it begins with the full
        // URL and kind 1.
        DocumentTask obj = new DocumentTask(LedgerActivity.this, sFirstPath, 1);
        obj.start();
    }


    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Removes the temp download when the screen is destroyed, unless keepFile was set.
        deleteTempFile();

    }

    /**
     * Deletes the file at filePath only when keepFile is false and a path is recorded. filePath
     * itself is left unchanged, and a failed delete goes unnoticed because the result of delete is
     * not checked.
     */
    public final void deleteTempFile() {
        //Delete file
        if (keepFile == false && !filePath.equals("")) {
            try {
                File file = new File(filePath);
                if (file.exists()) {
                    file.delete();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /** Loads the ledger of the dealer just picked. */
    public final void loadLedger() {
        // Does the same work as refreshLedger; both rebuild from whatever serviceParams and
        // requestParams hold at call time.
        reloadReport();
    }

    /** Loads the ledger again for another dealer. */
    public final void refreshLedger() {
        reloadReport();
    }
}
