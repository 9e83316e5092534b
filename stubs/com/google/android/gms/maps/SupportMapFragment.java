// Stand-in for Google's Maps renderer (part of the Google Play services app, which does not run on
// this host): the map fragment of play-services-maps' SupportMapFragment, replaced on the class
// path. The real fragment asks the Play services app for its map and shows a "not supported"
// placeholder when there is none, so getMapAsync never called back. This one hands the callback a
// map (GoogleMap, also replaced) that keeps what the app sets and draws nothing: its view is empty.
// The rest of play-services-maps (LatLng, MarkerOptions, CameraPosition, ...) is the real package.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

/**
 * A map fragment over an AndroidX fragment manager: its map is ready once the fragment's (empty)
 * view is made; a callback asked for before then is handed the map at that point.
 */
public class SupportMapFragment extends Fragment {
    private final GoogleMap map = new GoogleMap();

    public static SupportMapFragment newInstance() {
        return new SupportMapFragment();
    }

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
