// Stand-in for Play services' DynamiteModule.VersionPolicy.IVersions as the app's renamed copy uses
// it (app.module.ModuleVersions).
package app.module;

import android.content.Context;

/**
 * The local and remote versions of a dynamite module (0 when absent).
 */
public interface ModuleVersions {
    int getLocalVersion(Context context, String moduleId);

    int getRemoteVersion(Context context, String moduleId, boolean forceStaging);
}
