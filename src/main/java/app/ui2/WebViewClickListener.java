/*
 * Click handler for the web view screen, choosing an action by mode. Mode 0 prints to PDF with
 * true when shareText is empty, and opens an options dialog otherwise. Any other mode prints with
 * false. Printing happens only when checkStoragePermissions returns true; otherwise the click does
 * nothing further.
 */
package app.ui2;

import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.employee.tracker.R;
import com.employee.tracker.WebView_Activity;

import app.dialog.OptionsDialog;

public final class WebViewClickListener implements View.OnClickListener {

    public final int mode;
    public final WebView_Activity activity;

    public WebViewClickListener(WebView_Activity webView_Activity, int i) {
        this.mode = i;
        this.activity = webView_Activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                WebView_Activity webView_Activity = this.activity;
                // shareText is compared with equals, so it must be non-null when clicked.
                if (webView_Activity.shareText.equals("")) {
                    if (webView_Activity.checkStoragePermissions()) {
                        webView_Activity.printPdf(true);
                        return;
                    }
                    return;
                }
                // With share text, an options dialog is shown instead, using PickerAction mode 12
                // as its content.
                PickerAction multiDelegate = new PickerAction(this, 12);
                OptionsDialog optionsDialog = new OptionsDialog(webView_Activity, R.style.NoBackgroundDailog);
                // A ColorDrawable of 0 is fully transparent, so only the dialog's own content is
                // drawn.
                optionsDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                optionsDialog.setCanceledOnTouchOutside(true);
                // Touching outside the dialog or pressing back dismisses it.
                optionsDialog.setCancelable(true);
                optionsDialog.getWindow().setSoftInputMode(2);
                optionsDialog.content = multiDelegate;
                optionsDialog.show();
                return;
            default:
                WebView_Activity webView_Activity2 = this.activity;
                if (webView_Activity2.checkStoragePermissions()) {
                    webView_Activity2.printPdf(false);
                    return;
                }
                return;
        }
    }
}
