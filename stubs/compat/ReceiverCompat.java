// Stand-in for a Google Analytics for Firebase (measurement) internal, under the renamed name the
// app's merged code uses (play-services-measurement is not served here). No analytics runs here:
// the members only keep values and answer "nothing"/"off".
package compat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

/**
 * Stand-in for ContextCompat.registerReceiver (androidx core 1.9; the build has core 1.6): flags 2
 * = RECEIVER_EXPORTED, 4 = RECEIVER_NOT_EXPORTED.
 */
public final class ReceiverCompat {

    private ReceiverCompat() {
    }

    public static Intent registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter, int flags) {
        if (Build.VERSION.SDK_INT >= 33) {
            return context.registerReceiver(receiver, filter, flags);
        }
        return context.registerReceiver(receiver, filter);
    }
}
