/*
 * Turns each incoming push data message into a saved history entry and a shown notification, but
 * only while the stored session UID is above zero. onMessageReceived reads title, body, image,
 * action and RecordID from the data map. It stores them with a timestamp in a JSON array in
 * preferences and may download a picture. It then fills a custom RemoteViews layout, prepares a
 * channel named after the Ringtone setting, and posts the result. onNewToken only stores the new
 * token. The public fields notificationManager, notificationBuilder and channelId are rewritten on
 * every message, so they always hold the values of the last one handled.
 */
package com.employee.fcm;

import app.location.NotificationChannelHelper;

import com.google.firebase.messaging.RemoteMessage;

import app.util.StringUtils;
import app.util.AppUtils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import com.employee.R;
import com.google.firebase.messaging.FirebaseMessagingService;

import androidx.core.app.NotificationCompat;

import app.sound.DefaultSoundHelper;

import navigation.NotificationIntents;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";
    public NotificationManager notificationManager;
    public NotificationCompat.Builder notificationBuilder;
    /**
     * Set per message to channel_name + "_" + (Ringtone setting + 1); it stays empty until the
     * first message arrives.
     */
    public String channelId = "";

    @Override
    public void onNewToken(String s) {
        Log.d(TAG, "Refreshed token");
        // The token lands under AccessToken in the SessionAccessToken file, and apply updates the
        // in-memory preferences at once while writing to disk in the background.
        SharedPreferences prefs = getApplicationContext().getSharedPreferences("SessionAccessToken", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("AccessToken", s);
        editor.apply();
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Messages are only handled while a user is signed in
        AppUtils.sessionPrefs = getApplicationContext().getSharedPreferences("Session", Context.MODE_PRIVATE);
        // A missing UID, or one stored as 0 or below, gives userId 0, so the message is dropped
        // with nothing saved and nothing shown.
        int userId = AppUtils.sessionPrefs.contains("UID") ? AppUtils.sessionPrefs.getInt("UID", 0) : 0;
        if(userId > 0)
        {
            Log.e(TAG, "From: " + remoteMessage.getFrom());
            Log.e("Notification",  "="+remoteMessage.toString());
            Log.e("NotificationD",  "="+remoteMessage.getData().toString());

            String image = "";
            try {
                // Each key is read in its own try block, so a failure on one key leaves that value
                // as the empty string and the other keys are still read.
                image = StringUtils.nullToEmpty(remoteMessage.getData().get("image"));
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
            // An image value is kept only if it contains .jpg, .jpeg or .png anywhere, in any
            // letter case; a value ending in photo.PNG stays, while anything else becomes empty.
            // Because actions 34 and 35 later treat the image as a video link, such a link must
            // also contain one of these extensions to get a thumbnail.
            if(!image.toLowerCase().contains(".jpg") && !image.toLowerCase().contains(".jpeg") && !image.toLowerCase().contains(".png")) {
                image = "";
            }

            String body = "";
            try {
                body = StringUtils.nullToEmpty(remoteMessage.getData().get("body"));
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }

            String title = "";
            try {
                title = StringUtils.nullToEmpty(remoteMessage.getData().get("title"));
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }

            String action = "";
            try {
                action = StringUtils.nullToEmpty(remoteMessage.getData().get("action"));
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }

            String RecordID = "";
            try {
                RecordID = StringUtils.nullToEmpty(remoteMessage.getData().get("RecordID"));
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }

            // The stored entry has six keys; DateTime uses a 12-hour clock with AM/PM, US month
            // names and whole seconds, and it doubles as the entry's identity in the duplicate
            // check below.
            JSONObject objNotification = new JSONObject();
            try {
                objNotification.put("title", title);
                objNotification.put("body", body);
                objNotification.put("image", image);
                objNotification.put("action", action);
                objNotification.put("RecordID", RecordID);
                Date date = new Date();
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss a", Locale.US);
                objNotification.put("DateTime", ""+simpleDateFormat.format(date));
            } catch (JSONException e) {
                e.printStackTrace();
            }

            Context L_Context = getApplicationContext();
            // The history lives in Session_OfflineData under Notification_OfflineData; a missing
            // value, an empty one or the text null all start a new array.
            SharedPreferences prefs = L_Context.getSharedPreferences("Session_OfflineData", Context.MODE_PRIVATE);
            String Notification_OfflineData = "";
            if (prefs.contains("Notification_OfflineData")) {
                Notification_OfflineData = prefs.getString("Notification_OfflineData", "");
            }
            boolean added = false;
            JSONArray jsonArrayNotification = new JSONArray();
            if(!Notification_OfflineData.equals("") && !Notification_OfflineData.toLowerCase(Locale.ROOT).equals("null")){
                try {
                    jsonArrayNotification = new JSONArray(Notification_OfflineData);
                } catch (JSONException e) {
                    // Stored text that does not parse is discarded, so the saved history restarts
                    // with only this message.
                    jsonArrayNotification = new JSONArray();
                }
                // An entry stored with the same timestamp is replaced instead of appended
                if (jsonArrayNotification != null && jsonArrayNotification.length() > 0) {
                    String New_DateTime = "";
                    try {
                        New_DateTime = objNotification.getString("DateTime");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Since DateTime has one-second resolution, two messages in the same second
                    // match, and the later one overwrites the first matching entry instead of
                    // being added.
                    for(int ix=0; ix<jsonArrayNotification.length(); ix++) {
                        String Old_DateTime = "";
                        try {
                            Old_DateTime = jsonArrayNotification.getJSONObject(ix).getString("DateTime");
                        } catch (JSONException e) {
                        }
                        // Entries without a DateTime compare as the empty string, which never
                        // equals the formatted time, so they are never replaced.
                        if(New_DateTime.equals(Old_DateTime)) {
                            try {
                                jsonArrayNotification.put(ix, objNotification);
                                added = true;
                                break;
                            } catch (JSONException e) {
                            }
                        }
                    }
                }
            }
            // Otherwise the entry is appended at the end, which keeps the array in arrival order,
            // oldest first.
            if(!added) {
                jsonArrayNotification.put(objNotification);
            }
            SharedPreferences prefs_ = L_Context.getSharedPreferences("Session_OfflineData", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs_.edit();
            // The whole array is written back as one string, replacing the previous value.
            editor.putString("Notification_OfflineData", jsonArrayNotification.toString());
            editor.apply();

            Bitmap bitmap = null;
            if(!image.equals("") && !image.equals("null")) {
                // For actions 34 and 35 the image value is read as a video link, and the picture
                // is the thumbnail built from its extracted id; an empty id leaves no picture.
                // getBitmapFromUrl returns the bitmap directly, so the notification is posted only
                // after the download ends.
                if (action.equals("34") || action.equals("35")) {
                    String videoId = StringUtils.extractVideoId(image);
                    Log.e("Code", "=" + videoId);
                    if(!videoId.equals("")) {
                        String img_url = StringUtils.getVideoThumbnailUrl(videoId);
                        bitmap = AppUtils.getBitmapFromUrl(img_url);
                    }
                } else {
                    bitmap = AppUtils.getBitmapFromUrl(image);
                }
            }

            Context CC = getApplicationContext();
            String Ringtone = AppUtils.getSetting(CC, "Ringtone");
            // Ringtone is a zero-based index, so a stored 0 gives the suffix _1 and 4 gives _5.
            // Each ringtone gets its own channel because on Android 8 and later a channel's sound
            // cannot be changed once created.
            int iRingtone = StringUtils.toInt(Ringtone);
            iRingtone = iRingtone + 1;
            channelId = CC.getResources().getString(R.string.channel_name)+"_"+iRingtone;

            Intent intent = NotificationIntents.forAction(this, action, RecordID, image);
            // The current time in milliseconds, cast to int, serves as the request code, so
            // messages arriving at different moments get separate PendingIntents.
            // FLAG_CANCEL_CURRENT replaces any earlier one that has the same code.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, (int) System.currentTimeMillis(), intent,
                    PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_CANCEL_CURRENT);

            // A title that is empty or the text null, in any case, falls back to the app name.
            if(title.equals("") || title.toLowerCase().equals("null")) {
                title = getApplicationContext().getResources().getString(R.string.app_name);
            }
            RemoteViews notificationLayout = new RemoteViews(getPackageName(), R.layout.notification_small);
            // The large layout is used only when a picture was fetched and the action is neither
            // empty nor "0"; in every other case the small layout stays.
            if(!action.equals("0") && !action.equals("") && bitmap!= null) {
                notificationLayout = new RemoteViews(getPackageName(), R.layout.notification_large);
            }
            notificationLayout.setTextViewText(R.id.textTitle, title);
            // The button appears only for a real action, with the label Play Now for actions 34
            // and 35 and OPEN for the rest, and it fires the same PendingIntent as a tap on the
            // notification.
            if(!action.equals("0") && !action.equals("")) {
                notificationLayout.setOnClickPendingIntent(R.id.btnOpen, pendingIntent);
                notificationLayout.setViewVisibility(R.id.btnOpen, View.VISIBLE);
                if(action.equals("34") || action.equals("35")) {
                    notificationLayout.setTextViewText(R.id.btnOpen, "Play Now");
                } else {
                    notificationLayout.setTextViewText(R.id.btnOpen, "OPEN");
                }
            } else {
                notificationLayout.setViewVisibility(R.id.btnOpen, View.GONE);
            }
            // An empty body hides only notification_body, so notification_body_big keeps whatever
            // visibility the layout gives it.
            if(body.equals("")) {
                notificationLayout.setViewVisibility(R.id.notification_body, View.GONE);
            } else {
                // With a picture the body goes into the big text view and the plain one is hidden;
                // without a picture it is the other way round.
                if(bitmap != null) {
                    notificationLayout.setTextViewText(R.id.notification_body_big, body);
                    notificationLayout.setViewVisibility(R.id.notification_body_big, View.VISIBLE);
                    notificationLayout.setViewVisibility(R.id.notification_body, View.GONE);
                } else {
                    notificationLayout.setTextViewText(R.id.notification_body, body);
                    notificationLayout.setViewVisibility(R.id.notification_body, View.VISIBLE);
                    notificationLayout.setViewVisibility(R.id.notification_body_big, View.GONE);
                }
            }
            if(bitmap == null) {
                notificationLayout.setViewVisibility(R.id.notification_pic, View.GONE);
            } else {
                notificationLayout.setImageViewBitmap(R.id.notification_pic, bitmap);
                notificationLayout.setViewVisibility(R.id.notification_pic, View.VISIBLE);
            }

            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // Channel settings apply only on Android 8 and later. Creating a channel whose id
            // already exists keeps its original sound and vibration, which is why the id changes
            // with the ringtone.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && notificationManager != null) {

                Uri sound = DefaultSoundHelper.getSoundUri(getApplicationContext());
                AudioAttributes audioAttributes = new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
                        .build();
                String name = getApplicationContext().getResources().getString(R.string.channel_name);
                NotificationChannelHelper.prepareChannel();
                NotificationChannel notificationChannel = NotificationChannelHelper.createNotificationChannel(channelId, name);
                notificationChannel.setDescription(name);
                NotificationChannelHelper.enableLightsOn(notificationChannel);
                NotificationChannelHelper.setLightColorRed(notificationChannel);
                notificationChannel.setSound(sound, audioAttributes);
                // The pattern reads as a 0 ms delay, 1000 ms vibration, a 500 ms pause, then 1000
                // ms vibration.
                notificationChannel.setVibrationPattern(new long[]{0, 1000, 500, 1000});
                NotificationChannelHelper.enableVibrationOn(notificationChannel);
                NotificationChannelHelper.setShowBadge(notificationChannel);
                notificationManager.createNotificationChannel(notificationChannel);
            }

            // The sound, vibration and lights set on the builder take effect only below Android 8;
            // from Android 8 on, the channel's settings are used instead.
            Uri defaultUri = DefaultSoundHelper.getSoundUri(getApplicationContext());
            // This pattern alternates wait and vibrate in 500 ms steps: wait, vibrate, wait,
            // vibrate, wait.
            long[] mVibratePattern = new long[]{500, 500, 500, 500, 500};
            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                // Below Android 8 every CR and LF is removed from the body, joining lines with no
                // space. The layout already holds the unstripped body, so only the content text
                // set below changes.
                body = body.replaceAll("[\n\r]", "");
                body = body.replaceAll("\r", "");
            }
            notificationBuilder = new NotificationCompat.Builder(this, channelId);
            notificationBuilder.setSmallIcon(R.drawable.app_icon_status);
            notificationBuilder.setContentTitle(title);
            notificationBuilder.setContentText(body);

            notificationBuilder.setAutoCancel(true);
            // Stream STREAM_DEFAULT with notification-sonification audio attributes.
            notificationBuilder.setSound(defaultUri);
            // The custom layout replaces the standard collapsed view, while the content title and
            // text stay on the builder.
            notificationBuilder.setContent(notificationLayout);

            // Non-zero on and off times leave FLAG_SHOW_LIGHTS on.
            notificationBuilder.setLights(Color.BLUE, 1, 1);

            notificationBuilder.setVibrate(mVibratePattern);
            notificationBuilder.setContentIntent(pendingIntent);

            // The action button follows the same rule as the layout button: none for an empty
            // action or "0", Play Now for 34 and 35, and OPEN otherwise.
            if (!action.equals("0") && !action.equals("")) {
                if(action.equals("34") || action.equals("35")) {
                    notificationBuilder.addAction(0, "Play Now", pendingIntent);
                } else {
                    notificationBuilder.addAction(0, "OPEN", pendingIntent);
                }
            }

            // The notification id is always 0, so each new message replaces the one shown before
            // it and only the latest stays visible.
            notificationManager.notify(0, notificationBuilder.build());
        }
    }
}
