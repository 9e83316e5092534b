// Stand-in for a library internal under the renamed name the app's merged code uses (the library is
// not served, or the member is not public there). Only what the code calls.
package cleanup;

import java.lang.ref.PhantomReference;
import java.lang.ref.ReferenceQueue;
import java.util.Set;

/**
 * Stand-in for a cleaner's phantom reference: the action to run when its object is gone, and the
 * set keeping the references alive.
 */
public class CleanupReference extends PhantomReference<Object> {

    public final Runnable action;
    public final Set<CleanupReference> references;

    public CleanupReference(Object referent, ReferenceQueue<Object> queue, Runnable action, Set<CleanupReference> references) {
        super(referent, queue);
        this.action = action;
        this.references = references;
        references.add(this);
    }
}
