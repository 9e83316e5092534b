// Stand-in for a library internal under the renamed name the app's merged code uses (the library is
// not served, or the member is not public there). Only what the code calls.
package app.function;

/**
 * Stand-in for a library mapping function.
 */
public interface Mapper {
    Object map(Object value);
}
