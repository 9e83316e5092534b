// Stand-in for a Firebase Crashlytics completion holder (the app's renamed copy, app.sink.ItemSink;
// firebase-crashlytics is not served here). Only its type is used.
package app.sink;

/**
 * Where a submitted report's completion is told.
 */
public class ItemSink {
}
