package base;

/**
 * The texts and flags of an alert dialog before it is shown (AlertDialogBuilder.params).
 * cancelable starts true, as in AlertDialog.Builder.
 */
public final class AlertParams {
    public CharSequence title;
    public CharSequence message;
    public boolean cancelable = true;
}
