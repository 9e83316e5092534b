// Stand-in for Firebase Crashlytics' DisabledBreadcrumbSource (the app's renamed copy,
// app.buffer.EventBuffer; firebase-crashlytics is not served here).
package app.buffer;

/**
 * Breadcrumb source used until analytics is available: it records nothing.
 */
public final class EventBuffer {
}
