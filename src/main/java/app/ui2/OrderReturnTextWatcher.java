/*
 * Watches text on the order return screen and acts only after each change. Mode 0 watches the
 * company input: it drops the stored company when the text is empty or differs from that company's
 * COMPANYNAME, then reloads the company list. Any other mode recalculates the amount. The before
 * and on change callbacks do nothing.
 */
package app.ui2;

import android.text.Editable;
import android.text.TextWatcher;

import com.employee.tracker.Order_Return_Add_Activity;

import java.util.HashMap;

import app.listener.FormUtils;

public final class OrderReturnTextWatcher implements TextWatcher {

    public final int mode;
    public final Order_Return_Add_Activity activity;

    public OrderReturnTextWatcher(Order_Return_Add_Activity order_Return_Add_Activity, int i) {
        this.mode = i;
        this.activity = order_Return_Add_Activity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        switch (this.mode) {
            case 0:
                Order_Return_Add_Activity order_Return_Add_Activity = this.activity;
                // Returns early only when the text is non-empty and still equals the selected
                // company's COMPANYNAME, as it is after a pick from the list.
                if (!FormUtils.textEquals(order_Return_Add_Activity.companyInput, "")) {
                    String text = order_Return_Add_Activity.companyInput.getText().toString();
                    if (FormUtils.mapValueEquals(order_Return_Add_Activity.selectedCompany, "COMPANYNAME", text)) {
                        return;
                    }
                }
                // the typed text no longer matches the chosen company
                order_Return_Add_Activity.selectedCompany = new HashMap();
                order_Return_Add_Activity.addressText.setVisibility(8);
                order_Return_Add_Activity.loadCompanies();
                return;
            default:
                // Every edit in a watched field recalculates the amount, including an edit that
                // clears the field.
                this.activity.calculateAmount();
                return;
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i10, int i11) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i10, int i11) {
    }
}
