package com.employee.tracker;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;

import app.dialog.ActionClickListener;
import app.location.LocationTimerTask;
import app.util.AppUtils;
import app.util.StringUtils;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.Timer;

/**
 * Map of the employee's own position: a marker on the last saved fix ("Latitude"/"Longitude"
 * preferences), refreshed every few seconds while the screen is started (LocationTimerTask mode 2
 * -> TaskRunnable 23 -> refreshMap), and a button that cycles the map type (ActionClickListener
 * 17).
 */
public final class Map_Activity extends AppCompatActivity implements OnMapReadyCallback {
    /** Period of the map refresh, in milliseconds. */
    public static final long REFRESH_PERIOD = 5000L;
    public static final float ZOOM = 15.0f;

    /** Set once the map is ready; null before. */
    public GoogleMap googleMap;
    public ImageButton mapTypeButton;
    public Timer refreshTimer;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        FrameLayout mapContainer = new FrameLayout(this);
        mapContainer.setId(View.generateViewId());
        root.addView(mapContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mapTypeButton = new ImageButton(this);
        mapTypeButton.setImageResource(android.R.drawable.ic_dialog_map);
        root.addView(mapTypeButton, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        setContentView(root);
        mapTypeButton.setOnClickListener(new ActionClickListener(this, 17));

        SupportMapFragment mapFragment = SupportMapFragment.newInstance();
        getSupportFragmentManager().beginTransaction().add(mapContainer.getId(), mapFragment).commit();
        mapFragment.getMapAsync(this);
    }

    @Override
    public final void onMapReady(GoogleMap map) {
        googleMap = map;
        refreshMap();
    }

    @Override
    public final void onStart() {
        super.onStart();
        // A cancelled Timer cannot be reused, so each start makes a new one; onStop cancels it.
        refreshTimer = new Timer();
        refreshTimer.schedule(new LocationTimerTask(this, 2), 0, REFRESH_PERIOD);
    }

    @Override
    public final void onStop() {
        refreshTimer.cancel();
        super.onStop();
    }

    /** Puts the marker on the last saved position and centres the map there. */
    public final void refreshMap() {
        if (googleMap == null) {
            return;
        }
        double latitude = StringUtils.toDouble("" + AppUtils.getLatitude(getApplicationContext()));
        double longitude = StringUtils.toDouble("" + AppUtils.getLongitude(getApplicationContext()));
        // No fix has been saved yet.
        if (latitude == 0.0 && longitude == 0.0) {
            return;
        }
        LatLng position = new LatLng(latitude, longitude);
        googleMap.clear();
        googleMap.addMarker(new MarkerOptions().position(position));
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(position, ZOOM));
    }
}
