// Stand-in for a Google Analytics for Firebase (measurement) internal, under the renamed name the
// app's merged code uses (play-services-measurement is not served here). No analytics runs here:
// the members only keep values and answer "nothing"/"off".
package measurement;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the holder of the measurement worker handler (zzl()).
 */
public class WorkerHost {

    private final Handler handler = new Handler(Looper.getMainLooper());

    public void zzd() {
    }

    public Handler zzl() {
        return handler;
    }
}
