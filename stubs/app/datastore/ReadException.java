// Stand-in for an androidx DataStore core internal (the app's renamed copy; androidx.datastore is not in
// the build).
package app.datastore;

/**
 * Stand-in for DataStore's ReadException state: the last read failed with this error.
 */
public final class ReadException extends State {

    public final Throwable readException;

    public ReadException(Throwable readException) {
        this.readException = readException;
    }
}
