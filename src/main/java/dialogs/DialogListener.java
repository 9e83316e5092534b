package dialogs;

/**
 * Buttons of a two-choice dialog: the positive and negative buttons and closing the dialog.
 */
public interface DialogListener {
    void onPositive();

    void onNegative();

    void onClose();
}
