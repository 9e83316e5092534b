/*
 * Shows a remote document as a scrollable list of page items and lets the user open or share a
 * file through other apps. onCreate wires the views, then either calls reload at once or, when
 * storage or media permissions are missing, requests them and leaves the call to
 * onRequestPermissionsResult after a grant. reload clears the previous state and starts a
 * DocumentTask for the static pdfUrl, handing it this activity so it can reach the shared fields.
 * openFile builds a view or send intent whose MIME type comes from the file name. deleteTempFile
 * runs on each reload and on destroy, and keeps the file only when isDownload is set.
 */
package com.employee.tracker;

import app.alert.AlertDialogBuilder;

import app.data.ActivityTracker;

import app.ui.OpenAppSettingsListener;

import app.ui2.PdfViewerClickListener;
import app.ui2.DocumentTask;
import app.ui2.ImageListAdapter;

import app.util.RippleDialog;

import android.Manifest;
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

public class PDF_Viewer_Activity extends BaseActivity
{
    public ZoomListView pageListView;
    public ImageView viewButton, shareButton;
    public LinearLayout progressLayout;
    public RippleDialog loader;

    /**
     * tempFilePath, tempUri and isDownload describe the current local copy; reload resets all
     * three, and deleteTempFile reads tempFilePath and isDownload to decide whether to remove the
     * file.
     */
    public String tempFilePath = "";
    public Uri tempUri = null;
    public boolean isDownload = false;

    /**
     * Static, so these values are shared by every instance and survive between launches; onCreate
     * reads pageTitle for the caption and reload reads pdfUrl.
     */
    public static String pageTitle = "", pdfUrl = "", pdfName = "";
    /**
     * Backing list for the page adapter; reload replaces it with a new empty list rather than
     * clearing the old one.
     */
    public ArrayList pageItems = new ArrayList();

    /**
     * Falls back to a file URI built from sFile when uri is null, then sends either a share
     * chooser or a view intent. Every failure, including a null sFile, ends the method silently
     * with nothing shown.
     */
    public final void openFile(Uri uri, String sFile, boolean isShare)
    {
        Uri path;
        try
        {
            path = uri;
            // Concatenation turns a null uri into the text "null", so this test catches both a
            // null and an empty URI; a null sFile then makes new File throw, and the method
            // returns.
            String sURI = "" + uri;
            if (sURI.equals("") || sURI.toLowerCase().equals("null"))
                path = Uri.fromFile(new File(sFile));
        }
        catch (Exception e)
        {
            return;
        }

        try
        {
            if(isShare)
            {
                Intent share = new Intent();
                share.setAction(Intent.ACTION_SEND);


                if (sFile.toString().contains(".doc") || sFile.contains(".docx")) {
                    // Word document
                    share.setDataAndType(path, "application/msword");
                } else if (sFile.contains(".pdf")) {
                    // PDF file
                    share.setDataAndType(path, "application/pdf");
                } else if (sFile.contains(".ppt") || sFile.contains(".pptx")) {
                    // Powerpoint file
                    share.setDataAndType(path, "application/vnd.ms-powerpoint");
                } else if (sFile.contains(".xls") || sFile.contains(".xlsx")) {
                    // Excel file
                    share.setDataAndType(path, "application/vnd.ms-excel");
                } else if (sFile.contains(".zip") || sFile.contains(".rar")) {
                    // ZIP or RAR archive
                    share.setDataAndType(path, sFile.contains(".zip") ? "application/zip" : "application/x-rar-compressed");
                } else if (sFile.contains(".rtf")) {
                    // RTF file
                    share.setDataAndType(path, "application/rtf");
                } else if (sFile.contains(".wav") || sFile.contains(".mp3")) {
                    // Audio file
                    share.setDataAndType(path, sFile.contains(".mp3") ? "audio/mpeg" : "audio/x-wav");
                } else if (sFile.contains(".gif")) {
                    // GIF file
                    share.setDataAndType(path, "image/gif");
                } else if (sFile.contains(".jpg") || sFile.contains(".jpeg") || sFile.contains(".png")) {
                    // JPG or PNG image
                    share.setDataAndType(path, sFile.contains(".png") ? "image/png" : "image/jpeg");
                } else if (sFile.contains(".txt")) {
                    // Text file
                    share.setDataAndType(path, "text/plain");
                } else if (sFile.contains(".3gp") || sFile.contains(".mpg") || sFile.contains(".mpeg") || sFile.contains(".mpe") || sFile.contains(".mp4") || sFile.contains(".avi")) {
                    // Video files
                    share.setDataAndType(path, "video/*");
                } else {
                    share.setDataAndType(path, "*/*");
                }

                // ACTION_SEND receivers take the content from EXTRA_STREAM, so the URI is placed
                // there as well as in the intent data.
                share.putExtra(Intent.EXTRA_STREAM, path);
                startActivity(Intent.createChooser(share, "Share file"));
            }
            else
            {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);


                // Same ordered substring mapping as the share branch, so a change to one list has
                // to be made in the other as well.
                if (sFile.toString().contains(".doc") || sFile.contains(".docx")) {
                    // Word document
                    intent.setDataAndType(path, "application/msword");
                } else if (sFile.contains(".pdf")) {
                    // PDF file
                    intent.setDataAndType(path, "application/pdf");
                } else if (sFile.contains(".ppt") || sFile.contains(".pptx")) {
                    // Powerpoint file
                    intent.setDataAndType(path, "application/vnd.ms-powerpoint");
                } else if (sFile.contains(".xls") || sFile.contains(".xlsx")) {
                    // Excel file
                    intent.setDataAndType(path, "application/vnd.ms-excel");
                } else if (sFile.contains(".zip") || sFile.contains(".rar")) {
                    // ZIP or RAR archive
                    intent.setDataAndType(path, sFile.contains(".zip") ? "application/zip" : "application/x-rar-compressed");
                } else if (sFile.contains(".rtf")) {
                    // RTF file
                    intent.setDataAndType(path, "application/rtf");
                } else if (sFile.contains(".wav") || sFile.contains(".mp3")) {
                    // Audio file
                    intent.setDataAndType(path, sFile.contains(".mp3") ? "audio/mpeg" : "audio/x-wav");
                } else if (sFile.contains(".gif")) {
                    // GIF file
                    intent.setDataAndType(path, "image/gif");
                } else if (sFile.contains(".jpg") || sFile.contains(".jpeg") || sFile.contains(".png")) {
                    // JPG or PNG image
                    intent.setDataAndType(path, sFile.contains(".png") ? "image/png" : "image/jpeg");
                } else if (sFile.contains(".txt")) {
                    // Text file
                    intent.setDataAndType(path, "text/plain");
                } else if (sFile.contains(".3gp") || sFile.contains(".mpg") || sFile.contains(".mpeg") || sFile.contains(".mpe") || sFile.contains(".mp4") || sFile.contains(".avi")) {
                    // Video files
                    intent.setDataAndType(path, "video/*");
                } else {
                    intent.setDataAndType(path, "*/*");
                }

                try
                {
                    // setFlags replaces any flags already on the intent. The grants let the
                    // receiving app read and write a content URI, and NO_HISTORY keeps the opened
                    // activity out of the back stack once the user leaves it.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                            Intent.FLAG_GRANT_READ_URI_PERMISSION |
                            Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }

                // If no installed app handles the type, startActivity throws
                // ActivityNotFoundException, which the outer catch swallows, so the tap has no
                // visible effect.
                startActivity(intent);
            }
        }
        catch (Exception e)
        {
            // failures to open or share are ignored
        }
    }

    /**
     * Resets the screen to an empty page list and starts a new DocumentTask for the static pdfUrl.
     */
    public final void reload()
    {
        loader.show();

        Log.e("sURL","="+pdfUrl);

        // The old file must be deleted before tempFilePath is cleared, because deleteTempFile
        // finds the file through that path; swapping the two lines would leave it on disk.
        deleteTempFile();
        tempFilePath = "";
        isDownload = false;
        tempUri = null;
        // A new list and adapter replace the old ones, so pages from an earlier load disappear at
        // once instead of staying until the task ends.
        pageItems = new ArrayList();
        ImageListAdapter adapter = new ImageListAdapter(this, pageItems);
        pageListView.setAdapter(adapter);

        progressLayout.setVisibility(View.GONE);

        DocumentTask task=new DocumentTask(this, pdfUrl, 2);
        task.execute();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf_viewer);

        ActivityTracker.register(this);

        TextView captionView = findViewById(R.id.captionTextView);
        // An empty static pageTitle falls back to the generic viewer caption.
        captionView.setText(pageTitle.equals("") ? getResources().getString(R.string.s_cap_view_pdf) : pageTitle);

        loader = new RippleDialog(this);

        pageListView = findViewById(R.id.listView);
        viewButton = findViewById(R.id.viewImgView);
        shareButton = findViewById(R.id.shareImgView);

        progressLayout = findViewById(R.id.progressLayout);

        // The same listener class serves both buttons, told apart by the integer passed in.
        shareButton.setOnClickListener(new PdfViewerClickListener(this, 0));
        viewButton.setOnClickListener(new PdfViewerClickListener(this, 1));

        ArrayList reuiredPermission = new ArrayList();
        int currentapiVersion = Build.VERSION.SDK_INT;
        // Which permissions are checked depends on the API level. Below 33, WRITE_EXTERNAL_STORAGE
        // is checked only up to 28, and READ_EXTERNAL_STORAGE always; from 33, only
        // READ_MEDIA_IMAGES. For example, on API 30 with nothing granted the list holds just
        // READ_EXTERNAL_STORAGE.
        if (currentapiVersion < Build.VERSION_CODES.TIRAMISU)
        {
            try
            {
                if (currentapiVersion <= Build.VERSION_CODES.P)
                {
                    if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
                    {
                        reuiredPermission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    }
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

            try
            {
                if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
                {
                    reuiredPermission.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        else
        {
            try
            {
                if (checkSelfPermission(Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED)
                {
                    reuiredPermission.add(Manifest.permission.READ_MEDIA_IMAGES);
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        if (reuiredPermission.size() > 0)
        {
            // requestPermissions needs a String array, so the raw list is copied element by
            // element. Request code 7 is not checked again in onRequestPermissionsResult.
            String[] sPermission = new String[reuiredPermission.size()];
            for (int ii = 0; ii < reuiredPermission.size(); ii++)
            {
                sPermission[ii] = (String) reuiredPermission.get(ii);
            }
            requestPermissions(sPermission, 7);
        }

        // reload runs here only when nothing was requested; otherwise it waits for
        // onRequestPermissionsResult.
        if (reuiredPermission.size() == 0) {reload();}
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any single denial counts. An empty grantResults, as when the request is interrupted,
        // leaves denied false and so still leads to reload.
        boolean denied = false;
        try
        {
            for (int cnt = 0; cnt < grantResults.length; cnt++)
            {
                if (grantResults[cnt] == PackageManager.PERMISSION_DENIED) //-1
                {
                    denied = true;
                    break;
                }
            }
        }
        catch (Exception e){e.printStackTrace();}

        if (denied)
        {
            // On denial a dialog offers a settings button, and reload is skipped, so the page list
            // stays empty.
            AlertDialogBuilder alert = new AlertDialogBuilder(this);
            String message = getResources().getString(R.string.s_permission_store_msg);
            String title = getResources().getString(R.string.s_close_title);
            String set = getResources().getString(R.string.s_lbl_settings);

            AlertParams params = alert.params;
            params.title = title;
            params.message = message;
            alert.setPositiveButton(set, new OpenAppSettingsListener(this, 22));
            params.cancelable = false;
            alert.show();
            return;
        }

        reload();
    }

    public final void deleteTempFile()
    {
        // The file is kept when isDownload is set or when no path was recorded; the result of
        // delete is ignored.
        if (isDownload || tempFilePath.equals("")) {return;}

        try
        {
            File file = new File(tempFilePath);
            if (file.exists())
                file.delete();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public final void onDestroy()
    {
        super.onDestroy();
        // Removes the local copy when the activity is destroyed, under the same isDownload rule.
        deleteTempFile();
    }
}
