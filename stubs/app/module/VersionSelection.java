// Stand-in for Play services' DynamiteModule.VersionPolicy.SelectionResult as the app's renamed
// copy uses it (app.module.VersionSelection).
package app.module;

/**
 * The versions seen and the choice: -1 local, 1 remote, 0 none.
 */
public final class VersionSelection {
    public int localVersion;
    public int remoteVersion;
    public int result;
}
