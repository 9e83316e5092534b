// Stand-in for an androidx DataStore core internal (the app's renamed copy; androidx.datastore is not in
// the build).
package app.datastore;

import kotlin.coroutines.Continuation;

/**
 * Stand-in for the DataStore whose updateData UpdateDataContinuation resumes: onAction is the
 * suspending update.
 */
public interface ActionListener3 {
    Object onAction(Object transform, Continuation continuation);
}
