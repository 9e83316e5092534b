// Stand-in for Google Analytics for Firebase's flag supplier interface as the app's renamed copy
// uses it (app.common.Dismissable).
package app.common;

/**
 * Supplies one measurement flag value.
 */
public interface Dismissable {
    Object getLegacyValue();
}
