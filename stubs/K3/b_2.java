// Stand-in for Firebase's AnalyticsConnector (firebase-analytics is not served here), under the
// renamed name K3.b_2 the code uses.
package K3;

import android.os.Bundle;

/**
 * logEvent(origin, name, params).
 */
public interface b_2 {
    void a(String origin, String name, Bundle params);
}
