// Stand-in for gRPC channel internals as the app's renamed copy uses them (gRPC is not in the build).
package app.channel.pool;

import java.util.HashMap;

import app.channel.Subchannel;

/**
 * Stand-in for a round-robin load balancer: its subchannels by address, each with its state
 * reference, and the helper told to refresh the picker.
 */
public class SubchannelPool {

    /** The balancer's helper: refresh() asks for a new picker. */
    public interface Helper {
        void refresh();
    }

    private static final HashMap<Subchannel, SubchannelRef> STATES = new HashMap<>();

    public final HashMap subchannels = new HashMap();
    public final Helper helper;

    public SubchannelPool(Helper helper) {
        this.helper = helper;
    }

    /** The state reference kept for a subchannel. */
    public static synchronized SubchannelRef stateRef(Subchannel subchannel) {
        SubchannelRef ref = STATES.get(subchannel);
        if (ref == null) {
            ref = new SubchannelRef(null);
            STATES.put(subchannel, ref);
        }
        return ref;
    }

    /** Recomputes the picker from the subchannels' states. */
    public void update() {
        helper.refresh();
    }
}
