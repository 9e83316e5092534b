// Stand-in for gRPC channel internals as the app's renamed copy uses them (gRPC is not in the build).
package app.channel;

/**
 * Stand-in for io.grpc.ConnectivityStateInfo: the state a subchannel reached.
 */
public final class SubchannelState {

    public final ConnectivityState state;
    public final Throwable status;

    public SubchannelState(ConnectivityState state, Throwable status) {
        this.state = state;
        this.status = status;
    }
}
