/*
 * Static wrappers that create and configure NotificationChannel objects. The class also holds a
 * few unrelated single platform calls: a StrictMode policy option, Configuration.colorMode and
 * startForegroundService.
 */
package app.location;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.StrictMode;

public abstract class NotificationChannelHelper {
	public static NotificationChannel createFallbackChannel(String string) {
		// The channel id is fixed; getFallbackChannel looks up the same id.
		return new NotificationChannel("fcm_fallback_notification_channel", string, 3);
	}

	public static NotificationChannel createLocationChannel(String string) {
		// The id comes from the caller, while the name is fixed and the importance is 2.
		return new NotificationChannel(string, "Location Service", 2);
	}

	public static NotificationChannel createNotificationChannel(String string, String string2) {
		// The importance here is 4, unlike the 2 used by createLocationChannel.
		return new NotificationChannel(string, string2, 4);
	}

	public static void disableLights(NotificationChannel notificationChannel) {
		notificationChannel.enableLights(false);
	}

	public static void disableVibration(NotificationChannel notificationChannel) {
		notificationChannel.enableVibration(false);
	}

	public static void enableLightsOn(NotificationChannel notificationChannel) {
		notificationChannel.enableLights(true);
	}

	public static void enableUnbufferedIoDetection(StrictMode.ThreadPolicy.Builder builder) {
		builder.detectUnbufferedIo();
	}

	public static void enableVibrationOn(NotificationChannel notificationChannel) {
		notificationChannel.enableVibration(true);
	}

	public static NotificationChannel getFallbackChannel(NotificationManager notificationManager) {
		// Returns null when no channel with this id has been created.
		return notificationManager.getNotificationChannel("fcm_fallback_notification_channel");
	}

	public static void noOp() {
	}

	/** Nothing needs preparing before a channel is built (what is left of an outlined API check). */
	public static void prepareChannel() {
	}

	public static void setColorMode(Configuration configuration, int i) {
		// The whole colorMode field is replaced, not combined with the existing flags.
		configuration.colorMode = i;
	}

	public static void setLightColorRed(NotificationChannel notificationChannel) {
		// The colour is passed as a packed ARGB int.
		notificationChannel.setLightColor(-65536);
	}

	public static void setLocationDescription(NotificationChannel notificationChannel) {
		notificationChannel.setDescription("Location Service.");
	}

	public static void setShowBadge(NotificationChannel notificationChannel) {
		notificationChannel.setShowBadge(true);
	}

	public static void silenceChannel(NotificationChannel notificationChannel) {
		// Passing null sound and attributes leaves the channel with no sound.
		notificationChannel.setSound(null, null);
	}

	public static void startForegroundServiceCompat(Context context, Intent intent) {
		// A service started this way must call startForeground soon after, as
		// ApiCompat.startForegroundWithNotification does.
		context.startForegroundService(intent);
	}
}
