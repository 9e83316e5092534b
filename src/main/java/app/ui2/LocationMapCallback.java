package app.ui2;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.maps.zza;
import com.google.android.gms.internal.maps.zzc;

public final class LocationMapCallback implements I2.b_2 {
    public final DealerLocationDialog host;

    public LocationMapCallback(DealerLocationDialog host) {
        this.host = host;
    }

    @Override
    public final void c(I1.b0_2 googleMap) {

        DealerLocationDialog dialog = this.host;
        dialog.googleMap = googleMap;
        dialog.googleMap.w(1);

        if (e0.h.checkSelfPermission(dialog.activity, "android.permission.ACCESS_FINE_LOCATION") != 0
                && e0.h.checkSelfPermission(dialog.activity, "android.permission.ACCESS_COARSE_LOCATION") != 0) {
            return;
        }
        dialog.googleMap.x();
        dialog.showCurrentLocation();

        I1.b0_2 map = dialog.googleMap;
        DispatchListener listener = new DispatchListener(this, 29);
        zza delegate = (J2.e) map.b;
        // Registers the listener on the map delegate through a direct binder transaction.
        try {
            I2.h wrapper = new I2.h(listener);
            Parcel parcel = delegate.zza();
            zzc.zzg(parcel, wrapper);
            delegate.zzc(97, parcel);
        } catch (RemoteException e) {
            // The RemoteException is rethrown unchecked, so loadDealerLocation does not run if
            // registration fails.
            throw new C3.r_2(e);
        }

        // Runs only after the map is stored and the listener is registered.
        dialog.loadDealerLocation();
    }
}
