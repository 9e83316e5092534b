// Stand-in for Play services' DeferredLifecycleHelper under the other renamed name the app's
// copies of its lifecycle actions use (lifecycle.LifecycleHelper); the same thing as LifecycleHolder.
package lifecycle;

/**
 * The DeferredLifecycleHelper whose delegate (callbacks) the lifecycle actions call.
 */
public class LifecycleHelper extends LifecycleHolder {
}
