package com.employee.alarm;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import app.location.ApiCompat;
import app.location.BackgroundTask;
import app.location.LocationTimerTask;
import app.location.NotificationChannelHelper;

import com.employee.tracker.MainActivity;
import com.employee.tracker.R;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Foreground GPS tracking, started after the day start (DayStartCallbacks through
 * startIfPermitted). A 1 s timer (LocationTimerTask mode 0) watches the tracking status and the GPS
 * provider, registers fused location updates (LocationUpdateCallback mode 0 fills currentLocation)
 * and stops the service when the status is neither 1 nor 2. Every UPLOAD_PERIOD ms
 * BackgroundTask kind 0 stores the current fix in the offline buffer and, with a network, sends
 * the buffer as MANAGEEMPLOYEETRACKING (CallbackRouter 2 clears it on success).
 */
public final class Location_Foregound_Service extends Service {
    /** Id of the ongoing notification; LocationTimerTask cancels the same id. */
    public static final int NOTIFICATION_ID = 99;
    public static final String CHANNEL_ID = "location_service";
    public static final long TICK_PERIOD = 1000L;
    public static final long UPLOAD_PERIOD = 60000L;

    /** The latest fix of any instance; it outlives the service. */
    public static Location lastKnownLocation;

    /** The latest fix of the fused updates. */
    public Location currentLocation;
    /** The last fix stored for upload; the next one is stored only minDistance metres away. */
    public Location lastLocation;
    /** Minimum move in metres between two stored fixes. */
    public double minDistance = 50;
    public FusedLocationProviderClient locationClient;
    public LocationRequest locationRequest;
    public long updateIntervalMs = 10000L;
    public float minDistanceMeters = 10f;
    /** Whether the GPS provider was on at the last timer tick. */
    public boolean locationAvailable;
    /** The GPS state the notification shows; BackgroundTask records a change as a track point. */
    public boolean gpsEnabled;
    /** The GPS state of the last track point BackgroundTask recorded for a change. */
    public boolean lastGpsState;
    /** The GPS state at the last successful upload. */
    public boolean running;
    public Timer timer;
    /** The status task on timer; it holds the location callback that onDestroy removes. */
    public LocationTimerTask locationTask;
    public NotificationCompat.Builder notificationBuilder;

    /** True while this service runs in the app's process. */
    public static boolean isServiceRunning(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo info : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (Location_Foregound_Service.class.getName().equals(info.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /** Starts the service when fine or coarse location permission is granted; else does nothing. */
    public static void startIfPermitted(Context context) {
        if (ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION") == 0
                || ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_COARSE_LOCATION") == 0) {
            ContextCompat.startForegroundService(context, new Intent(context, Location_Foregound_Service.class));
        }
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(NotificationChannelHelper.createLocationChannel(CHANNEL_ID));
        }
        Intent open = new Intent(this, MainActivity.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, open, PendingIntent.FLAG_IMMUTABLE);
        notificationBuilder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(getString(R.string.app_name))
                .setContentText("Location tracking is on")
                .setContentIntent(pendingIntent)
                .setOngoing(true);
        Notification notification = notificationBuilder.build();
        if (Build.VERSION.SDK_INT >= 29) {
            ApiCompat.startForegroundWithNotification(this, notification);
        } else {
            startForeground(NOTIFICATION_ID, notification);
        }
        // A repeated start keeps the running timers.
        if (timer == null) {
            timer = new Timer();
            locationTask = new LocationTimerTask(this, 0);
            timer.schedule(locationTask, 0, TICK_PERIOD);
            timer.schedule(new UploadTask(), UPLOAD_PERIOD, UPLOAD_PERIOD);
        }
        return START_STICKY;
    }

    /** Shows in the notification whether the GPS is on, as the last timer tick found it. */
    public final void updateStatusText() {
        // The notification is rewritten only when the GPS state changes.
        if (gpsEnabled == locationAvailable) {
            return;
        }
        gpsEnabled = locationAvailable;
        notificationBuilder.setContentText(gpsEnabled ? "Location tracking is on" : "GPS is off, please turn it on");
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(NOTIFICATION_ID, notificationBuilder.build());
    }

    @Override
    public final void onDestroy() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (locationClient != null) {
            if (locationTask != null && locationTask.updateCallback != null) {
                locationClient.removeLocationUpdates(locationTask.updateCallback);
            }
            locationClient = null;
            locationRequest = null;
        }
        super.onDestroy();
    }

    /** Stores the current fix and sends the offline buffer (BackgroundTask kind 0). */
    public final class UploadTask extends TimerTask {
        @Override
        public final void run() {
            new BackgroundTask(Location_Foregound_Service.this).execute();
        }
    }
}
