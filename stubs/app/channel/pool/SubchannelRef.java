// Stand-in for gRPC channel internals as the app's renamed copy uses them (gRPC is not in the build).
package app.channel.pool;

/**
 * Stand-in for io.grpc's Ref holder: a mutable value.
 */
public final class SubchannelRef {

    public Object value;

    public SubchannelRef(Object value) {
        this.value = value;
    }
}
