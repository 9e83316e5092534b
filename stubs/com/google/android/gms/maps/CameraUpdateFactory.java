// Stand-in for Google's Maps renderer (part of the Google Play services app, which does not run on
// this host): play-services-maps' CameraUpdateFactory, replaced on the class path. The real one asks
// the renderer for each update; this one makes the update itself: the real CameraUpdate holding the
// camera position it leads to, which the stand-in GoogleMap takes. Only the members the app calls.
package com.google.android.gms.maps;

import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

/** Camera updates as the camera position each leads to. */
public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    /** Centres the camera on the point at the zoom level. */
    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate(ObjectWrapper.wrap(CameraPosition.fromLatLngZoom(latLng, zoom)));
    }
}
