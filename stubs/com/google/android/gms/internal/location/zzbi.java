// Stand-in for Play services' fused location client (com.google.android.gms.internal.location.zzbi,
// the class LocationServices.getFusedLocationProviderClient returns and HomeActivity builds). The
// real one hands each request to the Google Play services app over a service binding; no such app
// runs on this host. This one does that app's part itself: it asks the device's LocationManager for
// the request's fixes and hands each to the callback as a LocationResult. The rest of
// play-services-location (LocationServices, LocationRequest, LocationCallback, LocationResult) is
// the real package; this file's class replaces the package's own zzbi on the class path.
package com.google.android.gms.internal.location;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ApiKey;
import com.google.android.gms.location.CurrentLocationRequest;
import com.google.android.gms.location.DeviceOrientationListener;
import com.google.android.gms.location.DeviceOrientationRequest;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LastLocationRequest;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.Priority;
import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.concurrent.Executor;

/**
 * Fused location client over the device's LocationManager: a request registers a listener on the
 * GPS provider (high accuracy) or the network provider (any other priority) with the request's
 * fastest interval and smallest displacement; removing the callback removes its listener.
 */
public final class zzbi implements FusedLocationProviderClient {
    /** The package's LocationServices.API, as the package builds it (LocationServices reads it). */
    static final Api.ClientKey zza = new Api.ClientKey();
    public static final Api<Api.ApiOptions.NoOptions> zzb = new Api("LocationServices.API", new zzbf(), zza);

    private final LocationManager locationManager;
    private final Map<LocationCallback, LocationListener> listeners = new IdentityHashMap<>();

    public zzbi(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public zzbi(Activity activity) {
        this((Context) activity);
    }

    @Override
    public final synchronized Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        LocationListener listener = location -> callback.onLocationResult(LocationResult.create(Collections.singletonList(location)));
        listeners.put(callback, listener);
        String provider = request.getPriority() == Priority.PRIORITY_HIGH_ACCURACY ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
        locationManager.requestLocationUpdates(provider, request.getMinUpdateIntervalMillis(), request.getMinUpdateDistanceMeters(), listener, looper);
        return Tasks.forResult(null);
    }

    @Override
    public final synchronized Task<Void> removeLocationUpdates(LocationCallback callback) {
        LocationListener listener = listeners.remove(callback);
        if (listener != null) {
            locationManager.removeUpdates(listener);
        }
        return Tasks.forResult(null);
    }

    /** Fixes are handed on as they come (none are batched), so there is nothing to flush. */
    @Override
    public final Task<Void> flushLocations() {
        return Tasks.forResult(null);
    }

    // Members of the client interface the app never calls.

    @Override
    public final ApiKey<Api.ApiOptions.NoOptions> getApiKey() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Task<Location> getLastLocation() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Task<Location> getLastLocation(LastLocationRequest request) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Task<Location> getCurrentLocation(int priority, CancellationToken token) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Task<Location> getCurrentLocation(CurrentLocationRequest request, CancellationToken token) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Task<LocationAvailability> getLocationAvailability() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Task<Void> requestLocationUpdates(LocationRequest request, Executor executor, com.google.android.gms.location.LocationListener listener) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Task<Void> requestLocationUpdates(LocationRequest request, com.google.android.gms.location.LocationListener listener, Looper looper) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Task<Void> requestLocationUpdates(LocationRequest request, Executor executor, LocationCallback callback) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Task<Void> requestLocationUpdates(LocationRequest request, PendingIntent intent) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Task<Void> removeLocationUpdates(com.google.android.gms.location.LocationListener listener) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Task<Void> removeLocationUpdates(PendingIntent intent) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Task<Void> setMockMode(boolean mockMode) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Task<Void> setMockLocation(Location location) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Task<Void> requestDeviceOrientationUpdates(DeviceOrientationRequest request, Executor executor, DeviceOrientationListener listener) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Task<Void> requestDeviceOrientationUpdates(DeviceOrientationRequest request, DeviceOrientationListener listener, Looper looper) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Task<Void> removeDeviceOrientationUpdates(DeviceOrientationListener listener) {
        throw new UnsupportedOperationException();
    }
}
