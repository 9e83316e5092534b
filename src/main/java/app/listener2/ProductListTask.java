/*
 * Runs one of two passes over an InvoiceListDialog's invoice and item lists, chosen by kind. Kind
 * 0 writes each item back over the invoice row with the same material and plant, then gives the
 * dialog's list view a new adapter. Any other kind swaps in a fresh items list and fills it with
 * the invoice rows that have a positive MyQty. Both passes work on the owner's lists in place, so
 * the owner's invoices list must be set before the task runs.
 */
package app.listener2;

import app.base.BackgroundTask;
import app.listener.FormUtils;
import app.listener.MultiTypeListAdapter;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

public final class ProductListTask extends BackgroundTask {
    /**
     * Picks the pass: 0 merges items back into invoices, and any other value gathers the rows that
     * have a quantity.
     */
    public final int kind;
    public final InvoiceListDialog owner;

    public ProductListTask(InvoiceListDialog owner, int kind) {
        super(2);
        this.kind = kind;
        this.owner = owner;
    }

    private final void reset() {
    }

    private final void release() {
    }

    @Override
    public final void onPreExecute() {
        switch (kind) {
            case 0:
                break;
            default:
                // Assigns a new list instead of clearing the old one, so any reference to the
                // previous list keeps its old contents.
                owner.items = new ArrayList();
                break;
        }
    }

    @Override
    public final void doInBackground() {
        switch (kind) {
            case 0:
                // Write each item back over the invoice row with the same material and plant
                for (int outer = 0; outer < owner.items.size(); outer++) {
                    HashMap item = (HashMap) owner.items.get(outer);
                    String matnr = StringUtils.toStringSafe(item.get("Matnr"));
                    String werks = StringUtils.toStringSafe(item.get("Werks"));
                    for (int inner = 0; inner < owner.invoices.size(); inner++) {
                        HashMap invoice = (HashMap) owner.invoices.get(inner);
                        String invMatnr = StringUtils.toStringSafe(invoice.get("Matnr"));
                        String invWerks = StringUtils.toStringSafe(invoice.get("Werks"));
                        // Only the first matching row is replaced, and an item with no matching
                        // row is not written anywhere. For example, an item with Matnr A and Werks
                        // P1 replaces row A/P1 and leaves row A/P2 as it was.
                        if (matnr.equals(invMatnr) && werks.equals(invWerks)) {
                            owner.invoices.set(inner, item);
                            break;
                        }
                    }
                }
                break;
            default:
                // Collect the invoice rows that have a quantity entered
                for (int i = 0; i < owner.invoices.size(); i++) {
                    HashMap invoice = (HashMap) owner.invoices.get(i);
                    // A row with MyQty 3 is kept and a row with MyQty 0 is skipped.
                    if (FormUtils.getFloatValue("MyQty", invoice) > 0.0f) {
                        owner.items.add(invoice);
                    }
                }
                break;
        }
    }

    @Override
    public final void onPostExecute() {
        switch (kind) {
            case 0:
                // Builds a new adapter from the owner after the merge, so the list reflects the
                // replaced rows.
                owner.listView.setAdapter(new MultiTypeListAdapter(owner));
                break;
            default:
                break;
        }
    }
}
