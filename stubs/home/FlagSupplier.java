// Stand-in for Google Analytics for Firebase's flag supplier interface as the app's renamed copy
// uses it (home.FlagSupplier).
package home;

/**
 * Supplies one measurement flag value.
 */
public interface FlagSupplier {
    Object get();
}
