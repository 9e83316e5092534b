/*
 * Keeps the product entry dialog in step with its text fields, with one instance per field chosen
 * by action. Only afterTextChanged does work. Action 0 refreshes the price display. Action 1 drops
 * the selected product and starts a new search when the code text no longer matches it. Actions 2,
 * 3 and any higher value copy the cleaned text of the tech details, dose and customer end product
 * fields into initialProduct. beforeTextChanged and onTextChanged do nothing for any action.
 */
package app.listener2;

import android.text.Editable;
import android.text.TextWatcher;

import app.listener.FormUtils;
import app.util.StringUtils;

import java.util.HashMap;

public final class FormTextWatcher implements TextWatcher {
    public final ProductEntryDialog dialog;

    public FormTextWatcher(ProductEntryDialog materialDialog, int i) {
        this.action = i;
        this.dialog = materialDialog;
    }

    private final void beforePriceChanged(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void beforeCodeChanged(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void beforeTechDetailsChanged(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void beforeDoseChanged(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void beforeEndProductChanged(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void onPriceChanged(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void onCodeChanged(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void onTechDetailsChanged(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void onDoseChanged(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void onEndProductChanged(int i, int i2, int i3, CharSequence charSequence) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        switch (action) {
            case 0: {
                this.dialog.updatePriceDisplay();
                break;
            }
            case 1: {
                ProductEntryDialog materialDialog = this.dialog;
                // Example: with a selected product whose Code is A1, the text A1 leaves the
                // selection alone. Editing the text to A12, or clearing it, replaces
                // selectedProduct with an empty map before searchProducts runs, so no stale
                // selection survives a changed code.
                if (!FormUtils.isTextEqual(materialDialog.productCodeInput, "")) {
                    String obj = materialDialog.productCodeInput.getText().toString();
                    if (FormUtils.isFieldEqual(materialDialog.selectedProduct, "Code", obj)) {
                        return;
                    }
                }
                materialDialog.selectedProduct = new HashMap<>();
                materialDialog.searchProducts();
                break;
            }
            case 2: {
                ProductEntryDialog materialDialog2 = this.dialog;
                // Runs on every edit, so initialProduct holds the cleaned form of the latest text
                // rather than the text present when the dialog opened.
                materialDialog2.initialProduct.put("MyTechItemDetails", StringUtils.cleanText(materialDialog2.techDetailsInput.getText().toString()));
                break;
            }
            case 3: {
                ProductEntryDialog materialDialog3 = this.dialog;
                materialDialog3.initialProduct.put("MyDose", StringUtils.cleanText(materialDialog3.doseInput.getText().toString()));
                break;
            }
            default: {
                // Action 4 and every value not matched above land here.
                ProductEntryDialog materialDialog = this.dialog;
                materialDialog.initialProduct.put("MyCustomerEndProduct", StringUtils.cleanText(materialDialog.customerProductInput.getText().toString()));
                break;
            }
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        switch (action) {
            case 0: {
                break;
            }
            case 1: {
                break;
            }
            case 2: {
                break;
            }
            case 3: {
                break;
            }
            default: {
                break;
            }
        }
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        switch (action) {
            case 0: {
                break;
            }
            case 1: {
                break;
            }
            case 2: {
                break;
            }
            case 3: {
                break;
            }
            default: {
                break;
            }
        }
    }

    /**
     * Fixed at construction and read in each afterTextChanged call.
     */
    public final int action;
}
