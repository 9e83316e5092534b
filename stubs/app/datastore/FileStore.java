// Stand-in for an androidx DataStore core internal (the app's renamed copy; androidx.datastore is not in
// the build).
package app.datastore;

import java.io.File;
import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.coroutines.Continuation;

/**
 * Stand-in for DataStore's file-backed store: its file, its current state, and the process-wide
 * set of files in use (a file may back only one active store).
 */
public class FileStore {

    public static final Object activePathsLock = new Object();
    public static final Set<String> activePaths = new LinkedHashSet<>();

    public final File file;
    public final StateCell state = new StateCell();

    public FileStore(File file) {
        this.file = file;
    }

    public final File getFile() {
        return file;
    }

    /** Reads the state; nothing is stored here, so it is the current state. */
    public static Object readState(FileStore store, Object unused, Continuation continuation) {
        return store.state.value;
    }

    /** The store's current state. */
    public static final class StateCell {
        public volatile State value = Initial.INSTANCE;

        public final void update(State newState) {
            this.value = newState;
        }
    }
}
