package app.listener2;

import app.base.BackgroundTask;
import app.listener.FormUtils;
import app.listener.MultiTypeListAdapter;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Background work over an InvoiceListDialog2, as ProductListTask does for InvoiceListDialog. Kind 0
 * puts the lines already on the order (invoices) in place of their loaded copies in lines and shows
 * the list. Any other kind rebuilds invoices from the lines that have a quantity entered.
 */
public final class CartRefreshTask extends BackgroundTask {
    public final int kind;
    public final InvoiceListDialog2 owner;

    public CartRefreshTask(InvoiceListDialog2 owner, int kind) {
        super(2);
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onPreExecute() {
        if (this.kind != 0) {
            // invoices starts empty, so the background part only adds lines with a quantity.
            this.owner.invoices = new ArrayList();
        }
    }

    @Override
    public final void doInBackground() {
        if (this.kind == 0) {
            // Each order line replaces the first loaded line with the same material and plant.
            for (int i = 0; i < this.owner.invoices.size(); i++) {
                HashMap item = (HashMap) this.owner.invoices.get(i);
                String matnr = StringUtils.toText(item.get("Matnr"));
                String werks = StringUtils.toText(item.get("Werks"));
                for (int j = 0; j < this.owner.lines.size(); j++) {
                    HashMap line = (HashMap) this.owner.lines.get(j);
                    if (matnr.equals(StringUtils.toText(line.get("Matnr"))) && werks.equals(StringUtils.toText(line.get("Werks")))) {
                        this.owner.lines.set(j, item);
                        break;
                    }
                }
            }
        } else {
            for (int i = 0; i < this.owner.lines.size(); i++) {
                HashMap line = (HashMap) this.owner.lines.get(i);
                if (FormUtils.getFloatValue("MyQty", line) > 0.0f) {
                    this.owner.invoices.add(line);
                }
            }
        }
    }

    @Override
    public final void onPostExecute() {
        if (this.kind == 0) {
            this.owner.listView.setAdapter(new MultiTypeListAdapter(this.owner));
        }
    }
}
