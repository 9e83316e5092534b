// Stand-in for kotlinx.coroutines' CompletableDeferred as the app's renamed copy calls it
// (async.CompletableResult).
package async;

/**
 * A result that can be failed.
 */
public interface CompletableResult {
    boolean completeWithError(Throwable error);
}
