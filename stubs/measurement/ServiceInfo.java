// Stand-in for a Google Analytics for Firebase (measurement) internal, under the renamed name the
// app's merged code uses (play-services-measurement is not served here). No analytics runs here:
// the members only keep values and answer "nothing"/"off".
package measurement;

import com.google.android.gms.internal.measurement.zzdo;

/**
 * Stand-in for the measurement start parameters.
 */
public class ServiceInfo {

    public final long startTime;
    public final zzdo initParams;

    public ServiceInfo(long startTime, zzdo initParams) {
        this.startTime = startTime;
        this.initParams = initParams;
    }
}
