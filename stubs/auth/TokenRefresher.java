// Stand-in for a library internal under the renamed name the app's merged code uses (the library is
// not served, or the member is not public there). Only what the code calls.
package auth;

import android.os.Handler;
import android.util.Log;

/**
 * Stand-in for Firebase Auth's token refresher: its logger and its retry after a failed refresh.
 */
public final class TokenRefresher {

    /** Logs under "TokenRefresher". */
    public static final class TokenLogger {
        public void debug(String message) {
            Log.d("TokenRefresher", message);
        }
    }

    public static final TokenLogger logger = new TokenLogger();

    /** Seconds before the next try after a failure: 30, doubling up to 960. */
    public long retrySeconds = 30;
    /** When the next refresh runs (wall clock, milliseconds). */
    public long nextRefreshTimeMillis;
    /** The refresher's handler and the refresh it posts (a TaskRunner kind 24 in the app's code). */
    public Handler handler;
    public Runnable refreshTask;

    /**
     * Backs off (30, 60, ..., 960 seconds, then stays at 960) and posts the refresh again.
     */
    public void scheduleRefreshAfterFailure() {
        int seconds = (int) retrySeconds;
        retrySeconds = (seconds == 30 || seconds == 60 || seconds == 120 || seconds == 240 || seconds == 480)
                ? 2L * retrySeconds : (seconds != 960 ? 30L : 960L);
        nextRefreshTimeMillis = System.currentTimeMillis() + retrySeconds * 1000L;
        logger.debug("Scheduling refresh for " + nextRefreshTimeMillis);
        handler.postDelayed(refreshTask, retrySeconds * 1000L);
    }

    private TokenRefresher() {
    }
}
