/*
 * Watches the dealer search field (mode 0) or the ship-to search field (any other mode). It clears
 * the matching selection once the text no longer equals the selected company name. Only
 * afterTextChanged does any work. Clearing resets the selection map, hides its labels and starts a
 * new search via searchDealers: true for the dealer field, false for ship-to.
 */
package app.order.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import app.listener.FormUtils;
import com.employee.order.Add_Order_Activity_5;

import java.util.HashMap;

public final class OrderTextWatcher2 implements TextWatcher {
    public final int mode;
    public final Add_Order_Activity_5 activity;
    private final void onInsertStart(int useCase, int index, int length, CharSequence text) {
    }
    private final void onInsertEnd(int useCase, int index, int length, CharSequence text) {
    }
    private final void onRemoveStart(int useCase, int index, int length, CharSequence text) {

    }

    private final void onRemoveEnd(int useCase, int index, int length, CharSequence text) {

    }

    @Override
    public final void afterTextChanged(Editable text) {
        switch (mode) {
            case 0: {
                Add_Order_Activity_5 ctx = activity;

                // ---- Case 1: text still equals the selected dealer ----

                boolean textEmpty = FormUtils.isTextEqual(ctx.dealerSearchInput, "");

                // Text that still equals the chosen COMPANYNAME keeps the selection and starts no
                // search. Example: with "ABC Traders" selected, typing one more letter clears the
                // dealer and searches again.
                boolean fieldMatch =
                        !textEmpty && FormUtils.isFieldEqual(
                                ctx.dealerInfo,
                                "COMPANYNAME",
                                ctx.dealerSearchInput.getText().toString()
                        );

                if (fieldMatch) return;

                // ---- Case 2: empty or changed text ----

                ctx.dealerInfo = new HashMap();
                ctx.dealerNameLabel.setVisibility(View.GONE);
                ctx.dealerPanel.setVisibility(View.GONE);

                ctx.searchDealers(true);
            }
            break;
            default: {
                Add_Order_Activity_5 ctx = activity;

                // ---- Case 1: text still equals the selected ship-to ----

                boolean textEmpty = FormUtils.isTextEqual(ctx.productSearchInput, "");

                // The same match rule as for the dealer field, checked against the ship-to map and
                // field.
                boolean fieldMatch =
                        !textEmpty && FormUtils.isFieldEqual(
                                ctx.shipToInfo,
                                "COMPANYNAME",
                                ctx.productSearchInput.getText().toString()
                        );

                if (fieldMatch) return;

                // ---- Case 2 ----

                ctx.shipToInfo = new HashMap();
                ctx.shipToLabel.setVisibility(View.GONE);

                ctx.searchDealers(false);
            }
        }
    }
    @Override
    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }
    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
    }
    public OrderTextWatcher2(Add_Order_Activity_5 activity, int _type){
        super();
        this.mode = _type;
        this.activity = activity;
    }
}
