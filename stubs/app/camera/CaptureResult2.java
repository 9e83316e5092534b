// Stand-in for a CameraX internal (androidx.camera is not served here) as the app's renamed copy uses it.
package app.camera;

import android.util.Size;

import app.camera.config.CaptureConfigWrapper;

/**
 * Stand-in for SettableImageProxy: a frame with its own size and info.
 */
public class CaptureResult2 implements CaptureRequest {

    public final CaptureRequest image;
    public final Size size;
    public final CaptureConfigWrapper info;

    public CaptureResult2(CaptureRequest image, Size size, CaptureConfigWrapper info) {
        this.image = image;
        this.size = size;
        this.info = info;
    }

    @Override
    public int getWidth() {
        return size.getWidth();
    }

    @Override
    public int getHeight() {
        return size.getHeight();
    }

    @Override
    public CaptureConfigWrapper getInfo() {
        return info;
    }
}
