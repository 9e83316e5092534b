package app.ui2;

import android.widget.ImageView;
import android.widget.ProgressBar;

/**
 * Holds an image view and its progress bar.
 */
public final class ImageProgressHolder {
    /**
     * Plain holder with no constructor logic; callers assign both views.
     */
    public ProgressBar progress;
    public ImageView image;
}
