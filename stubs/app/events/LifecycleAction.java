// Stand-in for Play services DeferredLifecycleHelper's step interface (the app's renamed copy,
// app.events.LifecycleAction): the lifecycle state a step reaches, and the step itself.
package app.events;

/**
 * One lifecycle step forwarded to the delegate.
 */
public interface LifecycleAction {
    int getState();

    void run();
}
