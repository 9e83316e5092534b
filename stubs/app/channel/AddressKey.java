// Stand-in for gRPC channel internals as the app's renamed copy uses them (gRPC is not in the build).
package app.channel;

import java.util.Collections;
import java.util.Map;

/**
 * Stand-in for io.grpc.Attributes: EMPTY has no attributes.
 */
public final class AddressKey {

    public static final AddressKey EMPTY = new AddressKey(Collections.emptyMap());

    public final Map values;

    public AddressKey(Map values) {
        this.values = values;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof AddressKey && ((AddressKey) o).values.equals(values);
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }
}
