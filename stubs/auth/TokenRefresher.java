// Stand-in for a library internal under the renamed name the app's merged code uses (the library is
// not served, or the member is not public there). Only what the code calls.
package auth;

import android.util.Log;

/**
 * Stand-in for Firebase Auth's token refresher: its logger.
 */
public final class TokenRefresher {

    /** Logs under "TokenRefresher". */
    public static final class TokenLogger {
        public void debug(String message) {
            Log.d("TokenRefresher", message);
        }
    }

    public static final TokenLogger logger = new TokenLogger();

    private TokenRefresher() {
    }
}
