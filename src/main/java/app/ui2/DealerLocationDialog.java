/*
 * Shows a dialog with a map and latitude and longitude labels for one dealer, fetches that
 * dealer's stored location from the web service, and can centre the map on the device's position.
 * onCreate binds the views, finds the map fragment in the owning activity and requests the map
 * asynchronously. Until that callback sets googleMap, showCurrentLocation does nothing.
 * updateLocation keeps the coordinate fields and their labels in step, and removeMapFragment
 * detaches the map from the activity.
 */
package app.ui2;

import android.app.Activity;
import android.app.Dialog;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import com.employee.tracker.R;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.LatLng;

import java.util.HashMap;

import app.util.AppUtils;
import app.menu.VisitMenuPanel;
import app.net.ApiRequest;
import app.request.RequestParams;
import app.util.RippleDialog;

public final class DealerLocationDialog
    extends Dialog {
  /**
   * Must be assigned before the dialog is shown, because onCreate uses it for the fragment manager
   * and the progress dialog; the constructor does not set it.
   */
  public Activity activity;
  public HashMap<String, Object> params;
  public RippleDialog progressDialog;
  public GoogleMap googleMap;
  public VisitMenuPanel locationProvider;
  public MapFragment mapFragment;

  public TextView okButton;
  public TextView cancelButton;
  public ImageView closeButton;
  public TextView latitudeText;
  public TextView longitudeText;

  /**
   * Holds the last position passed to updateLocation, which is what the labels display.
   */
  public double latitude;
  public double longitude;
  public int dealerId;


  /**
   * Sends a GETDEALERLOCATIONINFO request for dealerId to the single-select endpoint, and the
   * reply goes to an ActionDispatcher of kind 22. It uses the progressDialog created in onCreate.
   */
  public final void loadDealerLocation() {
    HashMap params = RequestParams.buildSessionParams(progressDialog);
    params.put("DEALERID", dealerId);
    String str = AppUtils.buildRequest("GETDEALERLOCATIONINFO", params);
    HashMap singleParam =
        RequestParams.singleParam("AuthKey", "");
    ActionDispatcher cb = new ActionDispatcher(this, 22);
    Activity activity = this.activity;
    ApiRequest task = new ApiRequest(activity, "WSRest/KCaller.svc/InvokeSelSingle",
        singleParam, str, cb);
    task.execute();
  }


  public final void showCurrentLocation() {
    if(googleMap != null)
    {
      double lat = AppUtils.getLatitude(activity);
      double lng = AppUtils.getLongitude(activity);
      Log.e("CurrentLat", "=" + lat);
      Log.e("CurrentLong", "=" + lng);
      // A zero in either coordinate is taken as no fix, so the map and the labels stay as they
      // are.
      if(lat != 0.0 && lng != 0.0)
      {
        LatLng latLng = new LatLng(lat, lng);
        updateLocation(latLng);
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15.0F));
      }
    }
  }


  public final void updateLocation(LatLng latLng) {
    latitude = latLng.latitude;
    longitude = latLng.longitude;
    // Appending to an empty string prints the double as is; for example, 12.9716 shows as
    // "12.9716".
    latitudeText.setText(latitude + "");
    longitudeText.setText(longitude + "");
  }


  public final void removeMapFragment() {
    if (mapFragment != null) {
      try {
        GoogleMap googleMap = this.googleMap;
        // Clears the map's markers and overlays
        if (googleMap != null) {
          googleMap.clear();
        }
        // The fragment lives in the activity's fragment manager, not in the dialog, so it has to
        // be removed there; any failure is only printed.
        FragmentTransaction trn = activity.getFragmentManager().beginTransaction();
        trn.remove(mapFragment);
        trn.commit();
      }
      catch (Exception e1) {
        e1.printStackTrace();
      }
    }
  }


  @Override
  public final void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    setContentView(R.layout.activity_stock_share);
    TextView titleText = findViewById(R.id.TitleText);
    okButton = findViewById(R.id.OkButton);
    cancelButton = findViewById(R.id.CancelButton);
    closeButton = findViewById(R.id.CloseButton);
    latitudeText = findViewById(R.id.LatitudeText);
    longitudeText = findViewById(R.id.LongitudeText);
    Activity activity = this.activity;
    FragmentManager fm = activity.getFragmentManager();
    mapFragment = (MapFragment) fm.findFragmentById(R.id.MapContainer);

    progressDialog = new RippleDialog(activity);

    closeButton.setOnClickListener(new ActionClickListener(this, 0));
    okButton.setOnClickListener(new ActionClickListener(this, 1));
    cancelButton.setOnClickListener(new ActionClickListener(this, 2));

    MapFragment mapFragment = this.mapFragment;
    if (mapFragment != null) {
      LocationMapCallback callback = new LocationMapCallback(this);
      // Delivered at once if the map exists, else once it is ready, so googleMap is unset until
      // then.
      mapFragment.getMapAsync(callback);
    }
  }

  public DealerLocationDialog (Context context, int i) {
    super(context, i);
  }
}
