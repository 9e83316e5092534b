/*
 * A second binder proxy of the same shape: binder and descriptor go unchanged to zza.
 */
package app.maps.binder;

import android.os.IBinder;

import com.google.android.gms.internal.maps.zza;

public final class MapsBinderProxyB extends zza {
    public MapsBinderProxyB(IBinder binder, String descriptor) {
        super(binder, descriptor);
    }
}
