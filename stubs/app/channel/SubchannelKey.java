// Stand-in for gRPC channel internals as the app's renamed copy uses them (gRPC is not in the build).
package app.channel;

import java.util.List;
import java.util.Objects;

/**
 * Stand-in for io.grpc.EquivalentAddressGroup: the addresses of a subchannel and their attributes.
 */
public final class SubchannelKey {

    public final List addresses;
    public final AddressKey attributes;

    public SubchannelKey(List addresses, AddressKey attributes) {
        this.addresses = addresses;
        this.attributes = attributes;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof SubchannelKey && Objects.equals(((SubchannelKey) o).addresses, addresses)
                && Objects.equals(((SubchannelKey) o).attributes, attributes);
    }

    @Override
    public int hashCode() {
        return Objects.hash(addresses, attributes);
    }
}
