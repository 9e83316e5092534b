// Stand-in for a library internal under the renamed name the app's merged code uses (the library is
// not served, or the member is not public there). Only what the code calls.
package app.module;

/**
 * Stand-in for Play services' DynamiteModule.VersionPolicy.SelectionResult (second renamed copy):
 * the versions seen and the choice.
 */
public class ActionClickListener {
    public int localVersion;
    public int remoteVersion;
    public int status;
}
