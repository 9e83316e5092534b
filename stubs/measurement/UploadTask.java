// Stand-in for a Google Analytics for Firebase (measurement) internal, under the renamed name the
// app's merged code uses (play-services-measurement is not served here). No analytics runs here:
// the members only keep values and answer "nothing"/"off".
package measurement;

/**
 * Stand-in for the upload work of an event store.
 */
public class UploadTask {

    public final EventStore store;

    public UploadTask(EventStore store) {
        this.store = store;
    }
}
