/*
 * Handles a dialog button by opening the system's app-details settings screen for this app's
 * package. The mode chooses which activity class the stored host is cast to, and that activity
 * then starts the intent.
 */
package app.ui2;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.employee.tracker.Visiting_Card_Activity;
import com.employee.tracker.WebView_Activity;

import base.BaseActivity;
import app.request.RequestParams;

public final class AppSettingsClickListener implements DialogInterface.OnClickListener {

    public final int mode;
    public final BaseActivity host;

    public AppSettingsClickListener(BaseActivity baseActivity, int i) {
        this.mode = i;
        this.host = baseActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Mode 0 requires the host to be a WebView_Activity, and any other mode requires a
        // Visiting_Card_Activity. A host of the wrong class throws ClassCastException at the cast.
        switch (this.mode) {
            case 0:
                Intent intentS = RequestParams.newIntent("android.settings.APPLICATION_DETAILS_SETTINGS");
                WebView_Activity webView_Activity = (WebView_Activity) this.host;
                // The URI has the form package:<name>, which tells the settings screen which app's
                // details to open.
                intentS.setData(Uri.fromParts("package", webView_Activity.getPackageName(), null));
                webView_Activity.startActivity(intentS);
                return;
            default:
                Intent intentS2 = RequestParams.newIntent("android.settings.APPLICATION_DETAILS_SETTINGS");
                Visiting_Card_Activity visiting_Card_Activity = (Visiting_Card_Activity) this.host;
                intentS2.setData(Uri.fromParts("package", visiting_Card_Activity.getPackageName(), null));
                visiting_Card_Activity.startActivity(intentS2);
                return;
        }
    }
}
