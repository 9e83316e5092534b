/*
 * Opens an autocomplete field's suggestion list whenever that field gains focus, so the user sees
 * the choices without typing.
 */
package app.listener;

import android.view.View;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;

public final class DropdownFocusListener implements View.OnFocusChangeListener {
    /**
     * Every case of the switch, default included, does the same thing, so the value passed here
     * does not change behaviour. ComplainCallbacks passes 0.
     */
    public final int mode;
    public final MaterialAutoCompleteTextView view;

    /**
     * The listener is bound to one stored view, and the v argument of onFocusChange is not read.
     * Attached to another view, it would still open the stored view's dropdown.
     */
    public DropdownFocusListener(MaterialAutoCompleteTextView view, int mode) {
        this.mode = mode;
        this.view = view;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        // Losing focus does nothing; the dropdown is not closed here.
        switch (mode) {
            case 0:
                if (hasFocus) {
                    view.showDropDown();
                }
                return;
            case 1:
                if (hasFocus) {
                    view.showDropDown();
                }
                return;
            case 2:
                if (hasFocus) {
                    view.showDropDown();
                }
                return;
            case 3:
                if (hasFocus) {
                    view.showDropDown();
                }
                return;
            case 4:
                if (hasFocus) {
                    view.showDropDown();
                }
                return;
            case 5:
                if (hasFocus) {
                    view.showDropDown();
                }
                return;
            case 6:
                if (hasFocus) {
                    view.showDropDown();
                }
                return;
            case 7:
                if (hasFocus) {
                    view.showDropDown();
                }
                return;
            case 8:
                if (hasFocus) {
                    view.showDropDown();
                }
                return;
            case 9:
                if (hasFocus) {
                    view.showDropDown();
                }
                return;
            case 10:
                if (hasFocus) {
                    view.showDropDown();
                }
                return;
            case 11:
                if (hasFocus) {
                    view.showDropDown();
                }
                return;
            case 12:
                if (hasFocus) {
                    view.showDropDown();
                }
                return;
            case 13:
                if (hasFocus) {
                    view.showDropDown();
                }
                return;
            case 14:
                if (hasFocus) {
                    view.showDropDown();
                }
                return;
            case 15:
                if (hasFocus) {
                    view.showDropDown();
                }
                return;
            case 16:
                if (hasFocus) {
                    view.showDropDown();
                }
                return;
            // Values outside 0 to 16 land here and behave the same as the listed cases.
            default:
                if (hasFocus) {
                    view.showDropDown();
                }
        }
    }
}
