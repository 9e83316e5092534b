package app.net;

import android.app.Activity;
import android.content.IntentSender;
import android.media.Image;
import android.util.Log;

import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;

import app.core.ResultListener;
import app.ui2.BarcodeScanCallback;

import com.employee.tracker.BarcodeScannerActivity;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.mlkit.vision.barcode.BarcodeScanner;
import com.google.mlkit.vision.common.InputImage;

/**
 * Adapts a listener to the interface its source calls, chosen by kind:
 * 0 hands a camera image reader's events (owner: the reader, target: the wrapped listener) on with
 * the reader itself; 4 is the barcode screen's frame analyzer (owner: BarcodeScannerActivity,
 * target: the ML Kit BarcodeScanner), which scans each frame and opens the details of a code found;
 * 5 receives the Play app-update info (owner: the activity, target: the AppUpdateManager) and starts
 * the immediate update flow when an update is available.
 */
public final class ListenerAdapter extends ResultListener implements ImageAnalysis.Analyzer, OnSuccessListener {

    /** Request code of the immediate update flow. */
    public static final int UPDATE_REQUEST_CODE = 501;

    public final int kind;
    public final Object owner;
    public final Object target;

    public ListenerAdapter(int kind, Object owner, Object target) {
        this.kind = kind;
        this.owner = owner;
        this.target = target;
    }

    @Override
    public final void complete(Object value) {
        ((ResultListener) this.target).complete(this.owner);
    }

    @Override
    public final void fail(Throwable cause) {
        ((ResultListener) this.target).fail(cause);
    }

    @Override
    public final void analyze(ImageProxy image) {
        BarcodeScannerActivity activity = (BarcodeScannerActivity) this.owner;
        int rotation = image.getImageInfo().getRotationDegrees();
        Image media = image.getImage();
        InputImage input = media != null ? InputImage.fromMediaImage(media, rotation)
                : InputImage.fromBitmap(image.toBitmap(), rotation);
        ((BarcodeScanner) this.target).process(input)
                .addOnSuccessListener(barcodes -> new BarcodeScanCallback(activity, 0).invoke(barcodes))
                .addOnFailureListener(error -> Log.e("BarcodeScannerActivity", String.valueOf(error.getMessage())))
                .addOnCompleteListener(task -> image.close());
    }

    @Override
    public final void onSuccess(Object result) {
        AppUpdateInfo info = (AppUpdateInfo) result;
        if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                && info.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
            try {
                ((AppUpdateManager) this.target).startUpdateFlowForResult(info, AppUpdateType.IMMEDIATE,
                        (Activity) this.owner, UPDATE_REQUEST_CODE);
            } catch (IntentSender.SendIntentException error) {
                Log.e("AppUpdate", String.valueOf(error.getMessage()));
            }
        }
    }
}
