// Stand-in for CameraX Extensions' Version (androidx.camera is not served here), under the renamed
// name M.a_2 the code uses.
package M;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for Version: major.minor.patch with an optional description ("1.2.0-alpha").
 */
public final class a_2 {

    private static final Pattern VERSION = Pattern.compile("(\\d+)(?:\\.(\\d+))(?:\\.(\\d+))(?:-(.+))?");

    public final int major;
    public final int minor;
    public final int patch;
    public final String description;

    public a_2(int major, int minor, int patch, String description) {
        this.major = major;
        this.minor = minor;
        this.patch = patch;
        this.description = description;
    }

    /** Parses a version string (Version.parse); null when it is not one. */
    public static a_2 c(String versionString) {
        if (versionString == null) {
            return null;
        }
        Matcher m = VERSION.matcher(versionString);
        if (!m.matches()) {
            return null;
        }
        return new a_2(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)),
                Integer.parseInt(m.group(3)), m.group(4) == null ? "" : m.group(4));
    }

    /** The major number (Version.getMajor). */
    public final int b() {
        return major;
    }

    @Override
    public final String toString() {
        return major + "." + minor + "." + patch + (description.isEmpty() ? "" : "-" + description);
    }
}
