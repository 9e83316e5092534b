/*
 * Handles the two buttons of an OptionsDialog opened from a web view screen. Kind 0 dismisses it
 * and prints the page to PDF once storage permission is held; any other kind dismisses it and
 * shares the screen's text through the system chooser. Both reach the WebView_Activity through the
 * WebViewClickListener stored as the target of the dialog's content.
 */
package app.dialog;

import app.ui2.WebViewClickListener;

import android.content.Intent;
import android.view.View;

import com.employee.tracker.WebView_Activity;

public final class DialogClickListener implements View.OnClickListener {
    public final int kind;
    public final OptionsDialog dialog;

    public DialogClickListener(OptionsDialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                OptionsDialog dialog = this.dialog;
                dialog.dismiss();
                WebViewClickListener callback = (WebViewClickListener) dialog.content.target;
                // When checkStoragePermissions returns false, nothing is printed in this tap.
                if (callback.activity.checkStoragePermissions()) {
                    callback.activity.printPdf(true);
                }
                break;
            default:
                OptionsDialog shareDialog = this.dialog;
                shareDialog.dismiss();
                WebView_Activity activity = ((WebViewClickListener) shareDialog.content.target).activity;
                String text = activity.shareText;
                // Any failure while building or starting the share chooser is swallowed, so the
                // tap then just closes the dialog.
                try {
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_TEXT, text);
                    activity.startActivity(Intent.createChooser(intent, "Share Via"));
                } catch (Exception e) {
                    // Ignore
                }
                break;
        }
    }
}
