/*
 * Builds the ringtone choice list with rows Ringtone 1 to Ringtone 25. The row whose zero-based
 * position matches the stored Ringtone setting is flagged IsSelected, and item clicks go to
 * OrderItemClickListener with code 7. The media player is released when the activity is destroyed.
 */
package com.employee.fcm;

import app.listener.OrderItemClickListener;
import app.listener.MultiTypeListAdapter;

import app.data.ActivityTracker;

import app.util.StringUtils;
import app.util.AppUtils;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import base.BaseActivity;

import com.employee.R;

import java.util.ArrayList;
import java.util.HashMap;

public class Notification_Ring_Activity extends BaseActivity {

    public ListView LV_Ringtone;
    public MediaPlayer mediaPlayer;
    public ArrayList<HashMap<String, Object>> ringtoneItems = new ArrayList<HashMap<String, Object>>();

    public MultiTypeListAdapter ringtoneAdapter;
    public int selectedRingtone = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mb_settings_ring);

        ActivityTracker.register(this);

        TextView headerTitle = (TextView) findViewById(R.id.textTitle);
        headerTitle.setText(getResources().getString(R.string.notification_history));

        LV_Ringtone = (ListView) findViewById(R.id.ListData);
        LV_Ringtone.setOnItemClickListener(new OrderItemClickListener(this, 7));

        // The list is rebuilt from scratch on each onCreate, so rows never pile up.
        ringtoneItems = new ArrayList<HashMap<String, Object>>();

        Context CC = getApplicationContext();
        String Ringtone = AppUtils.getSetting(CC, "Ringtone");
        selectedRingtone = StringUtils.toInt(Ringtone);
        // Row ix stands for setting ix-1, so a stored 0 selects Ringtone 1. A setting outside 0 to
        // 24 leaves every row unselected.
        for(int ix=1; ix<=25; ix++) {
            HashMap<String, Object> bean = null;
            bean = new HashMap<>();
            bean.put("Name", "Ringtone "+ix);
            if((ix-1) == selectedRingtone) {
                bean.put("IsSelected", true);
            } else {
                bean.put("IsSelected", false);
            }
            ringtoneItems.add(bean);
        }

        ringtoneAdapter = new MultiTypeListAdapter(this);
        LV_Ringtone.setAdapter(ringtoneAdapter);
    }

    public Notification_Ring_Activity() {
        new HashMap<String, Object>();
        // selectedRingtone stays 0 only until onCreate reads the stored setting.
        selectedRingtone = 0;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Any exception from release is swallowed so that destroy always completes.
        try {
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
        } catch (Exception ex) {
        }
    }
}
