// Stand-in for a Google Analytics for Firebase (measurement) internal, under the renamed name the
// app's merged code uses (play-services-measurement is not served here). No analytics runs here:
// the members only keep values and answer "nothing"/"off".
package common;

import android.content.Context;

/**
 * Stand-in for Play services' app checks (Wrappers/InstantApps): isRestricted tells whether the
 * app runs restricted (an instant app). It never does here.
 */
public final class AppChecks {

    private final Context context;

    private AppChecks(Context context) {
        this.context = context;
    }

    public static AppChecks of(Context context) {
        return new AppChecks(context);
    }

    public boolean isRestricted() {
        return false;
    }
}
