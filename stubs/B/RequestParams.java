// Stand-in for a CameraX internal (androidx.camera is not served here) under the renamed name the
// app's copy of CameraX code uses.
package B;

import android.hardware.camera2.CaptureResult;

import C.MetadataBuilder;

/**
 * Stand-in for CameraCaptureResult's default members: no camera2 result, and the EXIF filling.
 */
public final class RequestParams {

    private RequestParams() {
    }

    /** A result made without camera2 has no CaptureResult. */
    public static CaptureResult getCaptureResult() {
        return null;
    }

    /** Puts the flash state into the EXIF builder. */
    public static void apply(StatusState result, MetadataBuilder builder) {
        builder.flashState = result.getFlashState();
    }
}
