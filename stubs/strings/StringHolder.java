// Stand-in for a Google Analytics for Firebase (measurement) internal, under the renamed name the
// app's merged code uses (play-services-measurement is not served here). No analytics runs here:
// the members only keep values and answer "nothing"/"off".
package strings;

/**
 * Stand-in for two library internals R8 merged under one name: a stored string value (get/set) and
 * Guava's ToStringHelper (tail of the value chain, toString).
 */
public class StringHolder {

    private String value;
    public final String className;
    public final formatting.ValueNode head = new formatting.ValueNode(0, false);
    public Object tail = head;

    public StringHolder() {
        this("");
    }

    public StringHolder(String className) {
        this.className = className;
    }

    public String get() {
        return value;
    }

    public void set(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder(className).append('{');
        String separator = "";
        for (formatting.ValueNode node = head.next; node != null; node = node.next) {
            builder.append(separator).append(node.value);
            separator = ", ";
        }
        return builder.append('}').toString();
    }
}
