// Stand-in for a library internal under the renamed name the app's merged code uses (the library is
// not served, or the member is not public there). Only what the code calls.
package app.module;

import android.content.Context;

/**
 * Stand-in for Play services' DynamiteModule.VersionPolicy.IVersions (second renamed copy): the
 * local and remote versions of a module (0 when absent; no Play services here).
 */
public class AvailabilityChecker {

    public int localVersion(Context context, String moduleId) {
        return 0;
    }

    public int remoteVersion(Context context, String moduleId, boolean forceStaging) {
        return 0;
    }
}
