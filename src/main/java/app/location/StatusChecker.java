package app.location;

import android.util.Log;

import app.util.AppUtils;

import com.employee.alarm.Location_Foregound_Service;

/**
 * The tracking service's per-tick status look: logs the tracking status and whether the GPS was
 * on at the previous tick, before LocationTimerTask reads the GPS state again.
 */
public final class StatusChecker {
    public final Location_Foregound_Service service;

    public StatusChecker(Location_Foregound_Service service) {
        this.service = service;
    }

    public final void check() {
        Log.e("TrackingStatus", "=" + AppUtils.getTrackingStatus(this.service.getApplicationContext()) + " gps=" + this.service.locationAvailable);
    }
}
