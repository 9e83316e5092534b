package app.ui2;

import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.google.android.material.textfield.TextInputLayout;

import com.employee.tracker.BarcodeScannerActivity;

public final class ClickHandler2 implements View.OnClickListener {

    public final int kind;
    public final Object target;

    public ClickHandler2(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {

        // Kind 0 is the barcode search button; kinds 1 to 3 and the default act on the target's
        // own types.
        switch (this.kind) {
            case 0: {
                int i = BarcodeScannerActivity.defaultCode;
                BarcodeScannerActivity barcodeScannerActivity = (BarcodeScannerActivity) this.target;
                String code = barcodeScannerActivity.getEdSearch().getText().toString();
                // An empty code opens nothing; the field shows an error and takes focus.
                if (!code.equals("")) {
                    barcodeScannerActivity.openDetails(code);
                    return;
                }
                barcodeScannerActivity.getEdSearch().setError(barcodeScannerActivity.getResources().getString(2131886610));
                barcodeScannerActivity.getEdSearch().requestFocus();
                return;
            }
            case 1:
                // Left out: a MaterialDatePicker internal (datepicker k_2.Z()), package-private in the
                // real library; the app never builds this kind.
                // ((com.google.android.material.datepicker.k_2) this.target).Z();
                throw null;
            case 2: {
                // The clear-text end icon of a TextInputLayout (its delegate is package-private).
                TextInputLayout dateRangePickerFragment = (TextInputLayout) this.target;

                // The field is cleared only when it exists and has text.
                if (dateRangePickerFragment.getEditText() != null) {
                    Editable editable = dateRangePickerFragment.getEditText().getText();
                    if (editable != null) {
                        editable.clear();
                    }
                    dateRangePickerFragment.refreshEndIconDrawableState();
                }
                return;
            }
            case 3:
                // Left out: the drop-down end icon's show/hide (textfield k_2.u()), private in the real
                // library; the app never builds this kind.
                // ((s3.k_2) this.target).u();
                return;
            default: {
                // The password-toggle end icon of a TextInputLayout (its delegate is package-private).
                TextInputLayout toggleDelegate = (TextInputLayout) this.target;
                if (toggleDelegate.getEditText() != null) {
                    // Switching the transformation method resets the cursor, so the selection end
                    // is saved first and restored afterwards. It is -1 when there is no selection.
                    int selectionEnd = toggleDelegate.getEditText().getSelectionEnd();

                    // A masked field becomes visible; anything else becomes masked.
                    if (toggleDelegate.getEditText() != null && toggleDelegate.getEditText().getTransformationMethod() instanceof PasswordTransformationMethod) {
                        toggleDelegate.getEditText().setTransformationMethod(null);
                    } else {
                        toggleDelegate.getEditText().setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }

                    if (selectionEnd >= 0) {
                        toggleDelegate.getEditText().setSelection(selectionEnd);
                    }
                    toggleDelegate.refreshEndIconDrawableState();
                }
                return;
            }
        }
    }
}
