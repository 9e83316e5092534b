package app.ui2;

/**
 * Holds the screen whose data MultiTaskHandler's retry (kinds 1, 3 and 5) loads again; each kind
 * casts activity to its own screen.
 */
public final class RetryAction {
    public final Object activity;

    public RetryAction(Object activity) {
        this.activity = activity;
    }
}
