/*
 * Acts as a one-argument Kotlin callback for the barcode scanner screen, with the constructor's
 * mode picking the behaviour. Mode 0 receives a list of detected barcodes and opens details for
 * every non-empty raw value. Any other mode receives the camera provider, stores it on the
 * activity, and then either starts the camera or asks for camera permission. Both branches return
 * Unit.INSTANCE, as a Kotlin Unit-returning function must.
 */
package app.ui2;

import java.util.List;

import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.employee.tracker.BarcodeScannerActivity;
import com.google.mlkit.vision.barcode.common.Barcode;

import app.request.RequestParams;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class BarcodeScanCallback extends Lambda implements Function1 {

    /**
     * Selects the branch in invoke: 0 handles barcode results, and any other value handles camera
     * provider setup.
     */
    public final int mode;
    public final BarcodeScannerActivity activity;

    public BarcodeScanCallback(BarcodeScannerActivity barcodeScannerActivity, int i) {
        // Declares an arity of 1 to the Kotlin Lambda base.
        super(1);
        this.mode = i;
        this.activity = barcodeScannerActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.mode;
        BarcodeScannerActivity barcodeScannerActivity = this.activity;
        switch (i) {
            case 0:
                List list = (List) obj;
                for (Barcode barcode : (List<Barcode>) list) {
                    RequestParams.logValue("=", barcode.getRawValue(), "barcode");
                    String value = barcode.getRawValue();
                    // A null raw value counts as length 0, so such barcodes are only logged. Each
                    // non-empty value calls openDetails, so a list with two codes opens details
                    // twice.
                    if ((value != null ? value.length() : 0) > 0) {
                        barcodeScannerActivity.openDetails(value);
                    }
                }
                return Unit.INSTANCE;
            default:
                ProcessCameraProvider cameraProvider = (ProcessCameraProvider) obj;
                // Stored on the activity before the permission check, so it is kept on both the
                // start and the request paths.
                barcodeScannerActivity.cameraProvider = cameraProvider;
                // 0 is PERMISSION_GRANTED. Otherwise requestPermissions is called with the camera
                // permission and 1.
                if (ContextCompat.checkSelfPermission(barcodeScannerActivity.getBaseContext(), "android.permission.CAMERA") == 0) {
                    barcodeScannerActivity.startCamera();
                } else {
                    String[] strings = {"android.permission.CAMERA"};
                    ActivityCompat.requestPermissions(barcodeScannerActivity, strings, 1);
                }
                return Unit.INSTANCE;
        }
    }
}
