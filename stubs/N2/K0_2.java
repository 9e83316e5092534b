// Stand-in for a Google Analytics for Firebase (measurement) internal interface (not served here),
// under the renamed name N2.K0_2 the code uses: AppMeasurementSdk.OnEventListener.
package N2;

import android.os.Bundle;

/**
 * Stand-in for the measurement event listener: told of each logged event.
 */
public interface K0_2 {
    /** onEvent(origin, name, params, timestampInMillis). */
    void a(String origin, String name, Bundle params, long timestamp);
}
