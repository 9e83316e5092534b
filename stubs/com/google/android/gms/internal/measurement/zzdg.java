// Stand-in for Google Analytics for Firebase's internals (play-services-measurement is not served
// here), under the name the app's merged code uses.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

/**
 * Stand-in for the measurement result receiver: zza is told the result.
 */
public interface zzdg {
    void zza(Bundle result);
}
