/*
 * Implements TextWatcher with all three callbacks left empty, so attaching it reacts to no text
 * change.
 */
package app.ui2;

import android.text.Editable;
import android.text.TextWatcher;

public final class EmptyTextWatcher implements TextWatcher {

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i10, int i11) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i10, int i11) {
    }
}
