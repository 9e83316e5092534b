// Stand-in for a CameraX internal (androidx.camera is not served here) under the renamed name the
// app's copy of CameraX code uses.
package C;

/**
 * Stand-in for ExifData.Builder: the EXIF values a capture result fills in.
 */
public final class MetadataBuilder {
    public Object flashState;
}
