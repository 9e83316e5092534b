/*
 * Handles the two buttons of an OptionsDialog about location permission. Kind 0 dismisses it,
 * shows a toast and closes HomeActivity. Any other kind dismisses it and asks HomeActivity to
 * check location permissions again, passing false.
 */
package app.ui2;

import android.view.View;

import com.employee.tracker.HomeActivity;

import app.util.AppUtils;

public final class LocationPermissionListener implements View.OnClickListener {

    public final int kind;
    public final OptionsDialog dialog;

    public LocationPermissionListener(OptionsDialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0:
                OptionsDialog dialog = this.dialog;
                dialog.dismiss();
                // The activity is reached through the dialog's filter object.
                HomeActivity activity = dialog.filter.activity;
                AppUtils.showToast(1, activity.getApplicationContext(), "We required location permission.");
                activity.finish();
                return;
            default:
                dialog = this.dialog;
                dialog.dismiss();
                dialog.filter.activity.checkLocationPermissions(false);
        }
    }

}
