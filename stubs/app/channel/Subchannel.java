// Stand-in for gRPC channel internals as the app's renamed copy uses them (gRPC is not in the build).
package app.channel;

/**
 * Stand-in for io.grpc.LoadBalancer.Subchannel: connects to its addresses (getKey()).
 */
public abstract class Subchannel {

    public abstract SubchannelKey getKey();

    public abstract void connect();
}
