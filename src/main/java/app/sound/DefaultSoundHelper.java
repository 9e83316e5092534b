package app.sound;

import android.content.Context;
import android.media.RingtoneManager;
import android.net.Uri;

/**
 * The sound of the push notifications. The ringtone screen stores the chosen entry ("Ringtone"
 * setting, 0 to 24) and MyFirebaseMessagingService makes one channel per entry; the app carries no
 * sound files of its own, so every entry plays the device's default notification sound.
 */
public final class DefaultSoundHelper {
    private DefaultSoundHelper() {
    }

    /** Sound of the notification channel and of the notification itself. */
    public static Uri getSoundUri(Context context) {
        return RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
    }

    /** Sound played as a preview when an entry is picked on the ringtone screen. */
    public static Uri getRingtoneUri(Context context) {
        return getSoundUri(context);
    }
}
