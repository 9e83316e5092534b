// Stand-in for a Google Analytics for Firebase (measurement) internal as the app's renamed copy uses
// it (play-services-measurement is not served here).
package app.measurement;

import android.os.Bundle;

/**
 * Stand-in for the event logger interface: logs an event of an app.
 */
public interface EventCallback {
    void logEvent(String appId, String eventName, Bundle params);
}
