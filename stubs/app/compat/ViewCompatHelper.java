// Stand-in for a library internal under the renamed name the app's merged code uses (the library is
// not served, or the member is not public there). Only what the code calls.
package app.compat;

import java.util.WeakHashMap;

/**
 * Stand-in for ViewCompat's view-animator cache.
 */
public final class ViewCompatHelper {

    public static WeakHashMap animatorMap;

    private ViewCompatHelper() {
    }
}
