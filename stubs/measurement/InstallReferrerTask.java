// Stand-in for a Google Analytics for Firebase (measurement) internal, under the renamed name the
// app's merged code uses (play-services-measurement is not served here). No analytics runs here:
// the members only keep values and answer "nothing"/"off".
package measurement;

/**
 * Stand-in for the install-referrer request of a package.
 */
public class InstallReferrerTask {

    public final InstallReferrerClient client;
    public final String packageName;

    public InstallReferrerTask(InstallReferrerClient client, String packageName) {
        this.client = client;
        this.packageName = packageName;
    }
}
