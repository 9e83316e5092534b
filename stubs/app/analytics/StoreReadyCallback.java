// Stand-in for Firebase Crashlytics' analytics-connector handler of AnalyticsDeferredProxy (the
// app's copy, app.analytics.StoreReadyCallback; firebase-crashlytics is not served here).
package app.analytics;

import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

/**
 * Told when the analytics connector becomes available. No analytics connector exists here, so
 * the store keeps its no-op breadcrumb source and event logger.
 */
public final class StoreReadyCallback implements Deferred.DeferredHandler {

    public final SessionStore store;

    public StoreReadyCallback(SessionStore store) {
        this.store = store;
    }

    @Override
    public final void handle(Provider provider) {
    }
}
