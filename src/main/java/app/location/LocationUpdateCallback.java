/*
 * Receives fused location results for either the location service (mode 0) or HomeActivity (any
 * other mode). Both branches store the newest location on the owner and save latitude and
 * longitude as strings under the "Latitude" and "Longitude" preferences. Both also save whether
 * the fix is mocked. The HomeActivity branch additionally shows a one-line address in
 * notificationText.
 */
package app.location;

import android.content.ContextWrapper;
import android.location.Location;
import android.os.Build;

import app.util.AppUtils;

import com.employee.alarm.Location_Foregound_Service;
import com.employee.tracker.HomeActivity;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;

public final class LocationUpdateCallback extends LocationCallback {
	public final ContextWrapper contextWrapper;
	public final int mode;

	public LocationUpdateCallback(ContextWrapper contextWrapper, int i) {
		super();
		this.mode = i;
		this.contextWrapper = contextWrapper;
	}

	@Override
	public final void onLocationResult(LocationResult locationResult) {
		int i = this.mode;
		// getLastLocation gives the newest fix in the result batch.
		Location location = locationResult.getLastLocation();
		switch (i) {
			case 0:
				Location_Foregound_Service location_Foregound_Service = (Location_Foregound_Service) this.contextWrapper;
				location_Foregound_Service.currentLocation = location;
				// The static field is also updated, so the latest fix can be read without a
				// service instance.
				Location_Foregound_Service.lastKnownLocation = location;
				// Concatenating with "" turns the double into its decimal string, for example 12.5
				// becomes "12.5".
				AppUtils.savePreference(location_Foregound_Service.getApplicationContext(), location_Foregound_Service.currentLocation.getLatitude() + "", "Latitude");
				AppUtils.savePreference(location_Foregound_Service.getApplicationContext(), location_Foregound_Service.currentLocation.getLongitude() + "", "Longitude");
				// From SDK 31 isMock is used; older versions use isFromMockProvider.
				if (Build.VERSION.SDK_INT >= 31) {
					AppUtils.saveMockFlag(location_Foregound_Service.getApplicationContext(), location_Foregound_Service.currentLocation.isMock());
					return;
				} else {
					AppUtils.saveMockFlag(location_Foregound_Service.getApplicationContext(), location_Foregound_Service.currentLocation.isFromMockProvider());
					return;
				}
			default:
				HomeActivity homeActivity = (HomeActivity) this.contextWrapper;
				homeActivity.lastLocation = location;
				AppUtils.savePreference(homeActivity.getApplicationContext(), homeActivity.lastLocation.getLatitude() + "", "Latitude");
				AppUtils.savePreference(homeActivity.getApplicationContext(), homeActivity.lastLocation.getLongitude() + "", "Longitude");
				if (Build.VERSION.SDK_INT >= 31) {
					AppUtils.saveMockFlag(homeActivity.getApplicationContext(), homeActivity.lastLocation.isMock());
				} else {
					AppUtils.saveMockFlag(homeActivity.getApplicationContext(), homeActivity.lastLocation.isFromMockProvider());
				}
				// Line breaks become spaces and any literal "null" text is deleted, so "A\nnull"
				// becomes "A null" and then "A ".
				homeActivity.notificationText.setText(AppUtils.getAddress(homeActivity.getApplicationContext(), homeActivity.lastLocation.getLatitude(), homeActivity.lastLocation.getLongitude()).replaceAll("\n", " ").replaceAll("null", ""));
				return;
		}
	}
}
