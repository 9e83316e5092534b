// Stand-in for a library internal under the renamed name the app's merged code uses (the library is
// not served, or the member is not public there). Only what the code calls.
package app.settings;

/**
 * Stand-in for Crashlytics' SettingsRequest: the installation id the settings were asked for.
 */
public class SettingsRequest {

    public final String instanceId;

    public SettingsRequest(String instanceId) {
        this.instanceId = instanceId;
    }
}
