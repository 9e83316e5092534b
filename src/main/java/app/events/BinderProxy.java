/*
 * Hands an IBinder and its descriptor to zza, typed as a RemoteObject.
 */
package app.events;

import android.os.IBinder;

import com.google.android.gms.internal.common.zza;

public final class BinderProxy extends zza implements RemoteObject {

	public BinderProxy(IBinder binder, String descriptor) {
		super(binder, descriptor);
	}
}
