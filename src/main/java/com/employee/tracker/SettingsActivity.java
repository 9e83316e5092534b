/*
 * Shows the settings layout and registers the activity with ActivityTracker; this class has no
 * state or logic of its own.
 */
package com.employee.tracker;

import app.data.ActivityTracker;

import android.os.Bundle;

import base.BaseActivity;

public class SettingsActivity extends BaseActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        ActivityTracker.register(SettingsActivity.this);
    }
    
}
