// Stand-in for a Google Analytics for Firebase (measurement) internal, under the renamed name the
// app's merged code uses (play-services-measurement is not served here). No analytics runs here:
// the members only keep values and answer "nothing"/"off".
package measurement;

import android.util.Log;

import component.MeasurementComponent;

/**
 * Stand-in for the measurement logger: one sink per level.
 */
public class AppLogger extends MeasurementComponent {
    public final LogSink error = new LogSink(Log.ERROR);
    public final LogSink warn = new LogSink(Log.WARN);
    public final LogSink notice = new LogSink(Log.INFO);
    public final LogSink info = new LogSink(Log.INFO);
    public final LogSink debug = new LogSink(Log.DEBUG);
    public final LogSink verbose = new LogSink(Log.VERBOSE);
}
