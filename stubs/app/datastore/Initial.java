// Stand-in for an androidx DataStore core internal (the app's renamed copy; androidx.datastore is not in
// the build).
package app.datastore;

/**
 * Stand-in for DataStore's UnInitialized state: nothing read yet.
 */
public final class Initial extends State {

    public static final Initial INSTANCE = new Initial();
}
