// Stand-in for a library internal under the renamed name the app's merged code uses (the library is
// not served, or the member is not public there). Only what the code calls.
package app.availability;

import android.os.Build;

/**
 * Stand-in for Play services' PlatformVersion check.
 */
public final class PlatformCheck {

    private PlatformCheck() {
    }

    public static boolean isNewPlatform() {
        return Build.VERSION.SDK_INT >= 26;
    }
}
