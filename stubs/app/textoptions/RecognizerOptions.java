// Stand-in for a library internal under the renamed name the app's merged code uses (the library is
// not served, or the member is not public there). Only what the code calls.
package app.textoptions;

import java.util.concurrent.Executor;

/**
 * Stand-in for ML Kit's TextRecognizerOptions: defaults, its executor and its logging key.
 */
public class RecognizerOptions {

    public static final RecognizerOptions defaults = new RecognizerOptions(null);

    public final Executor executor;

    public RecognizerOptions(Executor executor) {
        this.executor = executor;
    }

    public int getKey() {
        return 1;
    }
}
