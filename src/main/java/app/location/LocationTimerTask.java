/*
 * A TimerTask whose run depends on mode. Mode 0 drives the location service on each tick: it
 * checks the stored tracking status and the GPS provider, then starts fused location updates,
 * tears them down, or stops the service. Modes 1 and above post a TaskRunnable to HomeActivity's
 * or Map_Activity's UI thread. updateCallback persists across ticks, so the callback registered on
 * one tick can be removed on a later one.
 */
package app.location;

import androidx.core.content.ContextCompat;

import android.app.NotificationManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.location.LocationManager;
import android.os.Looper;
import android.util.Log;

import com.employee.alarm.Location_Foregound_Service;
import com.employee.tracker.HomeActivity;
import com.employee.tracker.Map_Activity;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.FusedLocationProviderClient;

import app.dispatch.TaskRunnable;
import app.util.AppUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimerTask;

public final class LocationTimerTask extends TimerTask {
	public final ContextWrapper contextWrapper;
	public final int mode;
	public LocationUpdateCallback updateCallback;

	public LocationTimerTask(ContextWrapper contextWrapper, int i) {
		super();
		this.mode = i;
		this.contextWrapper = contextWrapper;
	}

	@Override
	public final void run() {
		ContextWrapper contextWrapper = this.contextWrapper;
		switch (this.mode) {
			case 0:
				Location_Foregound_Service service = (Location_Foregound_Service) contextWrapper;
				// Only tracking status 1 or 2 keeps tracking alive; any other value falls through
				// to cancelling notification 99 and stopping the service.
				if (AppUtils.getTrackingStatus(service.getApplicationContext()) == 1 || AppUtils.getTrackingStatus(service.getApplicationContext()) == 2) {
					Date date = new Date();
					Log.e("Check Timer", "Timer: " + new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss a", Locale.US).format(date));
					StatusChecker statusChecker = new StatusChecker(service);
					statusChecker.check();
					LocationManager locationManager = (LocationManager) service.getSystemService("location");
					try {
						// If the provider check throws, locationAvailable keeps its value from the
						// previous tick.
						service.locationAvailable = locationManager.isProviderEnabled("gps");
					} catch (Exception e) {
						e.printStackTrace();
					}
					boolean gpsEnabled = service.locationAvailable;
					service.updateStatusText();
					if (gpsEnabled) {
						// Updates are requested only when no client exists; once one is stored,
						// later GPS-on ticks return without requesting again.
						if (service.locationClient == null) {
							if (service.locationClient == null || service.locationRequest == null) {
								Context applicationContext = service.getApplicationContext();
								service.locationClient = LocationServices.getFusedLocationProviderClient(applicationContext);
								// Interval and minimum distance come from the service's fields. A
								// minimum interval of 0 lets updates arrive as fast as the
								// provider sends them.
								LocationRequest.Builder requestBuilder = new LocationRequest.Builder(100, service.updateIntervalMs);
								requestBuilder.setMinUpdateDistanceMeters(service.minDistanceMeters);
								requestBuilder.setMinUpdateIntervalMillis(0L);
								requestBuilder.setWaitForAccurateLocation(true);
								service.locationRequest = requestBuilder.build();
							}
							// Either fine or coarse permission is enough. Without one the client
							// is cleared, so a later tick tries again.
							if (ContextCompat.checkSelfPermission(service, "android.permission.ACCESS_FINE_LOCATION") == 0 || ContextCompat.checkSelfPermission(service, "android.permission.ACCESS_COARSE_LOCATION") == 0) {
								updateCallback = new LocationUpdateCallback(service, 0);
								service.locationClient.requestLocationUpdates(service.locationRequest, updateCallback, Looper.getMainLooper());
							} else {
								service.locationClient = null;
							}
						}
						return;
					}
					// GPS is off here: if updates were set up, they are torn down.
					FusedLocationProviderClient client = service.locationClient;
					if (client == null || service.locationRequest == null) {
						return;
					}
					// Flushing first delivers any batched locations to the callback before it is
					// removed.
					client.flushLocations();
					if (updateCallback != null) {
						service.locationClient.removeLocationUpdates(updateCallback);
						updateCallback = null;
					} else {
						service.locationClient.removeLocationUpdates(new NoOpLocationCallback(0));
					}
					// Clearing both fields makes the next GPS-on tick build a fresh client and
					// request.
					service.locationClient = null;
					service.locationRequest = null;
					return;
				}
				Context appContext = service.getApplicationContext();
				try {
					((NotificationManager) appContext.getSystemService("notification")).cancel(99);
				} catch (Exception e) {
					e.printStackTrace();
				}
				service.stopSelf();
				return;
			case 1:
				((HomeActivity) contextWrapper).runOnUiThread(new TaskRunnable(this, 15));
				return;
			default:
				((Map_Activity) contextWrapper).runOnUiThread(new TaskRunnable(this, 23));
				return;
		}
	}
}
