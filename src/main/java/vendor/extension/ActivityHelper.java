package vendor.extension;

import android.app.Activity;

/**
 * Called by the home screen after it starts its status updater or its location updates. What the
 * refresh did is not in the sources; it asks the activity to redraw its options menu.
 */
public final class ActivityHelper {

    private ActivityHelper() {
    }

    public static void refresh(Activity activity) {
        activity.invalidateOptionsMenu();
    }
}
