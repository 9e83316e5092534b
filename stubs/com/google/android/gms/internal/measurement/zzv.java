// Stand-in for Google Analytics for Firebase's internals (play-services-measurement is not served
// here), under the name the app's merged code uses.
package com.google.android.gms.internal.measurement;

import java.util.List;

/**
 * Stand-in for the measurement log sink: a message at a level with up to three arguments.
 */
public interface zzv {
    void zza(zzs level, String message, List args, boolean fromService, boolean fromMonitor);
}
