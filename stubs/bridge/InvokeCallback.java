// Stand-in for a library continuation interface as the app's renamed copy uses it
// (bridge.InvokeCallback): hands an argument to a function and gives its result.
package bridge;

/**
 * Calls on with the argument.
 */
public interface InvokeCallback {
    Object invokeCallback(InvokeArgument argument);
}
