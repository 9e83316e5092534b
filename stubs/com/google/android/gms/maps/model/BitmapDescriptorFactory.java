// Stand-in for Google's Maps renderer (part of the Google Play services app, which does not run on
// this host): play-services-maps' BitmapDescriptorFactory, replaced on the class path. The real one
// asks the renderer for each marker image; this one makes the real BitmapDescriptor itself, holding
// the hue of the default marker (nothing is drawn). Only the members the app calls.
package com.google.android.gms.maps.model;

import com.google.android.gms.dynamic.ObjectWrapper;

/** Marker images as what each is made from. */
public final class BitmapDescriptorFactory {
    private BitmapDescriptorFactory() {
    }

    /** The default marker in the given hue (0 to 360). */
    public static BitmapDescriptor defaultMarker(float hue) {
        return new BitmapDescriptor(ObjectWrapper.wrap(hue));
    }
}
