/*
 * Wraps a Z0_2 and passes each call on to it with the same arguments, returning whatever the
 * delegate returns. The proxy holds no state besides the delegate, so its behaviour, including any
 * exception thrown, is the delegate's.
 */
package measurement.proxy;

import N2.Z0_2;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

/**
 * Forwards every call to the wrapped {@link Z0_2}.
 */
public final class MeasurementProxy extends MeasurementProxyBase {

	/** The instance all calls are delegated to. */
	public final Z0_2 delegate;

	/**
	 * The delegate is fixed here and used by every method below; a null delegate makes each call
	 * throw NullPointerException.
	 */
	public MeasurementProxy(Z0_2 delegate) {
		this.delegate = delegate;
	}

// - [ Delegated Methods ] ------------------------------ //

	@Override
	public final  void g (String origin, String name, Bundle params) {  this.delegate.g(origin, name, params); }

	@Override
	public final List h  (String origin, String name) { return this.delegate.h(origin, name);}

	@Override
	public final Map  i  (String origin, String name, boolean flag) { return this.delegate.i(origin, name, flag); }

	@Override
	public final  void j (String origin, String name, Bundle params) { this.delegate.j(origin, name, params); }

	/**
	 * This zza takes a String and returns an int; the zza further down takes a Bundle and returns
	 * nothing.
	 */
	@Override
	public final int zza(String name) { return this.delegate.zza(name); }

	@Override
	public final  void zzb(String name) { this.delegate.zzb(name); }

	@Override
	public final  void zzc(String name) {        this.delegate.zzc(name); }

	/**
	 * The four String getters below each forward to the delegate method with the same name.
	 */
	@Override
	public final long   zzf()           { return this.delegate.zzf(); }

	@Override
	public final String zzg()           { return this.delegate.zzg(); }

	@Override
	public final String zzh()           { return this.delegate.zzh(); }

	@Override
	public final String zzi()           { return this.delegate.zzi(); }

	@Override
	public final String zzj()           { return this.delegate.zzj(); }

	/**
	 * The Bundle is forwarded as is, with no copy.
	 */
	@Override
	public final  void zza(Bundle bundle) {        this.delegate.zza(bundle); }

}
