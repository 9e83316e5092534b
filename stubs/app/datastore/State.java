// Stand-in for an androidx DataStore core internal (the app's renamed copy; androidx.datastore is not in
// the build).
package app.datastore;

/**
 * Stand-in for DataStore's State: what the store holds now.
 */
public abstract class State {
}
