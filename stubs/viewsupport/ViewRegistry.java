// Stand-in for a library internal under the renamed name the app's merged code uses (the library is
// not served, or the member is not public there). Only what the code calls.
package viewsupport;

import java.util.WeakHashMap;

/**
 * Stand-in for ViewCompat's view-animator cache (another renamed copy).
 */
public final class ViewRegistry {

    public static WeakHashMap views;

    private ViewRegistry() {
    }
}
