// Stand-in for an androidx DataStore core internal (the app's renamed copy; androidx.datastore is not in
// the build).
package app.datastore;

/**
 * Stand-in for DataStore's Message.Update: an update request and the deferred its result goes to.
 */
public final class UpdateMessage extends Message2 {

    public final Object transform;
    public final Object deferred;

    public UpdateMessage(Object transform, Object deferred) {
        this.transform = transform;
        this.deferred = deferred;
    }
}
