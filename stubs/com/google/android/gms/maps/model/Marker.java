// Stand-in for Google's Maps renderer (part of the Google Play services app, which does not run on
// this host): play-services-maps' Marker, replaced on the class path. The real one is a handle on the
// renderer's marker; this one keeps what the app set (its options, position, tag, whether its info
// window is open) and draws nothing. Only the members the app calls. See GoogleMap.
package com.google.android.gms.maps.model;

import java.util.List;

/** A marker of the stand-in GoogleMap, made by its addMarker. */
public class Marker {
    /** The markers of the map this one was added to. */
    private final List<Marker> onMap;
    private final MarkerOptions options;
    private Object tag;
    private boolean infoWindowShown;

    public Marker(List<Marker> onMap, MarkerOptions options) {
        this.onMap = onMap;
        this.options = options;
    }

    public LatLng getPosition() {
        return options.getPosition();
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    /** Takes the marker off its map. */
    public void remove() {
        onMap.remove(this);
    }

    /** Opens the marker's info window, closing the one open on its map. */
    public void showInfoWindow() {
        for (Marker marker : onMap) {
            marker.infoWindowShown = false;
        }
        infoWindowShown = true;
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown && onMap.contains(this);
    }
}
