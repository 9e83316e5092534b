// Stand-in for a Google Analytics for Firebase (measurement) internal, under the renamed name the
// app's merged code uses (play-services-measurement is not served here). No analytics runs here:
// the members only keep values and answer "nothing"/"off".
package formatting;

/**
 * Stand-in for Guava's ToStringHelper.ValueHolder: one value of the chain.
 */
public final class ValueNode {

    public final int kind;
    public final boolean omitIfNull;
    public Object value;
    public ValueNode next;

    public ValueNode(int kind, boolean omitIfNull) {
        this.kind = kind;
        this.omitIfNull = omitIfNull;
    }
}
