/*
 * Toggles the home screen's shared drawer: a tap closes it when it is open, and otherwise opens it
 * only if the home activity's location permission check returns true.
 */
package app.ui2;

import android.view.View;

import com.employee.tracker.HomeActivity;

public final class HomeButtonListener implements View.OnClickListener {
    public final boolean requireHomeCheck;

    public HomeButtonListener() {
        this.requireHomeCheck = true;
    }

    @Override
    public final void onClick(View view) {
        if (HomeScreen.drawerLayout.isOpen()) {
            HomeScreen.drawerLayout.close();
        } else if (!requireHomeCheck || (((HomeActivity) HomeScreen.activity).checkLocationPermissions(true))) {
            HomeScreen.drawerLayout.open();
        }
    }
}
