// Stand-in for a library internal under the renamed name the app's merged code uses (the library is
// not served, or the member is not public there). Only what the code calls.
package app.module;

import android.content.Context;

/**
 * Stand-in for Play services' DynamiteModule.VersionPolicy (second renamed copy).
 */
public interface Dismisser {
    ActionClickListener checkAvailability(Context context, String moduleId, AvailabilityChecker versions);
}
