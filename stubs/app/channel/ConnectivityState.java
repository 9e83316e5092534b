// Stand-in for gRPC channel internals as the app's renamed copy uses them (gRPC is not in the build).
package app.channel;

/**
 * Stand-in for io.grpc.ConnectivityState.
 */
public enum ConnectivityState {
    CONNECTING, READY, TRANSIENT_FAILURE, IDLE, SHUTDOWN
}
