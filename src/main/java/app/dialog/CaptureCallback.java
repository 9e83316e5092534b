/*
 * Callback that CaptureClickListener uses to report a camera choice (index 1) or a gallery choice
 * (index 2).
 */
package app.dialog;

public interface CaptureCallback {
    void onCameraChosen();
    void onGalleryChosen();
}
