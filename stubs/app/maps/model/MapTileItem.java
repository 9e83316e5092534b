// Stand-in for a Google Maps SDK internal as the app's renamed copy uses it (the real classes live in
// play-services-maps under other names).
package app.maps.model;

import com.google.android.gms.internal.maps.zzah;

/**
 * Stand-in for AdvancedMarker: a marker of the advanced kind.
 */
public class MapTileItem extends MapMarkerItem {

    public MapTileItem(zzah delegate) {
        super(delegate);
    }
}
