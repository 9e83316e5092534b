// Stand-in for androidx DataStore Preferences' update wrapper as R8 renamed it in the app (E0.c_2;
// androidx.datastore is not in the build): the suspend transform handed to the underlying store.
package E0;

import kotlin.jvm.functions.Function2;

/**
 * Applies the wrapped transform (a suspend function of the preferences) to the preferences given.
 */
public final class c_2 implements Function2 {

    public final Function2 transform;
    public final Object store;

    public c_2(Function2 transform, Object store) {
        this.transform = transform;
        this.store = store;
    }

    @Override
    public final Object invoke(Object preferences, Object continuation) {
        return transform.invoke(preferences, continuation);
    }
}
