// Stand-in for a Google Analytics for Firebase (measurement) internal, under the renamed name the
// app's merged code uses (play-services-measurement is not served here). No analytics runs here:
// the members only keep values and answer "nothing"/"off".
package callbacktasks;

import android.os.Bundle;

/**
 * Stand-in for the measurement service call that sends the default event parameters.
 */
public class CancelCallbackTask implements Runnable {

    public final Object helper;
    public final Object appInfo;
    public final Bundle params;
    public final int kind;

    public CancelCallbackTask(Object helper, Object appInfo, Bundle params, int kind) {
        this.helper = helper;
        this.appInfo = appInfo;
        this.params = params;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
