package app.ui2;

/**
 * Holds the form whose option ActivityResultHandler's default branch fills from the chosen row.
 */
public final class OptionClickListener {
    public final OptionForm form;

    public OptionClickListener(OptionForm form) {
        this.form = form;
    }
}
