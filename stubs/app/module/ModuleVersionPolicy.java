// Stand-in for Play services' DynamiteModule.VersionPolicy as the app's renamed copy uses it
// (app.module.ModuleVersionPolicy).
package app.module;

import android.content.Context;

/**
 * Picks the local or the remote copy of a dynamite module from their versions.
 */
public interface ModuleVersionPolicy {
    VersionSelection checkAvailability(Context context, String moduleId, ModuleVersions versions);
}
