// Stand-in for a Google Maps SDK internal as the app's renamed copy uses it (the real classes live in
// play-services-maps under other names).
package app.maps.model;

import com.google.android.gms.internal.maps.zzah;

/**
 * Stand-in for Marker: a marker on the map, reached through its delegate.
 */
public class MapMarkerItem {

    public final zzah delegate;

    public MapMarkerItem(zzah delegate) {
        this.delegate = delegate;
    }
}
