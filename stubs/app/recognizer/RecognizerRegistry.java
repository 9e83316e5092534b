// Stand-in for a library internal under the renamed name the app's merged code uses (the library is
// not served, or the member is not public there). Only what the code calls.
package app.recognizer;

import java.util.HashMap;

import javax.inject.Provider;

/**
 * Stand-in for ML Kit's recognizer registry: recognizers by options, and the executor selector.
 */
public class RecognizerRegistry {

    /** Stand-in for ML Kit's ExecutorSelector. */
    public static class ExecutorSelector {
        public Provider executorProvider;
    }

    public final HashMap recognizers = new HashMap();
    public final ExecutorSelector executorSelector = new ExecutorSelector();
}
