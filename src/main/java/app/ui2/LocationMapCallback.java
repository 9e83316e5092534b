/*
 * Sets up the dealer location dialog's map once it is ready. It stores the map on the dialog and
 * uses the normal map type. It turns on the my-location layer and shows the current location only
 * when fine or coarse location is granted. Finally it attaches a camera-move listener and calls
 * loadDealerLocation.
 */
package app.ui2;

import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;

public final class LocationMapCallback implements OnMapReadyCallback {
    public final DealerLocationDialog host;

    public LocationMapCallback(DealerLocationDialog host) {
        this.host = host;
    }

    @Override
    public final void onMapReady(GoogleMap googleMap) {

        DealerLocationDialog dialog = this.host;
        dialog.googleMap = googleMap;
        // Type 1 is GoogleMap.MAP_TYPE_NORMAL, and 0 in the checks below is
        // PackageManager.PERMISSION_GRANTED.
        dialog.googleMap.setMapType(1);

        // Either permission is enough. setMyLocationEnabled throws a SecurityException without
        // one, so that call stays inside this check.
        if (ContextCompat.checkSelfPermission(dialog.activity, "android.permission.ACCESS_FINE_LOCATION") == 0
                || ContextCompat.checkSelfPermission(dialog.activity, "android.permission.ACCESS_COARSE_LOCATION") == 0) {
            dialog.googleMap.setMyLocationEnabled(true);
            dialog.showCurrentLocation();
        }

        GoogleMap map = dialog.googleMap;
        DispatchListener listener = new DispatchListener(this, 29);
        // The camera-move listener keeps the picked coordinates at the map centre.
        map.setOnCameraMoveListener(listener);

        // The dealer location is loaded whether or not location permission was granted.
        dialog.loadDealerLocation();
    }
}
