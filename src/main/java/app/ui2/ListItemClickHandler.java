/*
 * Handles a choice from a row's popup menu in two lists. Each constructor fixes kind from its
 * host: an LR_List_Activity gives kind 1 and a RecordListAdapter gives kind 0. Both constructors
 * keep the popup, the menu items, the row position, the extra row data and a URL suffix. On a
 * click the popup is dismissed and the chosen LabelIconPair is resolved. The handler then opens a
 * dialog, starts a download, or launches a web page or transaction screen for the row at position.
 */
package app.ui2;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListPopupWindow;

import app.data.LabelIconPair;
import app.dialog.MultiModeDialog;
import app.data.FileDownloader;
import app.util.StringUtils;

import com.employee.tracker.DealerPayment_Activity;
import com.employee.tracker.Dealer_Transaction_Activity;
import com.employee.tracker.LR_List_Activity;
import com.employee.tracker.R;
import com.employee.tracker.WebView_Activity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class ListItemClickHandler implements AdapterView.OnItemClickListener {

    public final int kind;
    public final List items;
    public final HashMap extras;
    public final int position;
    public final Object host;
    public final String urlSuffix;
    public final ListPopupWindow popup;

    public ListItemClickHandler(LR_List_Activity outer, ListPopupWindow popup, int position, ArrayList items, String urlSuffix, HashMap extras) {
        this.kind = 1;
        this.host = outer;
        this.popup = popup;
        this.position = position;
        this.items = items;
        this.urlSuffix = urlSuffix;
        this.extras = extras;
    }

    /**
     * The parameter order differs from the other constructor: here items comes before position.
     */
    public ListItemClickHandler(RecordListAdapter outer, ListPopupWindow popup, ArrayList items, int position, HashMap extras, String str) {
        this.kind = 0;
        this.host = outer;
        this.popup = popup;
        this.items = items;
        this.position = position;
        this.extras = extras;
        this.urlSuffix = str;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
        switch (kind) {
            case 1: {
                this.popup.dismiss();
                LR_List_Activity activity = (LR_List_Activity) host;
                // position is the list row the popup belongs to, while i is the index of the
                // chosen menu item.
                int orderId = StringUtils.toInt(((HashMap) activity.pendingEntries.get(position)).get("OrderID"));
                // Kind 1 matches the resolved label text against string resources, so the labels
                // in items must come from those same resources to match.
                String menuLabel = activity.getResources().getString(((LabelIconPair) items.get(i)).textResId);

                if (menuLabel.equals(activity.getResources().getString(R.string.update_invoice))) {
                    HashMap order = (HashMap) activity.pendingEntries.get(position);
                    CallbackRouter router = new CallbackRouter(this, 27);
                    // The invoice dialog gets the order row and the activity, and is stored on the
                    // activity as both listAdapter and imageHolder. Its save result goes to
                    // CallbackRouter with kind 27.
                    InvoiceFormDialog invoiceDialog = new InvoiceFormDialog(activity, R.style.FullScreenDialog);
                    invoiceDialog.photoPath = "";
                    invoiceDialog.orderData = new HashMap<>();
                    invoiceDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                    invoiceDialog.setCanceledOnTouchOutside(true);
                    invoiceDialog.setCancelable(true);
                    invoiceDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
                    invoiceDialog.activity = activity;
                    invoiceDialog.saveCallback = router;
                    invoiceDialog.orderData = order;
                    activity.listAdapter = invoiceDialog;
                    activity.imageHolder = invoiceDialog;
                    invoiceDialog.show();
                } else if (menuLabel.equals(activity.getResources().getString(R.string.invoice))) {
                    // The download starts only if checkAndRequestPermissions returns true;
                    // otherwise this click does nothing more.
                    if (activity.checkAndRequestPermissions()) {
                        CallbackRouter2 listener = new CallbackRouter2(this, 22);
                        FileDownloader downloader = new FileDownloader(activity, listener);
                        downloader.download(urlSuffix, "", "", true, false);
                    }
                } else {
                    if (menuLabel.equals(activity.getResources().getString(R.string.share))) {
                        Log.e("Map", "=" + extras.toString());
                        // The page address is searchText with the order ID appended as text. For
                        // example, an OrderID of 42 adds "42" at the end.
                        String sReportURL = activity.searchText + orderId;
                        Log.e("Share", "=" + sReportURL);
                        Intent intent = new Intent(activity, WebView_Activity.class);
                        intent.putExtra("PAGEURL", sReportURL);
                        intent.putExtra("TITLE", "LR Register");
                        activity.startActivity(intent);
                    } else if (menuLabel.equals(activity.getResources().getString(R.string.view_transaction))) {
                        Log.e("Map", "=" + extras.toString());
                        // Dealer ID, name and invoice number come from extras, not from
                        // pendingEntries, and are passed on as ID, NAME and VoucherNo.
                        int FDealerID = StringUtils.toInt(extras.get("FDealerID"));
                        String DealerName = StringUtils.asString(extras.get("DealerName"));
                        String VoucherNo = StringUtils.asString(extras.get("INVOICENO"));
                        Intent intent = new Intent(activity, Dealer_Transaction_Activity.class);
                        intent.putExtra("ID", FDealerID);
                        intent.putExtra("NAME", DealerName);
                        intent.putExtra("VoucherNo", VoucherNo);
                        activity.startActivity(intent);
                    }
                }
                // A label that matches none of the four branches ends here, with only the popup
                // dismissed.
                return;
            }

            default: {
                this.popup.dismiss();
                // Kind 0 picks its action by resource id, not by label text: the ids of the row menu
                // RowMenuListener builds (Clear, Return, Report).
                int textResId = ((LabelIconPair) items.get(i)).textResId;
                RecordListAdapter adapter = (RecordListAdapter) host;
                // adapter.host must be a DealerPayment_Activity, or the casts below throw
                // ClassCastException. The first id opens a MultiModeDialog handled by
                // ActionDispatcher with kind 19. The second calls showConfirmationDialog with 3
                // for this row. The third opens a Payment Receipt page at lastSearchText plus
                // urlSuffix. Any other id does nothing.
                if (textResId != 2131886295) {
                    if (textResId != 2131886302) {
                        if (textResId == 2131886304) {
                            Log.e("Map", "=" + extras.toString());
                            String sReportURL = ((DealerPayment_Activity) adapter.host).lastSearchText + urlSuffix;
                            Log.e("sReportURL", "=" + sReportURL);
                            Context context = (DealerPayment_Activity) adapter.host;
                            Intent intent = new Intent(context, WebView_Activity.class);
                            intent.putExtra("PAGEURL", sReportURL);
                            intent.putExtra("TITLE", "Payment Receipt");
                            context.startActivity(intent);
                            return;
                        }
                        return;
                    }
                    ((DealerPayment_Activity) adapter.host).showConfirmationDialog(3, position, null);
                    return;
                }
                DealerPayment_Activity paymentActivity = (DealerPayment_Activity) adapter.host;
                new MultiModeDialog(paymentActivity, 2131886910, 2131886452, 2131886457, new ActionDispatcher(this, 19)).show();
                return;
            }
        }
    }
}
