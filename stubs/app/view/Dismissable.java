// Stand-in for a library internal under the renamed name the app's merged code uses (the library is
// not served, or the member is not public there). Only what the code calls.
package app.view;

/**
 * Stand-in for Google Analytics' flag supplier interface (another renamed copy): zza() gives the flag.
 */
public interface Dismissable {
    Object zza();
}
