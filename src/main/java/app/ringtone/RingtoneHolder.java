package app.ringtone;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds the views of a ringtone row of the notification sound picker (name and check mark), kept in the row's tag so a recycled row skips findViewById.
 */
public final class RingtoneHolder {
    public TextView nameView;
    public ImageView checkView;
}
