// Stand-in for Google Analytics for Firebase's internals (play-services-measurement is not served
// here), under the name the app's merged code uses.
package com.google.android.gms.measurement.internal;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import measurement.MeasurementCore;

/**
 * Stand-in for the measurement dynamite service: a holds its core (null: no analytics runs here).
 */
public class AppMeasurementDynamiteService extends Service {

    public MeasurementCore a;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
