// Stand-in for a CameraX internal (androidx.camera is not served here) under the renamed name the
// app's copy of CameraX code uses.
package B;

import android.hardware.camera2.CaptureResult;

import C.MetadataBuilder;

/**
 * Stand-in for CameraCaptureResult: the metadata of one captured frame.
 */
public interface StatusState {
    TagBundle getRequest();

    CaptureResult getCaptureResult();

    AfState getAfState();

    ComplainListAdapter getAeState();

    PriceContext getFlashState();

    int getSensitivity();

    long getTimestamp();

    void applyTo(MetadataBuilder builder);
}
