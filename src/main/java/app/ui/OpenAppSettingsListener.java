package app.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Button of the "permissions required" dialogs the screens show after a denial: it opens this
 * app's details page in the system settings, where the user can grant them. kind names the screen
 * that built the dialog; every kind does the same.
 */
public final class OpenAppSettingsListener implements DialogInterface.OnClickListener {
    public final Activity activity;
    public final int kind;

    public OpenAppSettingsListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        // A "package" URI carrying the app's own package name selects this app's page.
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }
}
