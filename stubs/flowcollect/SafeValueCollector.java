// Stand-in for kotlinx.coroutines' SafeCollector as the app's renamed copy uses it
// (flowcollect.SafeValueCollector; the real class is internal to kotlinx-coroutines).
package flowcollect;

import kotlin.coroutines.CoroutineContext;

/**
 * Wraps a flow collector with the collecting coroutine's context.
 */
public class SafeValueCollector {

    public final Object collector;
    public final CoroutineContext collectContext;

    public SafeValueCollector(Object collector, CoroutineContext collectContext) {
        this.collector = collector;
        this.collectContext = collectContext;
    }

    /** Releases the intercepted continuation (nothing is held here). */
    public void releaseIntercepted() {
    }
}
