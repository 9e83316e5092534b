// Stand-in for a Google Analytics for Firebase (measurement) internal, under the renamed name the
// app's merged code uses (play-services-measurement is not served here). No analytics runs here:
// the members only keep values and answer "nothing"/"off".
package measurement;

import android.util.Log;

/**
 * Stand-in for a measurement log level: writes to the Android log under "FA".
 */
public class LogSink {

    public final int priority;

    public LogSink(int priority) {
        this.priority = priority;
    }

    public void log(String message) {
        Log.println(priority, "FA", message);
    }

    public void logArg(String message, Object arg) {
        Log.println(priority, "FA", message + ", " + arg);
    }

    public void logValue(String message, Object value) {
        logArg(message, value);
    }

    public void logArgs(Object arg1, String message, Object arg2) {
        Log.println(priority, "FA", message + ", " + arg1 + ", " + arg2);
    }
}
