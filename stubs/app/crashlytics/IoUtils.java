// Stand-in for a Firebase Crashlytics internal as the app's renamed copy uses it (firebase-crashlytics
// is not served here).
package app.crashlytics;

import android.util.Log;

import java.io.Closeable;
import java.io.IOException;

/**
 * Stand-in for CommonUtils.closeOrLog.
 */
public final class IoUtils {

    private IoUtils() {
    }

    public static void closeOrLog(Closeable closeable, String message) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                Log.e("FirebaseCrashlytics", message, e);
            }
        }
    }
}
