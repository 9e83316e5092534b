/*
 * Reacts once an edit to one ProductEntryDialog2 field has settled, and the mode picks the
 * reaction. Mode 0 re-runs the product search unless the text still matches the chosen item's
 * Code. Mode 1 copies the price text into selectedItems and recomputes the net amount. Any other
 * mode only recomputes the net amount. The before and during callbacks do nothing, so all work
 * happens in afterTextChanged.
 */
package app.listener2;

import android.text.Editable;
import android.text.TextWatcher;

import app.listener.FormUtils;

import java.util.HashMap;

public final class FieldTextWatcher implements TextWatcher
{
    /**
     * Set once by the creator and read only by afterTextChanged to pick its branch.
     */
    public final int mode;
    public final ProductEntryDialog2 dialog;

    public FieldTextWatcher(ProductEntryDialog2 producteditdialog, int i)
    {
        mode = i;
        dialog = producteditdialog;
    }

    private void beforeProductChanged(int start, int count, int after, CharSequence charsequence)
    {
    }

    private void onProductChanged(int start, int count, int after, CharSequence charsequence)
    {
    }

    private void beforePriceChanged(int start, int count, int after, CharSequence charsequence)
    {
    }

    private void onPriceChanged(int start, int count, int after, CharSequence charsequence)
    {
    }

    private void beforeQuantityChanged(int start, int count, int after, CharSequence charsequence)
    {
    }

    private void onQuantityChanged(int start, int count, int after, CharSequence charsequence)
    {
    }

    @Override
    public final void afterTextChanged(Editable editable)
    {
        switch (mode)
        {
        case 0:
            {
                ProductEntryDialog2 producteditdialog = this.dialog;
                // When the field is non-empty and still equals the current item's Code, for
                // example after a suggestion filled it in, the selection is kept and no search
                // starts.
                if (!FormUtils.isTextEqual(producteditdialog.productNameInput, ""))
                {
                    String s = producteditdialog.productNameInput.getText().toString();
                    if (FormUtils.isFieldEqual(producteditdialog.originalItems, "Code", s))
                    {
                        return;
                    }
                }
                // Any other text drops the chosen item before searching. The add button then sees
                // an empty originalItems and refuses to add until a new product is picked.
                producteditdialog.originalItems = new HashMap();
                producteditdialog.searchProducts();
                return;
            }

        case 1:
            {
                ProductEntryDialog2 producteditdialog = this.dialog;
                // Stores the raw typed text. The add button later overwrites MyPrice with the
                // number-formatted value.
                producteditdialog.selectedItems.put("MyPrice", producteditdialog.priceInput.getText().toString());
                producteditdialog.updateNetAmount();
                return;
            }

        default:
            this.dialog.updateNetAmount();
            return;
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charsequence, int i, int j, int k)
    {
        int mode = this.mode;
    }

    @Override
    public final void onTextChanged(CharSequence charsequence, int i, int j, int k)
    {
        int mode = this.mode;
    }
}
