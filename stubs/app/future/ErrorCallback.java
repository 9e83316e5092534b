// Stand-in for a library internal under the renamed name the app's merged code uses (the library is
// not served, or the member is not public there). Only what the code calls.
package app.future;

/**
 * Stand-in for CallbackToFutureAdapter.Completer: completes with a value or fails.
 */
public interface ErrorCallback {
    boolean set(Object value);

    boolean setException(Throwable throwable);
}
