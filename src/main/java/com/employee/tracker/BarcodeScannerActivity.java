/*
 * Scans barcodes with CameraX and ML Kit and passes a code to BarcodeDetailsActivity through
 * openDetails. onCreate binds the views, attaches the manual search control and opens a
 * ListLoadDialog that cannot be cancelled, whose loader is an ActivityCallback2. startCamera binds
 * a preview and an ImageAnalysis to this activity's lifecycle. Frames go through a ListenerAdapter
 * to an ML Kit scanner on a single worker thread. The scanner and worker are kept in fields so
 * that each restart and onDestroy release the previous pair. openDetails replaces this screen with
 * the details screen.
 */
package com.employee.tracker;


import app.dialog.ListLoadDialog;

import app.ui2.ActivityCallback2;
import app.ui2.ClickHandler2;

import app.net.ListenerAdapter;

import kotlin.jvm.internal.Intrinsics;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.cardview.widget.CardView;

import androidx.core.content.ContextCompat;

import com.google.mlkit.vision.barcode.BarcodeScanner;
import com.google.mlkit.vision.barcode.BarcodeScannerOptions;
import com.google.mlkit.vision.barcode.BarcodeScanning;

import base.BaseActivity;

import java.util.ArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BarcodeScannerActivity extends BaseActivity {
    public final int scanLimit = 1;
    public PreviewView previewView;
    public LinearLayout findLayout;
    public CardView hintCard;
    public EditText manualEntry;
    public String typeName = "";

    /**
     * Sent as the TYPE extra in text form, which BarcodeDetailsActivity parses back into a number.
     */
    public int barcodeType;

    public Preview preview;
    public ImageAnalysis analysis;
    public CameraSelector cameraSelector;
    public ProcessCameraProvider cameraProvider;
    /**
     * The scanner built by the latest startCamera call. It is kept so it can be closed when a new
     * one replaces it and when the activity is destroyed.
     */
    private BarcodeScanner activeScanner;
    /**
     * Runs the analyzer on one thread. It is shut down at the same two points as activeScanner, so
     * workers from earlier restarts do not pile up.
     */
    private ExecutorService activeAnalysisExecutor;
    public static final int defaultCode = 0;
    /** Which camera BarcodeScannerRunnable builds the selector for; the back camera. */
    public int lensFacing = CameraSelector.LENS_FACING_BACK;

    /** The manual code field, which the search button (ClickHandler2 0) reads. */
    public final EditText getEdSearch() {
        return this.manualEntry;
    }

    @Override
    public void onDestroy() {
        // Releases the scanner and stops the worker before the superclass teardown. shutdown lets
        // work already submitted finish but accepts no new tasks.
        if (this.activeScanner != null) {
            this.activeScanner.close();
        }
        if (this.activeAnalysisExecutor != null) {
            this.activeAnalysisExecutor.shutdown();
        }
        super.onDestroy();
    }


    public final void openDetails(String code) {
        // The new intent replaces this activity's own intent. The finish afterwards removes the
        // scanner from the back stack, so Back from the details screen does not return to the
        // camera.
        this.setIntent(new Intent(this, BarcodeDetailsActivity.class));  
        this.getIntent().putExtra("BR", code);
        // The int becomes text through concatenation, for example 3 becomes "3".
        this.getIntent().putExtra("TYPE", ("" + barcodeType));
        this.getIntent().putExtra("TYPENAME", ("" + typeName)); 
        this.startActivity(this.getIntent());
        this.finish();
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_barcode_scanner);
        
        this.previewView = (PreviewView) this.findViewById(R.id.preview_view);        
        View textViewById = this.findViewById(R.id.search_edit);
        // checkNotNullExpressionValue throws if the layout lacks this view, so a missing id fails
        // here rather than at first use.
        Intrinsics.checkNotNullExpressionValue(textViewById, "findViewById(...)");
        this.manualEntry = (EditText) textViewById;
        
        View linearLayoutById = this.findViewById(R.id.layout_find);
        Intrinsics.checkNotNullExpressionValue(linearLayoutById, "findViewById(...)");
        this.findLayout = (LinearLayout) linearLayoutById;
        View cardViewById = this.findViewById(R.id.card);
        Intrinsics.checkNotNullExpressionValue(cardViewById, "findViewById(...)");
        this.hintCard = (CardView) cardViewById;        
        this.hintCard.setVisibility (View.GONE);
        LinearLayout layout = this.findLayout;
        if (layout == null) {
                Intrinsics.throwUninitializedPropertyAccessException("layFind");
                throw null;
        } else {
            layout.setOnClickListener(new ClickHandler2(this, 0));            
            ActivityCallback2 loaderCallback = new ActivityCallback2(this, 18);
            ListLoadDialog dialog = (new ListLoadDialog(this, R.style.MyDialog));
            dialog.items = new ArrayList();
            // ColorDrawable(0) is fully transparent, so only the dialog's own layout shows.
            // Touches outside the dialog and Back cannot dismiss it, and soft input mode 2 keeps
            // the keyboard hidden when it opens.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.getWindow().setSoftInputMode(2);
            dialog.activity = this;
            dialog.loader = loaderCallback;
            dialog.show();            
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        Intrinsics.checkNotNullParameter(grantResults, "grantResults");
        // Only request code 1 is handled. The permission is checked again instead of reading
        // grantResults, and 0 means granted. Without the permission the camera stays off and only
        // a log line records why.
        if (requestCode == 1) {
            if (ContextCompat.checkSelfPermission(this.getBaseContext(), "android.permission.CAMERA") == 0) {
                this.startCamera();
            } else {
                Log.e("BarcodeScannerActivity", "no camera permission");
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Preview and analysis are bound only when cameraProvider is set. The barcode scanner below is
     * created only together with the analysis.
     */
    public final void startCamera() {
        ProcessCameraProvider provider = this.cameraProvider;
        if (provider != null) {
            Preview oldPreview = this.preview;
            // Unbinding the previous preview first keeps repeated calls from leaving an old
            // preview bound next to the new one.
            if (oldPreview != null) {
                provider.unbind(oldPreview);
            }
            View surfaceHolder = this.previewView;
            Intrinsics.checkNotNull(surfaceHolder);
            // The target rotation follows previewView's display rotation at the time of this call,
            // so a later restart picks up a new orientation.
            int rotation = surfaceHolder.getDisplay().getRotation();
            Preview newPreview = new Preview.Builder().setTargetRotation(rotation).build();
            this.preview = newPreview;
            PreviewView surfaceView = this.previewView;
            Intrinsics.checkNotNull(surfaceView);
            newPreview.setSurfaceProvider(surfaceView.getSurfaceProvider());
            try {
                ProcessCameraProvider bindProvider = this.cameraProvider;
                Intrinsics.checkNotNull(bindProvider);
                CameraSelector selector = this.cameraSelector;
                Intrinsics.checkNotNull(selector);
                // Bind failures of either type are caught and logged, using the exception type
                // name when the message is null. The method then goes on to the analysis block.
                bindProvider.bindToLifecycle(this, selector, this.preview);
            } catch (IllegalStateException e) {
                String message = e.getMessage();
                if (message == null) {
                    message = "IllegalStateException";
                }

                Log.e("BarcodeScannerActivity", message);
            } catch (IllegalArgumentException e) {
                String message = e.getMessage();
                if (message == null) {
                    message = "IllegalArgumentException";
                }

                Log.e("BarcodeScannerActivity", message);
            }
        }
        ProcessCameraProvider analysisProvider = this.cameraProvider;
        if (analysisProvider != null) {
            ImageAnalysis oldAnalysis = this.analysis;
            if (oldAnalysis != null) {
                analysisProvider.unbind(oldAnalysis);
            }
            // The old scanner and worker are released before new ones are built, because each call
            // creates a fresh pair and overwrites the fields.
            if (this.activeScanner != null) {
                this.activeScanner.close();
            }
            if (this.activeAnalysisExecutor != null) {
                this.activeAnalysisExecutor.shutdown();
            }
            // Format 0 is Barcode.FORMAT_ALL_FORMATS.
            BarcodeScannerOptions options = new BarcodeScannerOptions.Builder().setBarcodeFormats(0).build();
            BarcodeScanner barcodeScanner = BarcodeScanning.getClient(options);
            this.activeScanner = barcodeScanner;

            View rotationSource = this.previewView;
            Intrinsics.checkNotNull(rotationSource);
            int analysisRotation = rotationSource.getDisplay().getRotation();
            this.analysis = new ImageAnalysis.Builder().setTargetRotation(analysisRotation).build();
            // A single-thread executor hands frames to the analyzer one at a time, in arrival
            // order.
            ExecutorService analysisExecutor = Executors.newSingleThreadExecutor();
            this.activeAnalysisExecutor = analysisExecutor;
            ImageAnalysis newAnalysis = this.analysis;
            if (newAnalysis != null) {
                // ListenerAdapter in mode 4 wraps this activity and the new scanner as the
                // analyzer. It is set before binding, so analysis never runs without one.
                ListenerAdapter adapter = new ListenerAdapter(4, this, barcodeScanner);
                newAnalysis.setAnalyzer(analysisExecutor, adapter);
            }

            try {
                ProcessCameraProvider bindProvider = this.cameraProvider;
                Intrinsics.checkNotNull(bindProvider);
                CameraSelector selector = this.cameraSelector;
                Intrinsics.checkNotNull(selector);
                // Analysis is bound in a separate call on the same lifecycle and selector. A
                // failure here is logged the same way and does not undo the preview binding.
                bindProvider.bindToLifecycle(this, selector, this.analysis);
            } catch (IllegalStateException e) {
                String message2 = e.getMessage();
                if (message2 == null) {
                    message2 = "IllegalStateException";
                }

                Log.e("BarcodeScannerActivity", message2);
            } catch (IllegalArgumentException e) {
                String message3 = e.getMessage();
                if (message3 == null) {
                    message3 = "IllegalArgumentException";
                }

                Log.e("BarcodeScannerActivity", message3);
            }
        }
    }
}
