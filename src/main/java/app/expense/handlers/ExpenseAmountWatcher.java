/*
 * Recomputes the expense amount whenever a watched field changes. It multiplies a rate or price
 * field by a quantity field, both read from the shared activity, and writes the formatted product
 * into the activity's amount field, or clears that field. The position given at construction picks
 * the pair of fields: positions 0 and 1 read the fuel rate and fuel quantity inputs, and any other
 * position reads the price-with-GST and room-count inputs. Only afterTextChanged does any work, so
 * the amount is built from each field's text as it stands after the edit.
 */
package app.expense.handlers;

import app.listener.FormUtils;

import app.util.StringUtils;

import android.text.Editable;
import android.text.TextWatcher;

import com.employee.expense.Expense_Add_Activity_New;

public final class ExpenseAmountWatcher implements TextWatcher {

    /**
     * Fixed at construction and picks which pair of inputs the product is built from; any value
     * other than 0, 1 or 2 falls to the default branch, which reads the same pair as 2.
     */
    public final int position;

    public final Expense_Add_Activity_New activity;

    public ExpenseAmountWatcher(Expense_Add_Activity_New activity, int position) {
        this.position = position;
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        switch (position) {
            case 0: {
                Expense_Add_Activity_New activity = this.activity;
                float price = FormUtils.getFloatText(activity
                        .fuelRateInput);
                float qty = StringUtils.toNumber(activity
                        .fuelQtyInput.getText()
                        .toString());
                // Worked example: a rate of 95.5 and a quantity of 10 give 955.0, which is then
                // shown through the shared amount format.
                float amount = price * qty;
                // A product of 0 or less leaves the amount field empty rather than showing zero,
                // so an unfinished or zero entry clears any earlier total.
                activity.amountInput.setText(amount > 0
                        ? StringUtils.amountFormat.format(amount)
                        : "");
                return;
            }
            case 1: {
                Expense_Add_Activity_New activity = this.activity;
                float price = FormUtils.getFloatText(activity
                        .fuelRateInput);
                float qty = StringUtils.toNumber(activity
                        .fuelQtyInput.getText()
                        .toString());
                float amount = price * qty;
                activity.amountInput.setText(amount > 0
                        ? StringUtils.amountFormat.format(amount)
                        : "");
                return;
            }
            case 2: {
                Expense_Add_Activity_New activity = this.activity;
                // This pair reads the price-with-GST input against the room-count input; for
                // example, 1200 × 2 gives 2400.
                float price = FormUtils.getFloatText(activity
                        .priceWithGstInput);
                float qty = StringUtils.toNumber(activity
                        .roomCountInput.getText()
                        .toString());
                float amount = price * qty;
                activity.amountInput.setText(amount > 0
                        ? StringUtils.amountFormat.format(amount)
                        : "");
                return;
            }
            default: {
                Expense_Add_Activity_New activity = this.activity;
                float price = FormUtils.getFloatText(activity
                        .priceWithGstInput);
                float qty = StringUtils.toNumber(activity
                        .roomCountInput.getText()
                        .toString());
                float amount = price * qty;
                activity.amountInput.setText(amount > 0
                        ? StringUtils.amountFormat.format(amount)
                        : "");
                return;
            }
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2,
                                        int i3) {
        switch (this.position) {
        }
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2,
                                    int i3) {
        switch (this.position) {
        }
    }
}
