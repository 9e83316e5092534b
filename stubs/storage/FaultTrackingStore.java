// Stand-in for a library store that remembers an I/O failure (the app's renamed copy,
// storage.FaultTrackingStore).
package storage;

/**
 * Set hasErrors once a write failed.
 */
public class FaultTrackingStore {

    public boolean hasErrors;
}
