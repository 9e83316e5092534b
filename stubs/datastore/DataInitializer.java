// Stand-in for androidx DataStore's initialization API as the app's renamed copy uses it
// (datastore.DataInitializer; androidx.datastore is not in the build).
package datastore;

import app.datastore.ListCollector;

/**
 * Runs the data migrations: update hands it the collector that gathers them.
 */
public interface DataInitializer {
    Object update(ListCollector collector);
}
