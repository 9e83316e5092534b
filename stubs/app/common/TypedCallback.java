// Stand-in for Firebase Crashlytics' UnavailableAnalyticsEventLogger as R8 merged it (the app's
// renamed copy, app.common.TypedCallback(kind); firebase-crashlytics is not served here).
package app.common;

/**
 * Analytics event logger used until analytics is available: it logs nothing.
 */
public final class TypedCallback {

    public final int kind;

    public TypedCallback(int kind) {
        this.kind = kind;
    }
}
