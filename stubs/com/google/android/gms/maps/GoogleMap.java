// Stand-in for Google's Maps renderer (part of the Google Play services app, which does not run on
// this host): play-services-maps' GoogleMap, replaced on the class path. The real class hands each
// call to the renderer in the Play services app; this one keeps what the app sets (its markers, the
// camera's target and zoom, the map type, the my-location layer, the camera-move listener) and draws
// nothing. Only the members the app calls. The map fragments (SupportMapFragment, MapFragment) make
// it; Marker, CameraUpdateFactory and BitmapDescriptorFactory are replaced with it, the rest of
// play-services-maps (LatLng, MarkerOptions, CameraPosition, CameraUpdate, ...) is the real package.
package com.google.android.gms.maps;

import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * A map that holds its markers and camera: a camera update (CameraUpdateFactory) takes effect at
 * once, animated or not, and the camera-move listener hears of it, as it hears of every move.
 */
public final class GoogleMap {
    /** Told when the camera has moved. */
    public interface OnCameraMoveListener {
        void onCameraMove();
    }

    private final List<Marker> markers = new ArrayList<>();
    private CameraPosition camera = CameraPosition.fromLatLngZoom(new LatLng(0, 0), 0);
    private int mapType = 1;
    private boolean myLocationEnabled;
    private OnCameraMoveListener cameraMoveListener;
    private final List<OnMapReadyCallback> waiting = new ArrayList<>();
    private boolean ready;

    GoogleMap() {
    }

    /** For the map fragments: hands the map to the callback now if it is ready, else once it is. */
    final void handTo(OnMapReadyCallback callback) {
        if (ready) {
            callback.onMapReady(this);
        } else {
            waiting.add(callback);
        }
    }

    /** For the map fragments: the map is ready (their view is made); the waiting callbacks get it. */
    final void ready() {
        ready = true;
        for (OnMapReadyCallback callback : waiting) {
            callback.onMapReady(this);
        }
        waiting.clear();
    }

    public final Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(markers, options);
        markers.add(marker);
        return marker;
    }

    /** Removes every marker. */
    public final void clear() {
        markers.clear();
    }

    public final void moveCamera(CameraUpdate update) {
        camera = (CameraPosition) ObjectWrapper.unwrap(update.zza());
        if (cameraMoveListener != null) {
            cameraMoveListener.onCameraMove();
        }
    }

    /** Nothing is drawn, so the camera lands where the update takes it at once. */
    public final void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public final CameraPosition getCameraPosition() {
        return camera;
    }

    public final int getMapType() {
        return mapType;
    }

    public final void setMapType(int type) {
        mapType = type;
    }

    public final void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public final void setOnCameraMoveListener(OnCameraMoveListener listener) {
        cameraMoveListener = listener;
    }
}
