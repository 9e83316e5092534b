/*
 * Turns clicks on the PIN keypad into edits of the PIN lock dialog's enteredPin, and the mode
 * selects the key. Mode 1 cancels, mode 2 deletes the last character, and every other mode adds
 * one digit. Each edit, deletions included, is followed by verifyPin, so the PIN is checked again
 * after every change. Digits are not in mode order: mode 0 gives 9, modes 3 to 10 give 0 to 7, and
 * the default gives 8.
 */
package app.ui2;

import android.view.View;

import app.format.FormatHelper;

public final class KeypadClickListener implements View.OnClickListener {

    /**
     * Fixed at construction. It is the only thing that tells one key's listener apart from
     * another's.
     */
    public final int mode;

    public final PinLockDialog keypad;

    public KeypadClickListener(PinLockDialog pinLockDialog, int i) {
        this.mode = i;
        this.keypad = pinLockDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PinLockDialog pinLockDialog;

        switch (this.mode) {
            case 0:
                // The current PIN, the digit and a fresh empty builder are passed to
                // FormatHelper.concat, and its result becomes the new enteredPin. Mode 0 adds "9".
                StringBuilder builder = new StringBuilder();
                pinLockDialog = this.keypad;
                pinLockDialog.enteredPin = FormatHelper.concat(pinLockDialog.enteredPin, "9", builder);
                // The PIN is checked again after the key, so verifyPin sees each partial entry as
                // it grows.
                pinLockDialog.verifyPin();
                break;
            case 1:
                pinLockDialog = this.keypad;
                // The dialog is dismissed before the listener is told, and the listener must be
                // non-null.
                pinLockDialog.dismiss();
                pinLockDialog.listener.onCancel();
                break;
            case 2:
                pinLockDialog = this.keypad;
                // Deleting from an empty PIN does nothing, not even a verifyPin call. "123"
                // becomes "12" and is then checked.
                if (pinLockDialog.enteredPin.length() >= 1) {
                    String pin = pinLockDialog.enteredPin;
                    pinLockDialog.enteredPin = pin.substring(0, pin.length() - 1);
                    pinLockDialog.verifyPin();
                    break;
                }
                break;
            case 3:
                // Modes 3 to 10 add the digit mode minus 3, so mode 3 adds "0" and mode 10 adds
                // "7".
                StringBuilder builder2 = new StringBuilder();
                pinLockDialog = this.keypad;
                pinLockDialog.enteredPin = FormatHelper.concat(pinLockDialog.enteredPin, "0", builder2);
                pinLockDialog.verifyPin();
                break;
            case 4:
                StringBuilder builder3 = new StringBuilder();
                pinLockDialog = this.keypad;
                pinLockDialog.enteredPin = FormatHelper.concat(pinLockDialog.enteredPin, "1", builder3);
                pinLockDialog.verifyPin();
                break;
            case 5:
                StringBuilder builder4 = new StringBuilder();
                pinLockDialog = this.keypad;
                pinLockDialog.enteredPin = FormatHelper.concat(pinLockDialog.enteredPin, "2", builder4);
                pinLockDialog.verifyPin();
                break;
            case 6:
                StringBuilder builder5 = new StringBuilder();
                pinLockDialog = this.keypad;
                pinLockDialog.enteredPin = FormatHelper.concat(pinLockDialog.enteredPin, "3", builder5);
                pinLockDialog.verifyPin();
                break;
            case 7:
                StringBuilder builder6 = new StringBuilder();
                pinLockDialog = this.keypad;
                pinLockDialog.enteredPin = FormatHelper.concat(pinLockDialog.enteredPin, "4", builder6);
                pinLockDialog.verifyPin();
                break;
            case 8:
                StringBuilder builder7 = new StringBuilder();
                pinLockDialog = this.keypad;
                pinLockDialog.enteredPin = FormatHelper.concat(pinLockDialog.enteredPin, "5", builder7);
                pinLockDialog.verifyPin();
                break;
            case 9:
                StringBuilder builder8 = new StringBuilder();
                pinLockDialog = this.keypad;
                pinLockDialog.enteredPin = FormatHelper.concat(pinLockDialog.enteredPin, "6", builder8);
                pinLockDialog.verifyPin();
                break;
            case 10:
                StringBuilder builder9 = new StringBuilder();
                pinLockDialog = this.keypad;
                pinLockDialog.enteredPin = FormatHelper.concat(pinLockDialog.enteredPin, "7", builder9);
                pinLockDialog.verifyPin();
                break;
            default:
                // Any mode not matched above, including values above 10 or below 0, acts as the
                // "8" key.
                StringBuilder builder10 = new StringBuilder();
                pinLockDialog = this.keypad;
                pinLockDialog.enteredPin = FormatHelper.concat(pinLockDialog.enteredPin, "8", builder10);
                pinLockDialog.verifyPin();
                break;
        }
    }
}
