// Stand-in for a Google Analytics for Firebase (measurement) internal as the app's renamed copy uses
// it (play-services-measurement is not served here).
package app.measurement;

import android.util.Log;

/**
 * Stand-in for a measurement log level: writes to the Android log under "FA".
 */
public class LogChannel {

    public final int priority;

    public LogChannel(int priority) {
        this.priority = priority;
    }

    public void log(String message) {
        Log.println(priority, "FA", message);
    }

    public void logWithArg(String message, Object arg) {
        Log.println(priority, "FA", message + ", " + arg);
    }

    public void logWithTwoArgs(Object arg1, String message, Object arg2) {
        Log.println(priority, "FA", message + ", " + arg1 + ", " + arg2);
    }

    public void logWithThreeArgs(String message, Object arg1, Object arg2, Object arg3) {
        Log.println(priority, "FA", message + ", " + arg1 + ", " + arg2 + ", " + arg3);
    }
}
