// Stand-in for Firebase Analytics connector's listener (firebase-analytics is not served here),
// under the renamed name M1.W4_2 the code uses: AnalyticsConnector.AnalyticsConnectorListener.
package M1;

import android.os.Bundle;

/**
 * Stand-in for AnalyticsConnectorListener: r(id, extras) = onMessageTriggered.
 */
public interface W4_2 {
    void r(int id, Bundle extras);
}
