// Stand-in for a Google Analytics for Firebase (measurement) internal, under the renamed name the
// app's merged code uses (play-services-measurement is not served here). No analytics runs here:
// the members only keep values and answer "nothing"/"off".
package measurement;

/**
 * Stand-in for a user-property update: the app it belongs to and the property.
 */
public class InteractiveActionInfo {

    /** A user property: its name and value (null clears it). */
    public static final class Property {
        public final String name;
        public final Object value;

        public Property(String name, Object value) {
            this.name = name;
            this.value = value;
        }

        public Object getValue() {
            return value;
        }
    }

    public final String appId;
    public final Property property;

    public InteractiveActionInfo(String appId, Property property) {
        this.appId = appId;
        this.property = property;
    }
}
