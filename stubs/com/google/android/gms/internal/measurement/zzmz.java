// Stand-in for Google Analytics for Firebase's flag holders (play-services-measurement is not served
// here), under the name the app's merged code uses. No analytics runs here: flags are off and numbers 0.
package com.google.android.gms.internal.measurement;

/**
 * Stand-in for a measurement flag holder (zzmz): each static getter gives one flag value.
 */
public final class zzmz {

    private zzmz() {
    }

    public static boolean zza() {
        return false;
    }

    public static long zzaf() {
        return 0L;
    }

    public static long zzag() {
        return 0L;
    }

    public static long zzal() {
        return 0L;
    }

    public static boolean zzan() {
        return false;
    }

    public static boolean zzap() {
        return false;
    }

    public static boolean zzaq() {
        return false;
    }

    public static boolean zzau() {
        return false;
    }

    public static boolean zzav() {
        return false;
    }

    public static boolean zzay() {
        return false;
    }

    public static boolean zzaz() {
        return false;
    }

    public static long zzb() {
        return 0L;
    }

    public static long zzc() {
        return 0L;
    }

    public static double zzd() {
        return 0.0;
    }

    public static long zzg() {
        return 0L;
    }

    public static long zzn() {
        return 0L;
    }

    public static boolean zzo() {
        return false;
    }

    public static boolean zzp() {
        return false;
    }

    public static boolean zzq() {
        return false;
    }

    public static boolean zzr() {
        return false;
    }

    public static boolean zzs() {
        return false;
    }

    public static boolean zzt() {
        return false;
    }

    public static boolean zzv() {
        return false;
    }

    public static long zzw() {
        return 0L;
    }
}
