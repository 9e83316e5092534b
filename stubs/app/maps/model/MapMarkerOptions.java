// Stand-in for a Google Maps SDK internal as the app's renamed copy uses it (the real classes live in
// play-services-maps under other names).
package app.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for MarkerOptions: the options sent to the map to add a marker; markerKind 1 asks for an
 * advanced marker.
 */
public class MapMarkerOptions implements Parcelable {

    public int markerKind;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(markerKind);
    }
}
