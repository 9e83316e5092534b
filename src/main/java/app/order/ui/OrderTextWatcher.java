/*
 * Text watcher for the inputs of a ProductLineDialog, where the mode fixed at construction selects
 * the input being handled. Only afterTextChanged acts. It copies the new text into the dialog's
 * selectedProduct map and recalculates the total, or, for the product code input, drops the chosen
 * product and searches again. beforeTextChanged and onTextChanged only read the mode.
 */
package app.order.ui;

import android.text.Editable;
import android.text.TextWatcher;

import app.listener.FormUtils;
import app.request.RequestParams;
import app.util.StringUtils;

import java.util.HashMap;

public final class OrderTextWatcher implements TextWatcher {
    public final int mode;
    public final ProductLineDialog owner;

    public OrderTextWatcher(ProductLineDialog productLineDialog, int mode) {
        this.mode = mode;
        this.owner = productLineDialog;
    }

    private void beforeTotalsChange(int start, int count, int after, CharSequence text) {
    }

    private void onTotalsChange(int start, int count, int after, CharSequence text) {
    }

    private void beforeCodeChange(int start, int count, int after, CharSequence text) {
    }

    private void onCodeChange(int start, int count, int after, CharSequence text) {
    }

    private void beforeDiscountPercentChange(int start, int count, int after, CharSequence text) {
    }

    private void onDiscountPercentChange(int start, int count, int after, CharSequence text) {
    }

    private void beforeDiscountAmountChange(int start, int count, int after, CharSequence text) {
    }

    private void onDiscountAmountChange(int start, int count, int after, CharSequence text) {
    }

    private void beforePriceChange(int start, int count, int after, CharSequence text) {
    }

    private void onPriceChange(int start, int count, int after, CharSequence text) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // Mode 0 only recalculates, while mode 2 and modes 4 and above store their field in
        // selectedProduct before calling calculateTotal.
        switch (this.mode) {
            case 0:
                this.owner.calculateTotal();
                return;
            case 1:
                // a changed product code drops the chosen product and searches again
                if (!this.owner.isLoading && (FormUtils.isTextEqual(this.owner.productCodeInput, "") || !this.owner.productCodeInput.getText().toString().equalsIgnoreCase(StringUtils.toText(this.owner.selectedProduct.get("Code"))))) {
                    this.owner.selectedProduct = new HashMap();
                    this.owner.priceInput.setText("");
                    this.owner.searchProducts();
                    return;
                }
                return;
            case 2:
                this.owner.selectedProduct.put("MyDiscountPer", this.owner.discountPercentInput.getText().toString());
                this.owner.calculateTotal();
                return;
            case 3:
                ProductLineDialog productLineDialog = this.owner;
                // Mode 3 computes the total here instead of calling calculateTotal: price times
                // quantity, less the discount amount when it is above zero.
                RequestParams.putText(productLineDialog.discountAmountInput, "MyDiscountAmount", productLineDialog.selectedProduct);
                float quantity = FormUtils.getFloatText(this.owner.quantityInput);
                float discount = FormUtils.getFloatText(this.owner.discountAmountInput);
                // Example: price 50, quantity 3 and discount 20 give 150 minus 20 = 130; a
                // discount of 0 or below leaves 150.
                float amount = StringUtils.parseFloat(this.owner.priceInput.getText().toString()) * quantity;
                if (discount > 0.0f) {
                    amount -= discount;
                }
                this.owner.totalAmountText.setText("Total Amount: " + StringUtils.numberFormat.format(amount));
                return;
            default:
                this.owner.selectedProduct.put("MyPrice", this.owner.priceInput.getText().toString());
                this.owner.calculateTotal();
                return;
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        int mode = this.mode;
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        int mode = this.mode;
    }
}
