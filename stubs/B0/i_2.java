// Stand-in for androidx DataStore's DataStore interface as R8 renamed it in the app (B0.i_2;
// androidx.datastore is not in the build).
package B0;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.Flow;

/**
 * Stand-in for DataStore: S() = data (a Flow), q(transform, continuation) = updateData.
 */
public interface i_2 {
    Flow S();

    Object q(Function2 transform, Continuation continuation);
}
