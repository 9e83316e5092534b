// Stand-in for a CameraX internal (androidx.camera is not served here) as the app's renamed copy uses it.
package core;

/**
 * Stand-in for CameraX's ReadableConfig: the base of the config option interfaces.
 */
public interface CartRefreshTask {
}
