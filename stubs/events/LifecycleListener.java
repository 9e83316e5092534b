// Stand-in for a Play services DeferredLifecycleHelper step as the app's renamed copy calls it
// (events.LifecycleListener): run once the lifecycle delegate exists.
package events;

/**
 * A queued lifecycle step.
 */
public interface LifecycleListener {
    void onAttached();
}
