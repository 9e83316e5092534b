// Stand-in for CameraX (androidx.camera is not served here): a plain camera device for the host
// (Robolectric). Only what the app calls.
package androidx.camera.core;

import android.graphics.Bitmap;
import android.media.Image;

/**
 * Stand-in for ImageProxy: a frame of the stand-in camera. Its pixels come as a Bitmap
 * (toBitmap()); getImage() is null since no android.media.Image can be made here.
 */
public interface ImageProxy extends AutoCloseable {
    int getWidth();

    int getHeight();

    int getFormat();

    ImageInfo getImageInfo();

    Image getImage();

    Bitmap toBitmap();

    @Override
    void close();
}
