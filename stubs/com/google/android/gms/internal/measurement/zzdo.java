// Stand-in for Google Analytics for Firebase's internals (play-services-measurement is not served
// here), under the name the app's merged code uses.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

/**
 * Stand-in for the measurement initialization parameters: the origin (zze) and the consent
 * settings given at start (zzg).
 */
public class zzdo {
    public String zze;
    public Bundle zzg;
}
