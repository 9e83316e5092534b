/*
 * Binder proxy that passes its binder and interface descriptor straight to the zza base.
 */
package app.maps.binder;

import android.os.IBinder;

import com.google.android.gms.internal.maps.zza;

public final class MapsBinderProxyA extends zza {
    public MapsBinderProxyA(IBinder binder, String descriptor) {
        super(binder, descriptor);
    }
}
