// Stand-in for Guava's InternalFutureFailureAccess marker as the app's renamed copy uses it
// (futures.InternalFuture).
package futures;

/**
 * A future that can give its failure without throwing.
 */
public interface InternalFuture {
    Throwable tryInternalFastPathGetFailure();
}
