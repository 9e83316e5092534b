/*
 * Handles clicks on CaptureDialog's views. Each instance holds its dialog and a fixed index, and
 * the switch picks the action from that index.
 */
package app.dialog;

import android.view.View;

import java.io.File;

/**
 * index matches CaptureDialog: 0 preview, 1 cameraButton, 2 galleryButton, 3 closeButton. Every
 * case dismisses first, and only 1 and 2 report to the callback.
 */
public final class CaptureClickListener implements View.OnClickListener {
    public final CaptureDialog owner;
    public final int index;

    public CaptureClickListener(CaptureDialog owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        // Dismissal runs before any callback. The callback method therefore runs while the dialog
        // is already closing.
        switch (this.index) {
            case 0:
                this.owner.dismiss();
                break;
            case 1:
                this.owner.dismiss();

                new File(CaptureDialog.photoPath);

                // callback is final and set in CaptureDialog's constructor. If it was passed as
                // null, this line throws after the dialog has already been dismissed.
                owner.callback.onCameraChosen();
                break;
            case 2:
                this.owner.dismiss();

                owner.callback.onGalleryChosen();
                break;
            // closeButton (index 3) and any index not listed above end here.
            default:
                this.owner.dismiss();
                break;
        }
    }

}
