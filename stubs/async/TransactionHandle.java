// Stand-in for a DataStore read transaction handle (the app's renamed copy, async.TransactionHandle).
package async;

/**
 * A read transaction held across suspension points.
 */
public interface TransactionHandle {
}
