// Stand-in for a Firebase Crashlytics internal interface (not served here), under the renamed name
// U3.a_2 the code uses: the analytics event logger.
package U3;

import android.os.Bundle;

/**
 * Logs an analytics event given as its parameters.
 */
public interface a_2 {
    void n(Bundle params);
}
