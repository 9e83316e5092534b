// Stand-in for a Google Analytics for Firebase (measurement) internal as the app's renamed copy uses
// it (play-services-measurement is not served here).
package app.measurement;

import android.os.Bundle;

/**
 * Stand-in for the scheduled log-event work: passes the event to the logger that made it (no
 * analytics runs here, so nothing is recorded).
 */
public final class LogEventTask implements Runnable {

    public final Object logger;
    public final String appId;
    public final String eventName;
    public final Bundle params;

    public LogEventTask(Object logger, String appId, String eventName, Bundle params) {
        this.logger = logger;
        this.appId = appId;
        this.eventName = eventName;
        this.params = params;
    }

    @Override
    public final void run() {
    }
}
