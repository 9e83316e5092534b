package app.listener;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds the views of a quality-check characteristic row of the complaint form, kept in the row's tag so a recycled row skips findViewById.
 */
public final class ComplaintItemHolder {
    public TextView lotView;
    public TextView charNoView;
    public TextView shortTextView;
    public TextView inputView;
    public TextView inspCharView;
    public TextView unitView;
    public TextView unitTextView;
    public TextView remarkView;
    public ImageView checkView;
}
