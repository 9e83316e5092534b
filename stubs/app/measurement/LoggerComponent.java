// Stand-in for a Google Analytics for Firebase (measurement) internal as the app's renamed copy uses
// it (play-services-measurement is not served here).
package app.measurement;

/**
 * Stand-in for a measurement component that has a logger (zzj()).
 */
public interface LoggerComponent {
    MeasurementLog zzj();
}
