/*
 * Handles a dialog button press by opening the system screen that asks to exempt one package from
 * battery optimizations. The package name given at construction is sent as a "package:" URI, so
 * the settings screen knows which app to ask about.
 */
package app.ui2;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import app.request.RequestParams;

import com.employee.tracker.HomeActivity;

public final class BatteryOptimizationListener implements DialogInterface.OnClickListener {

    public final HomeActivity activity;
    public final String packageName;

    public BatteryOptimizationListener(HomeActivity activity, String packageName) {
        this.activity = activity;
        this.packageName = packageName;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Intent intent = RequestParams.newIntent("android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS");
        intent.setData(Uri.parse("package:" + this.packageName));
        activity.startActivity(intent);
    }
}
