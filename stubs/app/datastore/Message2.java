// Stand-in for an androidx DataStore core internal (the app's renamed copy; androidx.datastore is not in
// the build).
package app.datastore;

/**
 * Stand-in for DataStore's Message: a request to the store's actor.
 */
public abstract class Message2 {
}
