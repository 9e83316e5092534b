// Stand-in for the argument type of bridge.InvokeCallback (the app's renamed copy of a library
// type; only its name is used).
package bridge;

/**
 * The value a continuation is called with.
 */
public class InvokeArgument {
}
