// Stand-in for Google Analytics for Firebase's flag holders (play-services-measurement is not served
// here), under the name the app's merged code uses. No analytics runs here: flags are off and numbers 0.
package com.google.android.gms.internal.measurement;

/**
 * Stand-in for a measurement flag holder (zznk): each static getter gives one flag value.
 */
public final class zznk {

    private zznk() {
    }

    public static boolean zzb() {
        return false;
    }

    public static boolean zze() {
        return false;
    }
}
