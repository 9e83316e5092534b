package com.employee.tracker;

import B.P_2;
import B.T_2;
import B.U_2;
import B.d0_2;
import B.g0_2;
import B.i0_2;

import app.dialog.ListLoadDialog;

import app.ui2.ActivityCallback2;
import app.ui2.ClickHandler2;

import app.net.ListenerAdapter;

import U5.h;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.camera.lifecycle.d_2;
import androidx.camera.view.PreviewView;
import androidx.cardview.widget.CardView;

import com.google.android.gms.internal.mlkit_vision_barcode.zztx;
import com.google.android.gms.internal.mlkit_vision_barcode.zzui;
import com.google.mlkit.vision.barcode.internal.BarcodeScannerImpl;

import e5.b_2;

import base.BaseActivity;

import i5.a_2;

import java.util.ArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import y.c_2;

import z.B_2;
import z.W_2;
import z.n_2;
import z.y_2;

public final class BarcodeScannerActivity extends BaseActivity {
    public final int scanLimit = 1;
    public PreviewView previewView;
    public LinearLayout findLayout;
    public CardView hintCard;
    public EditText manualEntry;
    public String typeName = "";

    public int barcodeType;

    public W_2 preview;
    public B_2 analysis;
    public n_2 cameraSelector;
    public d_2 cameraProvider;
    public static final int defaultCode = 0;


    /**
     * This replaces the activity's own intent and reuses it to start the details screen. finish()
     * removes the scanner, so Back does not return to it.
     */
    public final void openDetails(String code) {
        this.setIntent(new Intent(this, BarcodeDetailsActivity.class));  
        this.getIntent().putExtra("BR", code);
        // The type is sent as a string because BarcodeDetailsActivity reads TYPE with
        // getStringExtra and parses it with StringUtils.toInt.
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
        h.d(textViewById, "findViewById(...)");
        this.manualEntry = (EditText) textViewById;
        
        View linearLayoutById = this.findViewById(R.id.layout_find);
        h.d(linearLayoutById, "findViewById(...)");
        this.findLayout = (LinearLayout) linearLayoutById;
        View cardViewById = this.findViewById(R.id.card);
        h.d(cardViewById, "findViewById(...)");
        this.hintCard = (CardView) cardViewById;        
        // The hint card starts hidden.
        this.hintCard.setVisibility (View.GONE);
        LinearLayout layout = this.findLayout;
        if (layout == null) {
                h.i("layFind");
                throw null;
        } else {
            layout.setOnClickListener(new ClickHandler2(this, 0));            
            ActivityCallback2 loaderCallback = new ActivityCallback2(this, 18);
            // The dialog cannot be dismissed by Back or by touching outside, so the user has to go
            // through it.
            ListLoadDialog dialog = (new ListLoadDialog(this, R.style.MyDialog));
            dialog.items = new ArrayList();
            // ColorDrawable(0) is fully transparent, so only the dialog's own layout shows.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            // 2 is SOFT_INPUT_STATE_HIDDEN, so the keyboard does not open with the dialog.
            dialog.getWindow().setSoftInputMode(2);
            dialog.parentActivity = this;
            dialog.serviceTask = loaderCallback;
            dialog.show();            
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        h.e(permissions, "permissions");
        h.e(grantResults, "grantResults");
        // Only request code 1 is handled here.
        if (requestCode == 1) {
            // The permission is read again instead of from grantResults. 0 is PERMISSION_GRANTED.
            // When permission is denied, the result is only logged and the camera stays off.
            if (e0.h.checkSelfPermission(this.getBaseContext(), "android.permission.CAMERA") == 0) {
                this.startCamera();
            } else {
                Log.e("BarcodeScannerActivity", "no camera permission");
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Preview and analysis are bound only when cameraProvider is set. The barcode scanner below is
     * created either way.
     */
    public final void startCamera() {
        d_2 provider = this.cameraProvider;
        if (provider != null) {
            W_2 oldPreview = this.preview;
            // The previous preview is unbound first, so calling this again does not bind a second
            // preview.
            if (oldPreview != null) {
                provider.d(oldPreview);
            }
            c_2 previewBuilder = new c_2(1);
            View surfaceHolder = this.previewView;
            h.b(surfaceHolder);
            // Rotation comes from the preview's current display, so frames follow the screen
            // orientation at the time of the call. The view must already be attached, or
            // getDisplay() returns null.
            int rotation = surfaceHolder.getDisplay().getRotation();
            B.c_2 rotationOption = U_2.n;
            Integer rotationValue = rotation;
            d0_2 previewOptions = previewBuilder.b;
            previewOptions.e(rotationOption, rotationValue);
            previewOptions.e(U_2.o, rotation);
            g0_2 previewBundle = g0_2.a(previewBuilder.b);
            i0_2 previewConfig = new i0_2(previewBundle);
            T_2.e(previewConfig);
            W_2 newPreview = new W_2(previewConfig);
            newPreview.n = W_2.t;
            this.preview = newPreview;
            PreviewView surfaceView = this.previewView;
            h.b(surfaceView);
            newPreview.D(surfaceView.getSurfaceProvider());
            try {
                d_2 bindProvider = this.cameraProvider;
                h.b(bindProvider);
                n_2 selector = this.cameraSelector;
                h.b(selector);
                bindProvider.a(this, selector, this.preview);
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
        b_2 options = new b_2(0);
        i5.d_2 scannerRegistry = (i5.d_2) Z4.h.c().a(i5.d_2.class);
        i5.h scannerSource = (i5.h) scannerRegistry.a.get(options);
        Executor executor = (Executor) scannerRegistry.b.a.get();
        zztx scannerLogger = zzui.zzb(!a_2.c() ? "play-services-mlkit-barcode-scanning" : "barcode-scanning");
        BarcodeScannerImpl barcodeScanner = new BarcodeScannerImpl(options, scannerSource, executor, scannerLogger);

        d_2 analysisProvider = this.cameraProvider;
        if (analysisProvider != null) {
            B_2 oldAnalysis = this.analysis;
            // The previous analysis use case is unbound for the same reason as the preview.
            if (oldAnalysis != null) {
                analysisProvider.d(oldAnalysis);
            }

            y_2 analysisBuilder = new y_2(0);
            View rotationSource = this.previewView;
            h.b(rotationSource);
            int analysisRotation = rotationSource.getDisplay().getRotation();
            B.c_2 analysisRotationOption = U_2.n;
            Integer analysisRotationValue = analysisRotation;
            analysisBuilder.b.e(analysisRotationOption, analysisRotationValue);
            Object analysisDefaults = P_2.b;
            g0_2 analysisBundle = g0_2.a(analysisBuilder.b);
            P_2 analysisConfig = new P_2(analysisBundle);
            T_2.e(analysisConfig);
            this.analysis = new B_2(analysisConfig);
            // A single thread means frames are analysed one after another, never in parallel.
            ExecutorService analysisExecutor = Executors.newSingleThreadExecutor();
            B_2 newAnalysis = this.analysis;
            if (newAnalysis != null) {
                // The analyser adapter wraps the scanner built above, so that scanner must be
                // created before this point.
                ListenerAdapter adapter = new ListenerAdapter(4, this, barcodeScanner);
                Object analyzerLock = newAnalysis.n;
                synchronized (analyzerLock) {
                    newAnalysis.m.i(analysisExecutor, new s.B_2(adapter, 11));
                    if (newAnalysis.o == null) {
                        newAnalysis.m();
                    }
                    newAnalysis.o = adapter;
                }
            }

            try {
                d_2 bindProvider = this.cameraProvider;
                h.b(bindProvider);
                n_2 selector = this.cameraSelector;
                h.b(selector);
                // Analysis is bound separately from the preview, so one can fail while the other
                // still runs.
                bindProvider.a(this, selector, this.analysis);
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
