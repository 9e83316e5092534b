// Stand-in for a Google Analytics for Firebase (measurement) internal interface (not served here),
// under the renamed name N2.P1_2 the code uses: the client-side event hook.
package N2;

import android.os.Bundle;

/**
 * Receives an event (origin, name, parameters) on the client side.
 */
public interface P1_2 {
    void g(String origin, String name, Bundle params);

    /** A no-argument notification of the same hook (the app's implementation ignores it). */
    void e();
}
