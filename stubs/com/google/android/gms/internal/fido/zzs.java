// Stand-in for Play services FIDO's service interface (com.google.android.gms.internal.fido.zzs;
// play-services-fido is not in the build; if it is ever added, delete this file and zzp.java).
package com.google.android.gms.internal.fido;

import E2.b_2;
import F2.y_2;

/**
 * Stand-in for the FIDO2 service: zzc asks it to sign in with the request options.
 */
public interface zzs {
    void zzc(b_2 callback, y_2 options);
}
