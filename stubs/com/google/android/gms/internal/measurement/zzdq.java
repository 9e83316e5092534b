// Stand-in for Google Analytics for Firebase's measurement SDK core
// (com.google.android.gms.internal.measurement.zzdq; play-services-measurement is not served here).
// Nothing is measured: calls are accepted and reads answer empty.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the measurement SDK core that AppMeasurementSdk wraps: only the members the code
 * calls, all doing nothing.
 */
public class zzdq {

    /** logEvent(origin, name, params). */
    public final void zza(String origin, String name, Bundle params) {
    }

    /** getConditionalUserProperties(origin, name): none. */
    public final List zza(String origin, String name) {
        return Collections.emptyList();
    }

    /** getUserProperties(origin, name, includeInternal): none. */
    public final Map zza(String origin, String name, boolean includeInternal) {
        return Collections.emptyMap();
    }

    /** clearConditionalUserProperty(origin, name, params). */
    public final void zzb(String origin, String name, Bundle params) {
    }

    /** getMaxUserProperties(origin). */
    public final int zza(String origin) {
        return 25;
    }

    /** beginAdUnitExposure(name). */
    public final void zzb(String name) {
    }

    /** endAdUnitExposure(name). */
    public final void zzc(String name) {
    }

    /** generateEventId(). */
    public final long zza() {
        return System.nanoTime();
    }

    /** getCurrentScreenName(). */
    public final String zzf() {
        return null;
    }

    /** getCurrentScreenClass(). */
    public final String zzg() {
        return null;
    }

    /** getAppInstanceId(). */
    public final String zzh() {
        return null;
    }

    /** getGmpAppId(). */
    public final String zzi() {
        return null;
    }

    /** setConditionalUserProperty(bundle). */
    public final void zza(Bundle bundle) {
    }
}
