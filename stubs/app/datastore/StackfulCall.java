// Stand-in for an androidx DataStore core internal (the app's renamed copy; androidx.datastore is not in
// the build).
package app.datastore;

import kotlin.jvm.functions.Function0;

/**
 * Stand-in holder of DataStore's default source: a function giving no value.
 */
public final class StackfulCall {

    private StackfulCall() {
    }

    /** The default source: gives null. */
    public static final class DefaultSource implements Function0 {

        public static final DefaultSource INSTANCE = new DefaultSource();

        @Override
        public Object invoke() {
            return null;
        }
    }
}
