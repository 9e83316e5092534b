// Stand-in for CameraX Extensions' ClientVersion (androidx.camera is not served here), under the
// renamed name M.b_2 the code uses.
package M;

/**
 * Stand-in for ClientVersion: the extensions API version this client speaks.
 */
public final class b_2 {

    private static final b_2 CURRENT = new b_2("1.4.0");

    public final a_2 version;

    public b_2(String versionString) {
        this.version = a_2.c(versionString);
    }

    /** The current client version (ClientVersion.getCurrentVersion). */
    public static b_2 a() {
        return CURRENT;
    }

    /** Its version (ClientVersion.getVersion). */
    public final a_2 b() {
        return version;
    }

    /** Its version as text (ClientVersion.toVersionString). */
    public final String d() {
        return version.major + "." + version.minor + "." + version.patch;
    }
}
