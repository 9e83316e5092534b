// Stand-in for a library internal under the renamed name the app's merged code uses (the library is
// not served, or the member is not public there). Only what the code calls.
package app.core;

import android.view.Surface;

import java.util.concurrent.Executor;

import app.camera.CaptureRequest;

/**
 * Stand-in for CameraX's ImageReaderProxy: its surface, image size/format/count and the images
 * (acquireRequest = acquireLatestImage, nextRequest = acquireNextImage).
 */
public interface CameraSession {
    void close();

    CaptureRequest acquireRequest();

    CaptureRequest nextRequest();

    int getCount();

    int getIndex();

    int getPriority();

    int getSize();

    Surface getSurface();

    void pause();

    void addListener(ResultListener listener, Executor executor);
}
