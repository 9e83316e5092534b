// Stand-in for gRPC channel internals as the app's renamed copy uses them (gRPC is not in the build).
package app.channel.pool;

import app.channel.SubchannelState;

/**
 * Stand-in for the managed channel's view of its subchannel: last state seen, and whether it was
 * shut down.
 */
public class ManagedChannel {
    public SubchannelState lastState;
    public boolean shutdown;
}
