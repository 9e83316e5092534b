/*
 * Background task for InvoiceListDialog3 that runs one of two jobs, chosen by mode. Mode 0
 * replaces entries of selectedItems with the invoiceList entries that share their Matnr and Werks,
 * then attaches a MultiTypeListAdapter to the dialog's list. Any other mode clears invoiceList
 * before running and refills it with the selected items whose MyQty is above zero.
 */
package app.listener2;

import app.listener.FormUtils;
import app.listener.MultiTypeListAdapter;
import app.base.BackgroundTask;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

public final class ProductMatchTask extends BackgroundTask {
    /**
     * 0 merges the lists and shows them; any other value collects the items that have a quantity.
     */
    public final int mode;
    public final InvoiceListDialog3 owner;

    public ProductMatchTask(InvoiceListDialog3 invoiceListDialog3, int i) {
        super(2);
        this.mode = i;
        this.owner = invoiceListDialog3;
    }

    @Override
    public final void onPostExecute() {
        switch (this.mode) {
            case 0:
                this.owner.listView.setAdapter(new MultiTypeListAdapter(this.owner));
                return;
            default:
                return;
        }
    }

    @Override
    public final void onPreExecute() {
        switch (this.mode) {
            case 0:
                return;
            default:
                this.owner.invoiceList = new ArrayList();
                return;
        }
    }

    @Override
    public final void doInBackground() {
        switch (this.mode) {
            case 0:
                // Replace each selected item with the matching entry (same material and plant)
                for (int i = 0; i < this.owner.invoiceList.size(); i++) {
                    HashMap hashMap = (HashMap) this.owner.invoiceList.get(i);
                    String matnr = StringUtils.toText(hashMap.get("Matnr"));
                    String werks = StringUtils.toText(hashMap.get("Werks"));
                    // Because of the break, only the first selected item with the same pair is
                    // replaced. An invoice entry with no match changes nothing.
                    for (int j = 0; j < this.owner.selectedItems.size(); j++) {
                        HashMap hashMap2 = (HashMap) this.owner.selectedItems.get(j);
                        if (matnr.equals(StringUtils.toText(hashMap2.get("Matnr"))) && werks.equals(StringUtils.toText(hashMap2.get("Werks")))) {
                            this.owner.selectedItems.set(j, hashMap);
                            break;
                        }
                    }
                }
                return;
            default:
                // Only rows with MyQty above 0 are kept, so zero or negative quantities are
                // dropped. For example, from items with 2, 0 and 1.5, only the first and last are
                // added, in their original order.
                for (int i = 0; i < this.owner.selectedItems.size(); i++) {
                    HashMap hashMap = (HashMap) this.owner.selectedItems.get(i);
                    if (FormUtils.getFloatValue("MyQty", hashMap) > 0.0f) {
                        this.owner.invoiceList.add(hashMap);
                    }
                }
                return;
        }
    }
}
