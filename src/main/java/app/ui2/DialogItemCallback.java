package app.ui2;

import app.dialog.ResultCallback;
import app.listener.FormUtils;

import java.util.HashMap;

/**
 * Takes the row picked from a dialog's list. Kind 19 (the target is the cancel-visit dialog's
 * click listener): the picked row becomes the cancel reason and its "Text" fills the reason field.
 */
public final class DialogItemCallback implements ResultCallback {
    public final int kind;
    public final Object target;

    public DialogItemCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onResult(HashMap item) {
        switch (this.kind) {
            default: {
                CancelVisitDialog dialog = ((DialogClickListener3) this.target).dialog;
                dialog.cancelData = item;
                FormUtils.setTextFromMap(dialog.nameInput, "Text", item);
                return;
            }
        }
    }
}
