package app.ui2;

import java.util.List;

import androidx.camera.lifecycle.ProcessCameraProvider;

import com.employee.tracker.BarcodeScannerActivity;

import app.request.RequestParams;

/**
 * Mode 0 receives a list of scanned barcodes. Any other mode receives the camera provider.
 */
public final class BarcodeScanCallback extends U5.i_2 implements T5.l_2 {

    public final int mode;
    public final BarcodeScannerActivity activity;

    public BarcodeScanCallback(BarcodeScannerActivity barcodeScannerActivity, int i) {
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
                // Every barcode with a non-empty value calls openDetails, so a frame with several
                // codes opens details several times. A null value counts as length 0.
                for (g5.a_2 barcode : (List<g5.a_2>) list) {
                    RequestParams.logValue("=", barcode.a.x(), "barcode");
                    String value = barcode.a.x();
                    if ((value != null ? value.length() : 0) > 0) {
                        barcodeScannerActivity.openDetails(value);
                    }
                }
                return H5.i_2.a;
            default:
                ProcessCameraProvider cameraProvider = (ProcessCameraProvider) obj;
                // The provider is stored before the permission check, so it is set in both
                // branches.
                barcodeScannerActivity.cameraProvider = cameraProvider;
                // 0 is PERMISSION_GRANTED. Otherwise d0.c_2.a is called with the camera permission
                // and 1.
                if (e0.h.checkSelfPermission(barcodeScannerActivity.getBaseContext(), "android.permission.CAMERA") == 0) {
                    barcodeScannerActivity.startCamera();
                } else {
                    String[] strings = {"android.permission.CAMERA"};
                    d0.c_2.a(barcodeScannerActivity, strings, 1);
                }
                return H5.i_2.a;
        }
    }
}
