/*
 * Dialog offering the camera or the gallery as a photo source. Its views are wired to
 * CaptureClickListener instances by index. The target photo path lives in a static field. The
 * constructor sets a default path under the app storage directory. onCreate then tries to replace
 * it with a new timestamp-named temp JPEG in the activity's external pictures directory. Because
 * the field is static, whichever dialog was constructed or created most recently decides the path
 * that every reader sees.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.listener.FormUtils;
import app.util.StringUtils;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class CaptureDialog extends Dialog {

    public LinearLayout cameraButton;
    public LinearLayout galleryButton;
    public RelativeLayout root;
    public View closeButton;
    public ImageView preview;

    public final Activity activity;
    public final CaptureCallback callback;
    /**
     * Static, so every CaptureDialog and CaptureClickListener shares one value. It stays empty
     * until the first constructor runs.
     */
    public static String photoPath = "";

    public CaptureDialog(Activity activity, CaptureCallback callback) {
        super(activity, 2131951908);

        this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // A cancel from back or an outside touch closes the dialog without calling either callback
        // method, because only CaptureClickListener calls them.
        this.setCanceledOnTouchOutside(true);
        this.setCancelable(true);
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        this.activity = activity;
        this.callback = callback;

        // Default path. It is kept only when createImageFile fails in onCreate.
        photoPath = StringUtils.getStorageDir(activity) + "/Capture.jpg";
    }

    /**
     * Throws IOException when the temp file cannot be created. In that case photoPath keeps its
     * earlier value.
     */
    public static void createImageFile(Activity activity) throws IOException {
        // Create a timestamp for the image file name
        String timestamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        // The prefix takes the form JPEG_<yyyyMMdd_HHmmss>_, and createTempFile appends a
        // generated number before ".jpg".
        String filename = FormUtils.concatStrings("JPEG_", timestamp, "_");

        // getExternalFilesDir can return null when external storage is unavailable. createTempFile
        // then falls back to the default temp directory.
        File storageDir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);

        // The generated middle part gives each file a distinct name, even when two calls fall in
        // the same second.
        File imageFile = File.createTempFile(
                filename,  /* prefix */
                ".jpg",    /* suffix */
                storageDir /* directory */
        );

        // Overwrites the shared static path, so CaptureClickListener and any other reader now
        // point at this new empty file.
        photoPath = imageFile.getAbsolutePath();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(2131493198);

        this.closeButton = findViewById(2131297127);
        this.root = findViewById(2131297073);
        this.preview = findViewById(2131296897);
        this.cameraButton = findViewById(2131297021);
        this.galleryButton = findViewById(2131297060);

        this.preview.setOnClickListener(new CaptureClickListener(this, 0));
        this.cameraButton.setOnClickListener(new CaptureClickListener(this, 1));
        this.galleryButton.setOnClickListener(new CaptureClickListener(this, 2));
        this.closeButton.setOnClickListener(new CaptureClickListener(this, 3));
        this.root.setOnClickListener(new app.listener.ActionClickListener(1));

        try {
            // Runs when the dialog is first created, so each new dialog makes its own empty file.
            // A failure is only printed, and the constructor's default path stays in use.
            CaptureDialog.createImageFile(this.activity);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
