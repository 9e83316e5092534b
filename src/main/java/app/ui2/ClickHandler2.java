package app.ui2;

import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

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
                ((com.google.android.material.datepicker.k_2) this.target).Z();
                throw null;
            case 2: {
                s3.d_2 dateRangePickerFragment = (s3.d_2) this.target;

                // The field is cleared only when it exists and has text.
                if (dateRangePickerFragment.i != null) {
                    Editable editable = dateRangePickerFragment.i.getText();
                    if (editable != null) {
                        editable.clear();
                    }
                    dateRangePickerFragment.q();
                }
                return;
            }
            case 3:
                ((s3.k_2) this.target).u();
                return;
            default: {
                s3.t_2 toggleDelegate = (s3.t_2) this.target;
                if (toggleDelegate.f != null) {
                    // Switching the transformation method resets the cursor, so the selection end
                    // is saved first and restored afterwards. It is -1 when there is no selection.
                    int selectionEnd = toggleDelegate.f.getSelectionEnd();

                    // A masked field becomes visible; anything else becomes masked.
                    if (toggleDelegate.f != null && toggleDelegate.f.getTransformationMethod() instanceof PasswordTransformationMethod) {
                        toggleDelegate.f.setTransformationMethod(null);
                    } else {
                        toggleDelegate.f.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }

                    if (selectionEnd >= 0) {
                        toggleDelegate.f.setSelection(selectionEnd);
                    }
                    toggleDelegate.q();
                }
                return;
            }
        }
    }
}
