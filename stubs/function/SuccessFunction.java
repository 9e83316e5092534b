// Stand-in for a library function interface as the app's renamed copy uses it
// (function.SuccessFunction): a one-argument function.
package function;

/**
 * A function of one argument.
 */
public interface SuccessFunction {
    Object invoke(Object argument);
}
