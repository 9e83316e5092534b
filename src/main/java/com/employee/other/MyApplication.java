/*
 * Applies the saved language as the app's locale before the base context is attached, and
 * registers activity lifecycle callbacks at startup.
 */
package com.employee.other;

import lifecycle.LifecycleCallbacks;

import app.util.AppUtils;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.Log;

import java.util.Locale;

public class MyApplication extends Application {
    @Override
    public final void attachBaseContext(Context base) {
        // Get the saved language and apply it as the locale of the configuration.
        String lang = AppUtils.getLanguage(base);
        Log.e("Languagee", "=" + lang);
        Resources resources = base.getResources();
        Configuration config = resources.getConfiguration();
        // The stored value is used as a language code. Setting the layout direction from it
        // mirrors the layout for right-to-left languages.
        Locale locale = new Locale(lang);
        Locale.setDefault(locale);
        config.setLayoutDirection(locale);
        config.setLocale(locale);
        base.createConfigurationContext(config);
        // This updates base's own resources in place, and must run before super.attachBaseContext
        // hands base to the application.
        base.getResources().updateConfiguration(config, base.getResources().getDisplayMetrics());
        super.attachBaseContext(base);
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // Register lifecycle callbacks
        getApplicationContext();
        registerActivityLifecycleCallbacks(new LifecycleCallbacks(this, 1));
    }
}
