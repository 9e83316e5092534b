/*
 * Handles the close, previous and next buttons of the image viewer dialog, keeping its position
 * field in step with the pager's current page.
 */
package app.ui2;

import android.view.View;

public final class PagerDialogClickListener implements View.OnClickListener {
    public final int mode;
    public final ImageViewerDialog dialog;

    public PagerDialogClickListener(ImageViewerDialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                ImageViewerDialog dialog = this.dialog;
                dialog.dismiss();
                dialog.listener.getClass();
                break;
            case 1:
                dialog = this.dialog;
                // Previous does nothing on the first page, so position never goes below 0.
                if (dialog.pager.getCurrentItem() != 0) {
                    dialog.position = dialog.pager.getCurrentItem() - 1;
                    dialog.pager.setCurrentItem(dialog.position);
                }
                break;
            default:
                dialog = this.dialog;
                // Next stops at the last page, index items.size() - 1; with 3 items and page 2
                // showing, nothing happens.
                if (dialog.pager.getCurrentItem() != dialog.items.size() - 1) {
                    dialog.position = dialog.pager.getCurrentItem() + 1;
                    dialog.pager.setCurrentItem(dialog.position);
                }
        }
    }
}
