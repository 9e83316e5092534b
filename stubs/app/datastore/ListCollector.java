// Stand-in for an androidx DataStore core internal (the app's renamed copy; androidx.datastore is not
// in the build): gathers the data migrations to run before the store is read.
package app.datastore;

import java.util.ArrayList;
import java.util.List;

/**
 * The migrations (list), the actions they add (actions) and the continuation of the caller.
 */
public final class ListCollector {

    public final List migrations;
    public final ArrayList actions;
    public final Object continuation;

    public ListCollector(List migrations, ArrayList actions, Object continuation) {
        this.migrations = migrations;
        this.actions = actions;
        this.continuation = continuation;
    }
}
