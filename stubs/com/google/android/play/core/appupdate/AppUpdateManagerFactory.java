// Stand-in for the Play Store, the host that Play Core's in-app update API asks whether a newer
// version of the app is out (through the AppUpdateManager this factory gives). No Play Store runs
// on this host: the real factory's manager failed every check with "Play Store not found" (-9).
// This file's class replaces the app-update package's own AppUpdateManagerFactory on the class
// path and hands on to that package's FakeAppUpdateManager, which answers as a store with no newer
// version (a test may offer one with its setUpdateAvailable).
package com.google.android.play.core.appupdate;

import android.content.Context;

import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;

/** Gives the app's process its one update manager, as the real factory does. */
public final class AppUpdateManagerFactory {

    private static Context application;
    private static FakeAppUpdateManager manager;

    private AppUpdateManagerFactory() {
    }

    /** The manager of the application context's process (a new app process gets its own). */
    public static synchronized AppUpdateManager create(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (manager == null || application != app) {
            application = app;
            manager = new FakeAppUpdateManager(app);
        }
        return manager;
    }
}
