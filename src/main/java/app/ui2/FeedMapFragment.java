/*
 * Shows a live feed of employees on a Google map, with a list and a sliding details panel.
 * onCreateView wires the views and click listeners. The map arrives later through onMapReady,
 * which loads states only when a location permission is granted. loadLiveFeed clears the previous
 * markers and feed items and posts a request whose response goes to a ClickHandler. markers and
 * feedItems are shared with focusEmployeeOnMap, which zooms to the marker whose tag matches a
 * chosen feed row's EMPLOYEEID.
 */
package app.ui2;

import android.os.Bundle;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.employee.tracker.R;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.HashMap;

import app.net.ApiRequest;
import androidx.core.content.ContextCompat;
import app.api.ApiClient;
import app.request.RequestParams;
import app.util.AppUtils;
import app.util.RippleDialog;
import app.util.StringUtils;

public class FeedMapFragment extends Fragment implements OnMapReadyCallback {
    public TextView titleView;
    public ListView feedList;
    public GoogleMap map;
    public LinearLayout headerLayout;
    public LinearLayout detailsPanel;
    public LinearLayout filterLayout;
    public LinearLayout slidingPanel;
    public View rootView;
    public ImageView closeButton;
    public ImageView refreshButton;
    public RippleDialog dataHelper;
    public ArrayList employees = new ArrayList<>();
    /**
     * When not empty, this must map "StateID" to an Integer, which loadLiveFeed sends as the state
     * filter; a missing or non-Integer value makes the request step throw.
     */
    public HashMap filters = new HashMap<>();
    /**
     * Feed rows as maps with EMPLOYEEID, LAT and LNG entries, indexed by list position in
     * focusEmployeeOnMap.
     */
    public ArrayList feedItems = new ArrayList<>();
    /**
     * Map markers, each tagged with an employee id that focusEmployeeOnMap compares to a feed
     * row's EMPLOYEEID.
     */
    public ArrayList markers = new ArrayList<>();

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(2131493059, container, false);

        headerLayout = this.rootView.findViewById(R.id.header_layout_feedmap);
        titleView = this.rootView.findViewById(R.id.tv_title_feedmap);
        closeButton = this.rootView.findViewById(R.id.btn_close_feedmap);
        feedList = this.rootView.findViewById(R.id.lv_feeds_feedmap);
        filterLayout = this.rootView.findViewById(R.id.filter_layout_feedmap);
        detailsPanel = this.rootView.findViewById(R.id.details_layout_feedmap);
        slidingPanel = this.rootView.findViewById(R.id.sliding_layout_feedmap);
        refreshButton = this.rootView.findViewById(R.id.live_feed_update_feedmap);
        dataHelper = new RippleDialog(this.requireActivity());

        // If the map fragment is not in the layout, getMapAsync is never called, so onMapReady
        // never runs and map stays null.
        SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map_feedmap);
        if (mapFragment != null) {
            mapFragment.getMapAsync(this);
        }

        headerLayout.setOnClickListener(new FragmentClickListener(this, 1));
        feedList.setOnItemClickListener(new ListItemClickListener(this, 4));
        closeButton.setOnClickListener(new FragmentClickListener(this, 0));
        filterLayout.setOnClickListener(new FragmentClickListener(this, 2));
        // Runs once on creation, so the sliding panel animates in or out according to the details
        // panel's starting visibility.
        toggleFilterPanel();

        return this.rootView;
    }

    public final void loadLiveFeed() {
        // Without a saved employee id, nothing is cleared or requested.
        if (StringUtils.orEmpty(AppUtils.getSavedValue(this.requireActivity(), "EmployeeID")).equals("")) {
            return;
        }
        // Remove the markers of the previous feed from the map
        for (int i = 0; i < this.markers.size(); ++i) {
            Marker marker = (Marker) this.markers.get(i);
            // A failing remote call aborts the whole refresh with an unchecked
            // RuntimeRemoteException. Markers removed before the failure stay removed.
            marker.remove();
        }
        this.markers = new ArrayList();
        this.feedItems = new ArrayList();
        HashMap<String, Object> params = RequestParams.mapOf("AuthKey", "");
        params.put("Designation", AppUtils.getSavedValue(this.requireActivity(), "Designation"));
        // State 0 is sent when no filter is set.
        int mState = 0;
        params.put("EMPLOYEEID", StringUtils.clean("" + AppUtils.getSavedValue(this.requireActivity(), "EmployeeID")));
        if (this.filters.size() > 0) {
            mState = (Integer) this.filters.get("StateID");
        }
        params.put("StateID", mState);
        params.put("FeedType", 1);
        (new ApiRequest(this.requireActivity(), "WSRest/KCaller.svc/GetLiveFeed", params, new ClickHandler(this, 4))).execute();
    }

    /**
     * When the details panel is visible, the sliding panel slides down over 500 ms; otherwise it
     * bounces up over 800 ms. The filter layout is hidden in both cases, and each path attaches
     * its own animator listener.
     */
    public final void toggleFilterPanel() {
        YoYo.AnimationComposer composer;
        long duration;
        if (this.detailsPanel.getVisibility() == View.VISIBLE) {
            this.filterLayout.setVisibility(View.INVISIBLE);
            composer = YoYo.with(Techniques.SlideOutDown).withListener(new FadeOutAnimatorListener(this));
            duration = 500L;
        } else {
            this.filterLayout.setVisibility(View.INVISIBLE);
            composer = YoYo.with(Techniques.BounceInUp).withListener(new ImageFadeListener(this));
            duration = 800L;
        }

        composer.duration(duration).playOn(this.slidingPanel);
    }

    public final void focusEmployeeOnMap(int index) {
        HashMap feedItem = (HashMap) this.feedItems.get(index);
        String employeeId = StringUtils.asString(feedItem.get("EMPLOYEEID"));
        double lat = StringUtils.toDouble(StringUtils.asString(feedItem.get("LAT")));
        double lng = StringUtils.toDouble(StringUtils.asString(feedItem.get("LNG")));
        // A coordinate of exactly 0.0 counts as no location, so a LAT of "0" shows a message and
        // moves nothing. If no marker's tag matches, the camera does not move either.
        if (lat == 0.0D || lng == 0.0D) {
            AppUtils.showMessage(1, this.requireActivity(), this.getResources().getString(2131886814));
            return;
        }
        for (int i = 0; i < this.markers.size(); ++i) {
            Marker marker = (Marker) this.markers.get(i);
            Object tag = marker.getTag();
            if (employeeId.equals(StringUtils.asString(tag))) {
                LatLng position = marker.getPosition();
                // Zoom level 8 centers on the marker; only the first matching marker is used.
                this.map.animateCamera(CameraUpdateFactory.newLatLngZoom(position, 8.0F));
                marker.showInfoWindow();
                break;
            }
        }
    }

    @Override
    public final void onMapReady(GoogleMap map) {
        this.map = map;
        // A result of 0 is PackageManager.PERMISSION_GRANTED, and either fine or coarse location
        // is enough. Without both permissions the map is kept but states are not loaded.
        if (ContextCompat.checkSelfPermission(this.requireActivity(), "android.permission.ACCESS_FINE_LOCATION") == 0 || ContextCompat.checkSelfPermission(this.requireActivity(), "android.permission.ACCESS_COARSE_LOCATION") == 0) {
            // Normal map type, with the my-location layer on.
            this.map.setMapType(1);
            this.map.setMyLocationEnabled(true);
            new ApiClient(6, this.requireActivity(), new ActivityCallback(this, 20)).loadStates();
        }
    }
}
