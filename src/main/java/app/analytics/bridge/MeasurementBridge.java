/*
 * Implements Z0_2 by forwarding every call to the wrapped zzdq and returning its result unchanged.
 * No state is kept besides the delegate, and no argument is checked or converted, so null
 * handling, threading and exceptions are whatever the delegate does.
 */
package app.analytics.bridge;

import N2.Z0_2;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.zzdq;

import java.util.List;
import java.util.Map;

public final class MeasurementBridge implements Z0_2 {
    /**
     * Set once in the constructor; a null delegate is accepted here and only fails with a
     * NullPointerException on the first forwarded call.
     */
    public final zzdq delegate;

    public MeasurementBridge(zzdq delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void g(String first, String second, Bundle bundle) {
        this.delegate.zza(first, second, bundle);
    }

    @Override
    public final List h(String first, String second) {
        return this.delegate.zza(first, second);
    }

    @Override
    public final Map i(String first, String second, boolean flag) {
        return this.delegate.zza(first, second, flag);
    }

    @Override
    public final void j(String first, String second, Bundle bundle) {
        this.delegate.zzb(first, second, bundle);
    }

    @Override
    public final int zza(String value) {
        return this.delegate.zza(value);
    }

    @Override
    public final void zzb(String value) {
        this.delegate.zzb(value);
    }

    @Override
    public final void zzc(String value) {
        this.delegate.zzc(value);
    }

    /**
     * Method names do not match across the boundary: zzf calls zza(), and zzg to zzj call zzf to
     * zzi, so check the target before editing one.
     */
    @Override
    public final long zzf() {
        return this.delegate.zza();
    }

    @Override
    public final String zzg() {
        return this.delegate.zzf();
    }

    @Override
    public final String zzh() {
        return this.delegate.zzg();
    }

    @Override
    public final String zzi() {
        return this.delegate.zzh();
    }

    @Override
    public final String zzj() {
        return this.delegate.zzi();
    }

    @Override
    public final void zza(Bundle bundle) {
        this.delegate.zza(bundle);
    }
}
