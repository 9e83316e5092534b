// Stand-in for a CameraX internal (androidx.camera is not served here) under the renamed name the
// app's copy of CameraX code uses.
package B;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;

/**
 * Stand-in for ForwardingCameraControl: passes control calls to the camera's control; pictures
 * are taken by the subclass.
 */
public abstract class AsyncTask implements ItemSink {

    public final ItemSink delegate;
    public final int kind;

    public AsyncTask(ItemSink delegate, int kind) {
        this.delegate = delegate;
        this.kind = kind;
    }

    /** Takes pictures for the capture configs, with the capture mode and flash type. */
    public abstract ListenableFuture takePicture(ArrayList captureConfigs, int captureMode, int flashType);
}
