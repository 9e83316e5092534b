// Stand-in for Google's Maps renderer (part of the Google Play services app, which does not run on
// this host): the map fragment of play-services-maps' MapFragment (the platform fragment), replaced
// on the class path, as SupportMapFragment is: getMapAsync hands the callback a map that keeps what
// the app sets and draws nothing. The rest of play-services-maps is the real package.
package com.google.android.gms.maps;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A map fragment over the platform fragment manager: its map is ready once the fragment's (empty)
 * view is made; a callback asked for before then is handed the map at that point.
 */
public class MapFragment extends Fragment {
    private final GoogleMap map = new GoogleMap();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        map.ready();
    }

    /** Hands the map to the callback now if it is ready, else once it is. */
    public void getMapAsync(OnMapReadyCallback callback) {
        map.handTo(callback);
    }
}
