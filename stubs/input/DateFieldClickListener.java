// Stand-in for a Google Analytics for Firebase (measurement) internal, under the renamed name the
// app's merged code uses (play-services-measurement is not served here). No analytics runs here:
// the members only keep values and answer "nothing"/"off".
package input;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the measurement trigger broadcast receiver (R8 merged it under this name): told
 * when triggers are available; nothing is registered here.
 */
public final class DateFieldClickListener extends BroadcastReceiver {

    public final Object owner;
    public final int kind;

    public DateFieldClickListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
    }
}
