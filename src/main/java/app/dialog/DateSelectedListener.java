package app.dialog;

import java.util.Date;

/**
 * Gets the date picked in a mode-0 MultiModeDialog. It is called after that dialog is dismissed.
 */
public interface DateSelectedListener {
    void onDateSelected(Date date);
}
