// Stand-in for a CameraX internal (androidx.camera is not served here) under the renamed name the
// app's merged code uses.
package C;

import androidx.exifinterface.media.ExifInterface;

/**
 * Stand-in for CameraX's Exif: wraps an ExifInterface.
 */
public final class f_2 {

    public final ExifInterface exifInterface;

    public f_2(ExifInterface exifInterface) {
        this.exifInterface = exifInterface;
    }
}
