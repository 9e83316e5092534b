// Stand-in for Play services' DeferredLifecycleHelper state as the app's renamed copy uses it
// (lifecycle.LifecycleHolder): the delegate once created, and the lifecycle steps queued before.
package lifecycle;

import android.os.Bundle;

import java.util.LinkedList;

import app.events.LifecycleCallbacks;

/**
 * The lifecycle delegate (null until created) and the steps waiting for it.
 */
public class LifecycleHolder {

    public LifecycleCallbacks callbacks;
    public final LinkedList pending = new LinkedList();
    /** The saved state kept for the delegate until it exists; dropped once the queue has run. */
    public Bundle current;
}
