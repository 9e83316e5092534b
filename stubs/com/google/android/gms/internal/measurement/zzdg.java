// Stand-in for Google Analytics for Firebase's internals (play-services-measurement is not served
// here), under the name the app's merged code uses.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;
import android.os.RemoteException;

/**
 * Stand-in for the measurement result receiver (a binder interface): zza is told the result.
 */
public interface zzdg {
    void zza(Bundle result) throws RemoteException;
}
