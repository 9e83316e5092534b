// Stand-in for a Firebase internal as the app's renamed copy uses it (the library is not served here).
package app.settings;

/**
 * Stand-in for Crashlytics' Settings: when the fetched settings expire.
 */
public class Settings {

    public final long expiresAt;

    public Settings(long expiresAt) {
        this.expiresAt = expiresAt;
    }
}
