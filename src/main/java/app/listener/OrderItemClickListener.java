/*
 * Turns a tap on a list row into the action of the screen or dialog that owns the list. Depending
 * on the host, it passes the tapped map to a callback, fills order fields from a product search,
 * sends a lookup request, opens another screen, or flips a selection flag and redraws. One
 * instance serves one host: caseId picks the branch in onItemClick, and target is cast to that
 * branch's host type, so the two must agree or the cast throws ClassCastException. The tap
 * position is used directly as an index into the host's backing list, so that list must hold the
 * rows the adapter shows. Order-entry rows for a product are rebuilt by populateOrderRows, which
 * only branch 19 reaches.
 */
package app.listener;

import app.dialog.BankListDialog;
import app.dialog.EmployeeListDialog;
import app.dialog.EmployeeSelectDialog;
import app.dialog.GeneratorSpec;
import app.dialog.ListDialog;
import app.dialog.ListLoadDialog;
import app.dialog.MessageDialog2;
import app.dialog.SearchDialog;

import app.listener2.CompetitorDialog;
import app.listener2.InvoiceListDialog;
import app.listener2.InvoiceListDialog2;
import app.listener2.InvoiceListDialog3;
import app.listener2.ProductEntryDialog;
import app.listener2.ProductEntryDialog2;
import app.listener2.ProductOrderDialog;
import app.listener2.ResultHandler;
import app.listener2.SalesCallbackHandler;

import app.order.ui.ProductLineDialog;
import app.order.ui.ProductTypeFragment;

import app.ui2.ActivityCallback2;
import app.ui2.AddOrderTextWatcher;
import app.ui2.BarcodeScannerRunnable;
import app.ui2.CropInfoDialog;
import app.ui2.OrderDetailsDialog;
import app.ui2.TrackerCallbacks;

import app.util.AppUtils;
import app.util.StringUtils;

import app.net.ApiRequest;
import app.runner.TaskRunner;
import app.location.BackgroundTask;
import app.analytics.MainMenuPresenter;
import app.menu.VisitMenuPanel;
import app.request.RequestParams;
import app.sound.DefaultSoundHelper;

import kotlin.jvm.internal.Intrinsics;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.employee.customercomplain.Customer_Complain_Add_Activity;
import com.employee.fcm.Notification_Ring_Activity;
import com.employee.m20.M20_Quotation_List_Activity;
import com.employee.m20.M20_Sample_List_Activity;
import com.employee.tracker.Add_Order_Activity;
import com.employee.tracker.Add_Order_Activity_2;
import com.employee.tracker.Agronomy_Visit_Activity;
import com.employee.tracker.BarcodeScannerActivity;
import com.employee.tracker.BusinessSummery_Details_Activity;
import com.employee.tracker.CheckOut_Activity;
import com.employee.tracker.CollectionUpdateActivity;
import com.employee.tracker.Collection_List_Activity;
import com.employee.tracker.Company_Document_Activity;
import com.employee.tracker.DealerOrder_Activity;
import com.employee.tracker.Dealer_Transaction_Activity;
import com.employee.tracker.Document_Download_Activity;
import com.employee.tracker.Farm_MoreInfo_Activity;
import com.employee.tracker.Farmer_Field_Inspection_Activity;
import com.employee.tracker.PDF_Viewer_Activity;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no state besides its two final fields, so one instance can stay attached to a list and
 * handle every later tap the same way.
 */
public final class OrderItemClickListener implements AdapterView.OnItemClickListener {
    // Selects which host screen's click handling runs.
    public final int caseId;
    /**
     * The host whose fields each branch reads and writes. It is typed as
     * View.OnCreateContextMenuListener because activities, fragments and dialogs all implement
     * that interface, so one field can hold any of them.
     */
    public final View.OnCreateContextMenuListener target;

    /**
     * Neither argument is checked here. A wrong pairing of target and caseId shows up only on the
     * first tap, as a ClassCastException inside onItemClick.
     */
    public OrderItemClickListener(View.OnCreateContextMenuListener target, int caseId) {
        this.caseId = caseId;
        this.target = target;
    }

    // Builds one input row per packing of the chosen product.
    private final void populateOrderRows(AdapterView view, View itemView,
                                         int position, long l) {
        // The target must be an Add_Order_Activity, and position must index its productList. The
        // tapped product map supplies parallel fields that StringUtils.asList turns into lists,
        // and all of them are read by the same row index.
        Add_Order_Activity act = (Add_Order_Activity) this.target;
        java.util.HashMap map = (java.util.HashMap) act.productList.get(position);
        // The old rows are removed and the per-row lists recreated before rebuilding, so row i
        // here always matches index i in priceTexts, quantityTexts, taxTexts, totalTexts,
        // cartProductMaps and qtyEdits, which Add_Order_Activity.updateCartTotals reads.
        act.detailContainer.removeAllViews();
        act.detailContainer.requestLayout();
        // New list objects replace the old ones rather than being cleared, so any reference taken
        // earlier to an old list keeps the old rows.
        act.priceTexts = new java.util.ArrayList();
        act.quantityTexts = new java.util.ArrayList();
        act.qtyEdits = new java.util.ArrayList();
        act.totalTexts = new java.util.ArrayList();
        act.taxTexts = new java.util.ArrayList();
        act.cartProductMaps = new java.util.ArrayList();
        try {
            // PackingNames decides how many rows are built. Every other list is read only while it
            // is long enough, so a shorter list never throws; it supplies a fallback value for the
            // missing index instead.
            ArrayList packingNames = StringUtils.asList(
                    StringUtils.asString(map.get("PackingNames")));
            ArrayList packings = StringUtils.asList(StringUtils.asString(map.get("Packing")));
            ArrayList sizes = StringUtils.asList(StringUtils.asString(map.get("Details")));
            ArrayList prices = StringUtils.asList(StringUtils.asString(map.get("FINAL_PRICE")));
            ArrayList stocks = StringUtils.asList(
                    StringUtils.asString(map.get("PACKINGWISE_STOCK")));
            ArrayList qtyInCase = StringUtils.asList(
                    StringUtils.asString(map.get("QtyInCaseLtrKg")));
            ArrayList taxes = new ArrayList();
            // With no packings, nothing below runs in this block: the empty-state and content
            // views keep their current visibility and recalcTotals is not called, even though the
            // container has already been emptied.
            if (packingNames.size() > 0) {
                // GONE hides the empty-state view and VISIBLE shows the product content, whose
                // code and name labels are filled from the tapped map.
                act.noItemsView.setVisibility(8);
                act.contentView.setVisibility(0);
                act.codeView.setText(StringUtils.asString(map.get("Code")));
                act.nameView.setText(StringUtils.asString(map.get("Name")));
                for (int i = 0; i < packingNames.size(); i++) {
                    String packingId = (String) packingNames.get(i);
                    // Missing entries fall back field by field: packing and size become an empty
                    // string and price becomes "0". For example, three packing names with only two
                    // prices give the third row a price of "0".
                    String packing = packings.size() > i ? (String) packings.get(i) : "";
                    String size = sizes.size() > i ? (String) sizes.get(i) : "";
                    String price = prices.size() > i ? (String) prices.get(i) : "0";
                    float stock = 0.0F;
                    boolean hasStock = false;
                    // Stock counts as known only when the stock list reaches index i. hasStock
                    // then decides further down whether the stock line is shown, so a real stock
                    // of zero still displays its formatted value, while a missing entry hides the
                    // line.
                    if (stocks.size() > i) {
                        // Commas and spaces are stripped before parsing, so an entry like "1, 250"
                        // becomes "1250" and parses to 1250.0.
                        stock = StringUtils.parseFloatSafe(
                                ((String) stocks.get(i)).replaceAll(",", "").replaceAll(" ", ""));
                        hasStock = true;
                    }
                    // A missing case quantity counts as 0, which hides the quantity-in-case line
                    // further down.
                    float qty = qtyInCase.size() > i ? StringUtils.parseFloatSafe(
                            ((String) qtyInCase.get(i)).replaceAll(",", "").replaceAll(" ", "")) : 0.0F;
                    // The per-row map joins cartProductMaps at the same index as the row's views.
                    // It carries packing id, packing, size, price and case quantity, plus the
                    // product's ProductID as PID and its Code as PTradeName.
                    HashMap row = new HashMap();
                    row.put("PackingID", packingId);
                    row.put("Packing", packing);
                    row.put("Packing", packing);
                    row.put("SizeOfCase", size);
                    row.put("Price", price);
                    NumberFormat numberFormat = StringUtils.numberFormat;
                    double qtyD = qty;
                    // The case quantity is stored as text already formatted by the shared
                    // NumberFormat, not as a number.
                    row.put("ListPrice_QtyInCaseLtrKg", numberFormat.format(qtyD));
                    row.put("PID", map.get("ProductID"));
                    row.put("PTradeName", map.get("Code"));
                    row.put("ListProductTax", "");
                    // The display price goes through parseFloatSafe and then the shared
                    // NumberFormat, so the label shows the formatted figure rather than the raw
                    // text from the list.
                    float priceValue = StringUtils.parseFloatSafe("" + price);
                    // The row is inflated with a null parent and added to detailContainer
                    // afterwards. With a null root, the layout parameters of the row's root
                    // element are not applied during inflation.
                    View layout = act.inflater.inflate(2131493227, null);
                    ((TextView) layout.findViewById(2131297731)).setText(packing);
                    ((TextView) layout.findViewById(2131297541)).setText(size);
                    TextInputEditText qtyInput =
                            (TextInputEditText) layout.findViewById(2131296722);
                    TextView discountText =
                            (TextView) layout.findViewById(2131297870);
                    TextView priceText =
                            (TextView) layout.findViewById(2131297500);
                    TextView extraText =
                            (TextView) layout.findViewById(2131297836);
                    TextView taxText =
                            (TextView) layout.findViewById(2131297760);
                    TextView stockText =
                            (TextView) layout.findViewById(2131297818);
                    LinearLayout taxLayout =
                            (LinearLayout) layout.findViewById(2131297122);
                    LinearLayout discountLayout =
                            (LinearLayout) layout.findViewById(2131297024);
                    TextView discountLabel =
                            (TextView) layout.findViewById(2131297540);
                    priceText.setText(act.getResources().getString(2131887083) + ": "
                            + numberFormat.format(priceValue));
                    if (taxes.size() > 0) {
                        extraText.setVisibility(0);
                    } else {
                        extraText.setVisibility(8);
                    }
                    // Only a positive case quantity shows its line. A value of 0, whether parsed
                    // or missing, hides it with GONE.
                    if (qty > 0.0F) {
                        discountLabel.setText(numberFormat.format(qtyD));
                        discountLayout.setVisibility(0);
                    } else {
                        discountLayout.setVisibility(8);
                    }
                    // Each new row's total label starts at the string resource followed by ": 0".
                    taxText.setText(act.getResources().getString(2131887295) + ": 0");
                    // The tag holds the row index as text, for example "2" on the third packing,
                    // which ties the field to the same index in the per-row lists.
                    qtyInput.setTag("" + i);
                    act.detailContainer.addView(layout);
                    // The four view adds and the map add run in the same order for every row. Note
                    // how the names cross over: priceTexts gets the price label, quantityTexts
                    // gets the view held as discountText, taxTexts gets the one held as extraText,
                    // and totalTexts gets the one held as taxText.
                    act.priceTexts.add(priceText);
                    act.quantityTexts.add(discountText);
                    act.taxTexts.add(extraText);
                    act.totalTexts.add(taxText);
                    act.cartProductMaps.add(row);
                    // The watcher is attached before the default quantity is written below, so
                    // that write already triggers it. At that moment this field has not yet been
                    // added to qtyEdits.
                    qtyInput.addTextChangedListener(
                            new AddOrderTextWatcher(act, 0));
                    // The default is written only when the field parses to zero or less and
                    // defaultQty is positive. It is rounded to the nearest whole number:
                    // defaultQty 2.4 gives "2" and 2.5 gives "3".
                    if (StringUtils.parseFloatSafe(qtyInput.getText().toString()) <= 0.0F
                            && act.defaultQty > 0.0F) {
                        qtyInput.setText("" + Math.round(act.defaultQty));
                    }
                    // The field is added only after the default write, so within each iteration
                    // qtyEdits reaches the same length as the other per-row lists only at this
                    // point.
                    act.qtyEdits.add(qtyInput);
                    String taxDisplay = "";
                    for (int t = 0; t < taxes.size(); t++) {
                        HashMap tax = (HashMap) taxes.get(t);
                        String name = StringUtils.asString(tax.get("Name"));
                        float rate = StringUtils.parseFloatSafe(
                                "" + tax.get("Rate"));
                        if (t == 0) {
                            taxDisplay = name + ": " + StringUtils.numberFormat.format(rate);
                        } else {
                            taxDisplay = taxDisplay + "\n" + name + ": "
                                    + StringUtils.numberFormat.format(rate);
                        }
                    }
                    extraText.setText(taxDisplay);
                    // VISIBLE shows the stock line with its formatted value. GONE hides it when
                    // the stock list had no entry for this row.
                    if (hasStock) {
                        taxLayout.setVisibility(0);
                        stockText.setText(StringUtils.numberFormat.format(stock));
                    } else {
                        taxLayout.setVisibility(8);
                    }
                }
                // Called once, after every row exists, so it works over the full set of rows
                // rather than a partial one.
                act.recalcTotals();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Runs whether or not the rebuild succeeded: it clears the search text and hides the
        // search panel with GONE.
        act.searchInput.setText("");
        act.searchPanel.setVisibility(8);
    }

    /**
     * Dispatches on caseId. Only position is read by the branches; view, itemView and the row id
     * are merely passed on by case 19. Each caseId from 0 to 28 has its own case, and any other
     * value falls to default, which treats target as a Farmer_Field_Inspection_Activity.
     */
    @Override
    public final void onItemClick(AdapterView view, View itemView,
                                  int position, long l) {
        // Each case casts this local to its own host type, so a caseId that does not match the
        // host throws ClassCastException at that cast.
        View.OnCreateContextMenuListener target = this.target;
        switch (this.caseId) {
            case 0: {
                Customer_Complain_Add_Activity act = (Customer_Complain_Add_Activity) target;
                HashMap map = (HashMap) act.qcItemList.get(position);
                // MyIsCheck is flipped: a value asBoolean reads as true becomes FALSE, and
                // anything else becomes TRUE. The map is written back at the same index, and the
                // adapter is asked to redraw only if one is set.
                map.put("MyIsCheck", StringUtils.asBoolean(map.get("MyIsCheck")) ? Boolean.FALSE : Boolean.TRUE);
                act.qcItemList.set(position, map);
                BaseAdapter ada = act.dataHelper;
                if (ada != null) {
                    ada.notifyDataSetChanged();
                    break;
                }
                break;
            }
            case 1: {
                BankListDialog dial = (BankListDialog) target;
                dial.dismiss();
                GeneratorSpec fin = dial.callback;
                java.util.HashMap map = (java.util.HashMap) dial.bankItems.get(position);
                fin.getClass();
                break;
            }
            case 2: {
                EmployeeListDialog dial = (EmployeeListDialog) target;
                java.util.HashMap map = (java.util.HashMap) dial.allItems.get(position);
                // When loading is false, the dialog closes and the tapped map is not passed on
                // here. When it is true, the map goes to a BackgroundTask built with 4 and this
                // listener, and the dialog stays open.
                if (!dial.loading) {
                    dial.dismiss();
                    dial.callback.getClass();
                    break;
                } else {
                    new BackgroundTask(4, this, map).start();
                    break;
                }
            }
            case 3: {
                EmployeeSelectDialog dial = (EmployeeSelectDialog) target;
                java.util.HashMap map = (java.util.HashMap) dial.allEmployees.get(position);
                // When allowSelect is false, the dialog closes and the map is passed with userInfo
                // to callback.onDetailsLoaded. When it is true, the map goes to a BackgroundTask
                // built with 6 and this listener, and the dialog is left open.
                if (!dial.allowSelect) {
                    dial.dismiss();
                    dial.callback.onDetailsLoaded(map, dial.userInfo);
                    break;
                } else {
                    new BackgroundTask(6, this, map).start();
                    break;
                }
            }
            case 4: {
                ListDialog dial = (ListDialog) target;
                // The dialog is dismissed before onResult runs, and the result is the map at the
                // tapped position in items.
                dial.dismiss();
                dial.callback.onResult((java.util.HashMap) dial.items.get(position));
                break;
            }
            case 5: {
                SearchDialog dial = (SearchDialog) target;
                // position indexes filteredItems, not a full list, so the adapter must be showing
                // filteredItems. After a search narrows the rows, position 0 is the first match.
                dial.dismiss();
                dial.callback.onResult((java.util.HashMap) dial.filteredItems.get(position));
                break;
            }
            case 6: {
                ListLoadDialog dial = (ListLoadDialog) target;
                dial.dismiss();
                ActivityCallback2 barcodeManager = dial.loader;
                java.util.HashMap map = (java.util.HashMap) dial.items.get(position);
                barcodeManager.getClass();
                Intrinsics.checkNotNullParameter(map, "map");
                // The tapped map's ID becomes the scanner's barcode type as an int, and its Text,
                // after StringUtils.cleanText, becomes typeName. Both are written straight into
                // the BarcodeScannerActivity held as the loader's target.
                int barcodeType = StringUtils.parseIntSafe("" + map.get("ID"));
                BarcodeScannerActivity scanAct = (BarcodeScannerActivity) barcodeManager.target;
                scanAct.barcodeType = barcodeType;
                scanAct.typeName = StringUtils.cleanText("" + map.get("Text"));
                View card = scanAct.hintCard;
                // If hintCard has not been set yet,
                // Intrinsics.throwUninitializedPropertyAccessException throws an exception naming
                // crdManualSearch, so the throw after it is never reached.
                if (card == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("crdManualSearch");
                    throw null;
                }
                card.setVisibility(0);
                Looper looper = Looper.getMainLooper();
                // The scanner runnable is posted to the main looper and runs one second after the
                // hint card becomes visible.
                new Handler(looper).postDelayed(
                        new BarcodeScannerRunnable(scanAct, 0),
                        1000L);
                break;
            }
            case 7: {
                Notification_Ring_Activity act = (Notification_Ring_Activity) target;
                // selectedRingtone must already be a valid index into ringtoneItems, because the
                // previous entry is fetched before being cleared. Tapping the already selected row
                // skips the clearing. For example, with 2 selected, tapping 5 sets entry 2's
                // IsSelected to false and entry 5's to true.
                int prevIndex = act.selectedRingtone;
                if (prevIndex != position) {
                    java.util.HashMap prev = (java.util.HashMap) act.ringtoneItems.get(prevIndex);
                    prev.put("IsSelected", Boolean.FALSE);
                    act.ringtoneItems.set(act.selectedRingtone, prev);
                }
                act.selectedRingtone = position;
                java.util.HashMap map = (java.util.HashMap) act.ringtoneItems.get(position);
                map.put("IsSelected", Boolean.TRUE);
                act.ringtoneItems.set(act.selectedRingtone, map);
                java.util.HashMap clickedMap = (java.util.HashMap) act.ringtoneItems.get(act.selectedRingtone);
                act.getClass();
                act.ringtoneAdapter.notifyDataSetChanged();
                // The new index is stored as text ("5" in that example) through
                // AppUtils.saveSetting, together with the name Ringtone, before the preview is
                // built.
                AppUtils.saveSetting(act.getApplicationContext(), "" + act.selectedRingtone, "Ringtone");
                // A player from an earlier tap is paused if it is playing, then released before a
                // new one is created, so only one preview plays and the old player's resources are
                // freed.
                MediaPlayer mp = act.mediaPlayer;
                if (mp != null) {
                    if (mp.isPlaying()) {
                        act.mediaPlayer.pause();
                    }
                    act.mediaPlayer.release();
                }
                act.mediaPlayer = MediaPlayer.create(act,
                        DefaultSoundHelper.getRingtoneUri(act.getApplicationContext()));
                act.mediaPlayer.start();
                NotificationManager nm =
                        (NotificationManager) act.getSystemService("notification");
                // Notification channels exist only from API level 26, so older devices skip the
                // deletion loop entirely.
                if (Build.VERSION.SDK_INT >= 26) {
                    // Drop existing channels so the new ringtone takes effect.
                    List channels = nm.getNotificationChannels();
                    // Matching is by substring, so every channel whose id contains the resource
                    // text is deleted, not just one with that exact id.
                    String markerId = act.getString(2131886174);
                    for (int j = 0; j < channels.size(); j++) {
                        if (((android.app.NotificationChannel) channels.get(j)).getId()
                                .contains(markerId)) {
                            nm.deleteNotificationChannel(
                                    ((android.app.NotificationChannel) channels.get(j)).getId());
                        }
                    }
                    break;
                }
                break;
            }
            case 8: {
                ProductEntryDialog2 dial = (ProductEntryDialog2) target;
                // Taps are ignored while a search is running or when position lies beyond the
                // current suggestions, so the lookup below never indexes past the end of the list.
                if (!dial.searching && dial.suggestions.size() > position) {
                    HashMap suggestion = (HashMap) dial.suggestions.get(position);
                    boolean found = false;
                    // The tapped ProductID is checked against every competitorList entry. On the
                    // first match, the user is told the product is already added and the whole
                    // branch stops, leaving all fields unchanged.
                    for (int i = 0; i < dial.competitorList.size(); i++) {
                        if (FormUtils.isFieldEqual(
                                (HashMap) dial.competitorList.get(i),
                                "ProductID", StringUtils.asString(suggestion.get("ProductID")))) {
                            AppUtils.showMessage(1,
                                    dial.activity,
                                    "This product already added");
                            found = true;
                            break;
                        }
                    }
                    if (found) break;
                    dial.originalItems = (HashMap) dial.suggestions.get(position);
                    // Commas are removed before FINAL_PRICE is parsed, so "1,250.50" becomes
                    // 1250.5. The price field is filled only when the rate is above zero, so a
                    // zero price leaves the field as it was.
                    float rate = StringUtils.parseFloatSafe(
                            StringUtils.asString(dial.originalItems.get("FINAL_PRICE"))
                                    .replaceAll(",", ""));
                    FormUtils.setTextFromMap(dial.productNameInput, "Code",
                            dial.originalItems);
                    if (rate > 0.0F) {
                        dial.priceInput.setText(StringUtils.numberFormat.format(rate));
                    }
                    dial.suggestionList.setVisibility(8);
                    // selectedItems and originalItems now refer to the same map, which is also the
                    // entry in suggestions, so the Maktx, Kbetr and Matnr puts below change all
                    // three.
                    dial.selectedItems = dial.originalItems;
                    dial.selectedItems.put("Maktx", dial.selectedItems.get("Code"));
                    dial.selectedItems.put("Kbetr", dial.originalItems.get("FINAL_PRICE"));
                    dial.selectedItems.put("Matnr", dial.originalItems.get("MaterialCode"));
                    String packingNames = StringUtils.asString(dial.originalItems.get("PackingNames"));
                    String packing = StringUtils.asString(dial.originalItems.get("Packing"));
                    String details = StringUtils.asString(dial.originalItems.get("Details"));
                    java.util.ArrayList packingList = new java.util.ArrayList();
                    java.util.ArrayList detailsList = new java.util.ArrayList();
                    // The three fields are split on commas and paired by index. PackingNames
                    // "11,12" with Packing "1 kg" gives {ID 11, Text 1 kg} and {ID 12} with no
                    // Text. Each detail map starts from RequestParams.createParams("ID", "0") and
                    // gets the detail as Text.
                    String[] packingNameArr = packingNames.split(",");
                    String[] packingArr = packing.split(",");
                    String[] detailsArr = details.split(",");
                    for (int i = 0; i < packingNameArr.length; i++) {
                        HashMap p = new HashMap();
                        p.put("ID", packingNameArr[i]);
                        if (packingArr.length > i) {
                            p.put("Text", packingArr[i]);
                        }
                        packingList.add(p);
                    }
                    for (int i = 0; i < detailsArr.length; i++) {
                        HashMap d = RequestParams.createParams("ID", "0");
                        d.put("Text", detailsArr[i]);
                        detailsList.add(d);
                    }
                    // String.split returns one empty element for an empty string, so an empty
                    // PackingNames still yields one packing with an empty ID. A value made only of
                    // commas yields none, and then these guards skip the defaults.
                    if (packingList.size() > 0) {
                        // The first packing and the first detail act as defaults. Their values go
                        // into selectedItems under MyPackingName, MyPackingID and MyUnit through
                        // FormUtils.copyValue and RequestParams.putParams.
                        FormUtils.copyValue((HashMap) packingList.get(0), "Text",
                                dial.selectedItems, "MyPackingName");
                        RequestParams.putParams("ID", "MyPackingID",
                                new StringBuilder(""), (HashMap) packingList.get(0),
                                dial.selectedItems);
                    }
                    if (detailsList.size() > 0) {
                        FormUtils.copyValue((HashMap) detailsList.get(0), "Text",
                                dial.selectedItems, "MyUnit");
                    }
                    // Same default-quantity rule as in the order rows: it applies only when the
                    // field reads zero or less and defaultQty is positive, rounded, so 1.5 gives
                    // "2".
                    if (FormUtils.getFloatText(dial.quantityInput) <= 0.0F
                            && dial.defaultQty > 0.0F) {
                        dial.quantityInput.setText("" + Math.round(dial.defaultQty));
                    }
                    break;
                }
                break;
            }
            case 9: {
                ProductOrderDialog dial = (ProductOrderDialog) target;
                // Taps during a product fetch, or on a row past the end of the current
                // searchResults, do nothing.
                if (!dial.isProductFetching && dial.searchResults.size() > position) {
                    // Despite its name, selectedProductCopy is not a copy. It and selectedProduct
                    // both point to the search result map, so Maktx, Kbetr, Matnr and MyProduct
                    // are written into that entry of searchResults too.
                    dial.selectedProductCopy = (HashMap) dial.searchResults.get(position);
                    FormUtils.setTextFromMap(dial.productSearch, "Code",
                            dial.selectedProductCopy);
                    dial.productList.setVisibility(8);
                    dial.selectedProduct = dial.selectedProductCopy;
                    dial.selectedProduct.put("Maktx", dial.selectedProduct.get("Code"));
                    // Kbetr is taken from Price here, whereas the ProductEntryDialog2 branch takes
                    // it from FINAL_PRICE.
                    dial.selectedProduct.put("Kbetr", dial.selectedProductCopy.get("Price"));
                    dial.selectedProduct.put("Matnr",
                            dial.selectedProductCopy.get("MaterialCode"));
                    // MyProduct is a new nested map holding the product id and packing ids under
                    // FProductID and FPackingID, the code, the name, the packing name, and an
                    // empty SizeOfCase.
                    HashMap myProduct = new HashMap();
                    myProduct.put("FProductID", dial.selectedProductCopy.get("ProductID"));
                    myProduct.put("Code", dial.selectedProductCopy.get("Code"));
                    myProduct.put("Name", dial.selectedProductCopy.get("Name"));
                    myProduct.put("SizeOfCase", "");
                    myProduct.put("FPackingID", dial.selectedProductCopy.get("PackingNames"));
                    myProduct.put("PackingName", dial.selectedProductCopy.get("Packing"));
                    dial.selectedProduct.put("MyProduct", myProduct);
                    // The chosen product's FDepoIDs drives fetchDepoList, so depot choices follow
                    // the most recently tapped product. The selection is then logged with both
                    // maps.
                    dial.fetchDepoList(StringUtils.asString(
                            dial.selectedProductCopy.get("FDepoIDs")));
                    StringBuilder sb = new StringBuilder("=");
                    RequestParams.logSelection("selectedCustomProduct",
                            FormUtils.logMapAppend(dial.selectedProduct, sb,
                                    "selectedProduct", "="), dial.selectedProductCopy);
                }
                break;
            }
            case 10: {
                ProductEntryDialog dial = (ProductEntryDialog) target;
                // The same guard applies: nothing happens while a search is in flight or when
                // position is past the end of productResults.
                if (!dial.searchInFlight && dial.productResults.size() > position) {
                    dial.selectedProduct = (HashMap) dial.productResults.get(position);
                    FormUtils.setTextFromMap(dial.productCodeInput, "Code",
                            dial.selectedProduct);
                    dial.suggestionList.setVisibility(8);
                    // Maktx, Kbetr and the MyProduct map the order's submit reads go into
                    // initialProduct; selectedProduct is replaced by the tapped result.
                    dial.initialProduct.put("Maktx", dial.selectedProduct.get("Code"));
                    dial.initialProduct.put("Kbetr", dial.selectedProduct.get("Price"));
                    HashMap myProduct = new HashMap();
                    myProduct.put("FProductID", dial.selectedProduct.get("ProductID"));
                    myProduct.put("Code", dial.selectedProduct.get("Code"));
                    myProduct.put("Name", dial.selectedProduct.get("Name"));
                    dial.initialProduct.put("MyProduct", myProduct);
                    Log.e("selectedCustomProduct", "=" + dial.selectedProduct);
                    Log.e("selectedProduct", "=" + dial.initialProduct);
                    // The depot fetch uses the tapped result's FDepoIDs, not anything stored in
                    // initialProduct.
                    dial.fetchDepoProducts(StringUtils.asString(
                            dial.selectedProduct.get("FDepoIDs")));
                }
                break;
            }
            case 11: {
                CompetitorDialog dial = (CompetitorDialog) target;
                // editIndex records which competitor row is being edited. currentEntry is that
                // row's map itself, so later changes made through currentEntry reach the
                // competitors list.
                dial.editIndex = position;
                dial.currentEntry = (HashMap) dial.competitors.get(position);
                FormUtils.setTextFromMap(dial.nameInput, "Name", dial.currentEntry);
                FormUtils.setTextFromMap(dial.gradeInput, "Grade", dial.currentEntry);
                // The stored Price is read through FormUtils.getFloatValue and shown formatted by
                // the shared NumberFormat.
                dial.priceInput.setText(
                        StringUtils.numberFormat.format(
                                FormUtils.getFloatValue("Price", dial.currentEntry)));
                break;
            }
            case 12: {
                InvoiceListDialog2 dial = (InvoiceListDialog2) target;
                // pageIndex is set to the tapped row, and session is cleared before the request is
                // sent.
                dial.pageIndex = position;
                java.util.HashMap map = (java.util.HashMap) dial.lines.get(position);
                // The tapped line's Matnr and Werks are sent as SapMaterialCode and DepoCode in a
                // GETPRODUCT_AND_DEPO_DETAILS_BYCODE request to InvokeSelSingle. A map starting
                // from AuthKey is passed alongside, and the reply goes to a ResultHandler built
                // with this dialog and 8.
                String matnr = StringUtils.asString(map.get("Matnr"));
                String werks = StringUtils.asString(map.get("Werks"));
                dial.session.clear();
                HashMap params = new HashMap();
                params.put("SapMaterialCode", matnr);
                params.put("DepoCode", werks);
                StringBuilder sb = new StringBuilder("=");
                String json = RequestParams.buildRequest("ProDetails Para",
                        "GETPRODUCT_AND_DEPO_DETAILS_BYCODE", sb, params, params);
                HashMap bodyMap = RequestParams.createParams("AuthKey", "");
                ResultHandler handler = new ResultHandler(dial, 8);
                ApiRequest req = new ApiRequest(dial.activity,
                        "WSRest/KCaller.svc/InvokeSelSingle", bodyMap, json, handler);
                req.execute();
                break;
            }
            case 13: {
                M20_Quotation_List_Activity act = (M20_Quotation_List_Activity) target;
                java.util.HashMap map = (java.util.HashMap) act.resultItems.get(position);
                Log.e("OrderInfo", "=" + map);
                // The quotation id is parsed as a double and stored in the params as a Double, so
                // "12" becomes 12.0.
                double quotId = StringUtils.parseDoubleSafe(
                        "" + map.get("QuotationPIID"));
                HashMap params = RequestParams.copyParams(act.baseParams);
                HashMap headerParams = new HashMap();
                params.put("QuotationPIID", quotId);
                // headerParams receives AuthKey through FormUtils.putAndNewBuilder. The
                // GETQUOTATIONPI_SINGLE request goes to InvokeSelMulti, and its reply goes to a
                // SalesCallbackHandler built with this activity and 4.
                String json = RequestParams.buildRequest("Header", "GETQUOTATIONPI_SINGLE",
                        FormUtils.logMapAppend(params,
                                FormUtils.putAndNewBuilder(headerParams, "AuthKey", "", "="), "Para", "="),
                        headerParams, params);
                Context ctx = act.getApplicationContext();
                SalesCallbackHandler handler = new SalesCallbackHandler(act, 4);
                ApiRequest req = new ApiRequest(ctx, "WSRest/KCaller.svc/InvokeSelMulti",
                        headerParams, json, handler);
                req.execute();
                break;
            }
            case 14: {
                InvoiceListDialog3 dial = (InvoiceListDialog3) target;
                // The same lookup as in case 12, but the row is recorded in selectedIndex,
                // presenter is cleared, and the reply goes to a SalesCallbackHandler built with 6.
                dial.selectedIndex = position;
                java.util.HashMap map = (java.util.HashMap) dial.selectedItems.get(position);
                String matnr = StringUtils.asString(map.get("Matnr"));
                String werks = StringUtils.asString(map.get("Werks"));
                dial.presenter.clear();
                HashMap params = new HashMap();
                params.put("SapMaterialCode", matnr);
                params.put("DepoCode", werks);
                StringBuilder sb = new StringBuilder("=");
                String json = RequestParams.buildRequest("ProDetails Para",
                        "GETPRODUCT_AND_DEPO_DETAILS_BYCODE", sb, params, params);
                HashMap bodyMap = RequestParams.createParams("AuthKey", "");
                SalesCallbackHandler handler = new SalesCallbackHandler(dial, 6);
                ApiRequest req = new ApiRequest(dial.activity,
                        "WSRest/KCaller.svc/InvokeSelSingle", bodyMap, json, handler);
                req.execute();
                break;
            }
            case 15: {
                M20_Sample_List_Activity act = (M20_Sample_List_Activity) target;
                java.util.HashMap map = (java.util.HashMap) act.statusItems.get(position);
                Log.e("OrderInfo", "=" + map);
                // SampleOrderID is read as an int through FormUtils.appendAndParseInt, unlike the
                // quotation id above, which is a double. The reply to SAP_GESAMPLEORDER_SINGLE
                // goes to a SalesCallbackHandler built with 13.
                int sampleOrderId = FormUtils.appendAndParseInt(
                        "SampleOrderID", new StringBuilder(""), map);
                HashMap params = RequestParams.copyParams(act.pagingHelper);
                HashMap headerParams = new HashMap();
                params.put("SampleOrderID", sampleOrderId);
                String json = RequestParams.buildRequest("Header", "SAP_GESAMPLEORDER_SINGLE",
                        FormUtils.logMapAppend(params,
                                FormUtils.putAndNewBuilder(headerParams, "AuthKey", "", "="), "Para", "="),
                        headerParams, params);
                Context ctx = act.getApplicationContext();
                SalesCallbackHandler handler = new SalesCallbackHandler(act, 13);
                ApiRequest req = new ApiRequest(ctx, "WSRest/KCaller.svc/InvokeSelMulti",
                        headerParams, json, handler);
                req.execute();
                break;
            }
            case 16: {
                InvoiceListDialog dial = (InvoiceListDialog) target;
                // The same material and depot lookup again: the row goes into selectedId, loader
                // is cleared, dial.owner is the request context, and the handler is built with 15.
                dial.selectedId = position;
                java.util.HashMap map = (java.util.HashMap) dial.invoices.get(position);
                String matnr = StringUtils.asString(map.get("Matnr"));
                String werks = StringUtils.asString(map.get("Werks"));
                dial.loader.clear();
                HashMap params = new HashMap();
                params.put("SapMaterialCode", matnr);
                params.put("DepoCode", werks);
                StringBuilder sb = new StringBuilder("=");
                String json = RequestParams.buildRequest("ProDetails Para",
                        "GETPRODUCT_AND_DEPO_DETAILS_BYCODE", sb, params, params);
                HashMap bodyMap = RequestParams.createParams("AuthKey", "");
                SalesCallbackHandler handler = new SalesCallbackHandler(dial, 15);
                ApiRequest req = new ApiRequest(dial.owner,
                        "WSRest/KCaller.svc/InvokeSelSingle", bodyMap, json, handler);
                req.execute();
                break;
            }
            case 17: {
                ProductTypeFragment frag = (ProductTypeFragment) target;
                // Any exception in this branch is caught and ignored, so a failure ends the branch
                // without a message or log.
                try {
                    // 9999999 marks that nothing was selected before.
                    if (position != frag.selectedPosition
                            && frag.selectedPosition != 9999999
                            && frag.selectedPosition < frag.products.size()) {
                        HashMap prev = (HashMap) frag.products.get(frag.selectedPosition);
                        prev.put("MyIsSelected", Boolean.FALSE);
                        frag.products.set(frag.selectedPosition, prev);
                    }
                    // The keyboard is hidden only when some view holds focus, because the window
                    // token comes from that view.
                    frag.selectedPosition = position;
                    View focusView = frag.requireActivity().getCurrentFocus();
                    if (focusView != null) {
                        InputMethodManager imm = (InputMethodManager)
                                frag.requireActivity().getSystemService("input_method");
                        imm.hideSoftInputFromWindow(focusView.getWindowToken(), 0);
                    }
                    // The bounds check guards against a position past the end of products. The row
                    // is then marked selected, the adapter redraws if one is set, and the button
                    // bar is shown and focused. After that, a TaskRunner built with this listener,
                    // the handler, 6 and false runs 200 ms later on the main thread.
                    if (frag.selectedPosition < frag.products.size()) {
                        frag.currentProduct = (HashMap) frag.products.get(frag.selectedPosition);
                        frag.currentProduct.put("MyIsSelected", Boolean.TRUE);
                        frag.products.set(frag.selectedPosition, frag.currentProduct);
                        BaseAdapter ada = frag.listAdapter;
                        if (ada != null) {
                            ada.notifyDataSetChanged();
                        }
                        frag.buttonBar.setVisibility(0);
                        frag.buttonBar.requestFocus();
                        Looper looper = Looper.getMainLooper();
                        Handler handler = new Handler(looper);
                        handler.postDelayed(new TaskRunner(this, handler, 6, false), 200L);
                    }
                } catch (Exception ex) {
                }
                break;
            }
            case 18: {
                ProductLineDialog dial = (ProductLineDialog) target;
                // Taps are ignored during a search or past the end of productList. The tapped
                // ProductID is then checked against every itemList entry, and the branch stops
                // with a message on the first duplicate.
                if (!dial.isSearching && dial.productList.size() > position) {
                    HashMap product = (HashMap) dial.productList.get(position);
                    boolean found = false;
                    for (int i = 0; i < dial.itemList.size(); i++) {
                        if (FormUtils.isFieldEqual(
                                (HashMap) dial.itemList.get(i), "ProductID",
                                StringUtils.asString(product.get("ProductID")))) {
                            AppUtils.showMessage(1, dial.activity,
                                    "This product already added");
                            found = true;
                            break;
                        }
                    }
                    if (found) break;
                    // isLoading is raised before any field changes. The suggestions are then
                    // hidden, the code is filled, and the default quantity is applied with
                    // rounding, so 3.2 gives "3".
                    dial.isLoading = true;
                    dial.suggestionList.setVisibility(8);
                    FormUtils.setTextFromMap(dial.productCodeInput, "Code", product);
                    if (FormUtils.getFloatText(dial.quantityInput) <= 0.0F
                            && dial.defaultOrderQty > 0.0F) {
                        dial.quantityInput.setText("" + Math.round(dial.defaultOrderQty));
                    }
                    // selectedProduct is set just before loadPrice, which is the last step of this
                    // branch.
                    dial.selectedProduct = (HashMap) dial.productList.get(position);
                    dial.loadPrice();
                }
                break;
            }
            case 19: {
                populateOrderRows(view, itemView, position, l);
                break;
            }
            case 20: {
                Add_Order_Activity_2 act = (Add_Order_Activity_2) target;
                // Taps are ignored during a dealer search or past the end of the list. The tapped
                // dealer becomes dealerMap, and its name, address, destination and transport fill
                // the form before loadContacts runs last.
                if (!act.isSearching && act.dealerSearchList.size() > position) {
                    act.dealerMap = (HashMap) act.dealerSearchList.get(position);
                    FormUtils.setTextFromMap(act.dealerSearchInput, "COMPANYNAME",
                            act.dealerMap);
                    TextView addrText = act.dealerLabel;
                    RequestParams.bindField(act.dealerMap, "ADDRESS_DETAILS", addrText);
                    act.dealerLabel.setVisibility(0);
                    act.optionalLayout.setVisibility(0);
                    StringBuilder sb = new StringBuilder("=");
                    RequestParams.logSelection("selectedSellTo", sb, act.dealerMap);
                    Log.e("DEALERID", "=".concat(
                            StringUtils.asString(act.dealerMap.get("DEALERID"))));
                    act.dealerResultList.setVisibility(8);
                    MaterialAutoCompleteTextView vehicleAuto = act.vehicleAutoComplete;
                    FormUtils.setDropdownText(act.dealerMap,
                            "TransportDeliveryDestination", vehicleAuto);
                    act.depotAutoComplete.setText(StringUtils.asString(
                            act.dealerMap.get("TransportName")));
                    act.loadContacts();
                }
                break;
            }
            case 21: {
                Agronomy_Visit_Activity act = (Agronomy_Visit_Activity) target;
                java.util.HashMap map = (java.util.HashMap) act.visits.get(position);
                // SuggestionList is parsed with AppUtils.parseList. The first entry is prefixed
                // with one <br> and later ones with two, which puts a blank line between entries.
                // Each product name is added directly, and its suggestion goes through
                // RequestParams.appendValue with the Suggestion key. With no suggestions, the
                // dialog body is empty.
                ArrayList suggestions = AppUtils.parseList(
                        "" + map.get("SuggestionList"));
                String html = "";
                for (int i = 0; i < suggestions.size(); i++) {
                    HashMap sug = (HashMap) suggestions.get(i);
                    html = html + RequestParams.appendValue("Suggestion",
                            FormUtils.joinBuilder(
                                    (i == 0 ? "<br><b>Product Name: </b>"
                                            : "<br><br><b>Product Name: </b>")
                                            .concat(StringUtils.asString(sug.get("SuggestedProductName"))),
                                    "<br><b>Suggestion: </b>"), sug);
                }
                MainMenuPresenter menuPres = new MainMenuPresenter(9);
                new MessageDialog2(act, "Product List", html, menuPres).show();
                break;
            }
            case 22: {
                BusinessSummery_Details_Activity act = (BusinessSummery_Details_Activity) target;
                // Employees drill down in place, with fetchDetails running after the ids change.
                // Everyone else opens Dealer_Transaction_Activity for the tapped row.
                if (act.isEmployee.equals("1")) {
                    if (act.summaryType == 2) {
                        StringBuilder sb = new StringBuilder("");
                        java.util.HashMap map = (java.util.HashMap) act.tableRows.get(position);
                        int pos = BusinessSummery_Details_Activity.DEFAULT_SUMMARY;
                        int id = FormUtils.appendAndParseInt("ID", sb, map);
                        // With summaryType 2, the first tap while locationId is zero or less
                        // records the row ID as locationId, and later taps pick an employee.
                        // fetchDealer becomes true only when the tapped ID equals the employee
                        // already chosen, for example when employeeId is 7 and the row with ID 7
                        // is tapped.
                        if (act.locationId <= 0) {
                            act.locationId = id;
                        } else {
                            act.empName = StringUtils.asString(((java.util.HashMap)act.tableRows.get(position)).get("TITLE1"));
                            act.fetchDealer = id == act.employeeId;
                            act.employeeId = id;
                        }
                    } else {
                        StringBuilder sb = new StringBuilder("");
                        java.util.HashMap map = (java.util.HashMap) act.tableRows.get(position);
                        int pos = BusinessSummery_Details_Activity.DEFAULT_SUMMARY;
                        int id = FormUtils.appendAndParseInt("ID", sb, map);
                        act.empName = StringUtils.asString(((java.util.HashMap)act.tableRows.get(position)).get("TITLE1"));
                        act.fetchDealer = id == act.employeeId;
                        act.employeeId = id;
                    }
                    act.fetchDetails();
                } else {
                    Intent intent = new Intent(act, Dealer_Transaction_Activity.class);
                    java.util.HashMap map = (java.util.HashMap) act.tableRows.get(position);
                    int pos = BusinessSummery_Details_Activity.DEFAULT_SUMMARY;
                    // The row ID is parsed to an int and TITLE1 is sent as NAME, along with the
                    // current startDate and endDate as extras.
                    intent.putExtra("ID", StringUtils.parseIntSafe("" + map.get("ID")));
                    intent.putExtra("NAME", StringUtils.asString(((java.util.HashMap)act.tableRows.get(position)).get("TITLE1")));
                    intent.putExtra("STARTDATE", act.startDate);
                    intent.putExtra("ENDDATE", act.endDate);
                    act.startActivity(intent);
                }
                break;
            }
            case 23: {
                CheckOut_Activity act = (CheckOut_Activity) target;
                java.util.HashMap map = (java.util.HashMap) act.pendingItems.get(position);
                // IsSelect toggles between "1" and "0". Any value other than "1" becomes "1". The
                // list entry is written back, and visitAdapter redraws.
                if (StringUtils.asString(map.get("IsSelect")).equals("1")) {
                    map.put("IsSelect", "0");
                } else {
                    map.put("IsSelect", "1");
                }
                act.pendingItems.set(position, map);
                act.visitAdapter.notifyDataSetChanged();
                break;
            }
            case 24: {
                Collection_List_Activity act = (Collection_List_Activity) target;
                // isFirstLoad is set to true. The tapped dealer is handed over through the static
                // Collection_List_Activity.selectedDealer field rather than Intent extras, so it
                // is assigned before startActivity.
                act.isFirstLoad = true;
                Collection_List_Activity.selectedDealer = (java.util.HashMap) act.dealerItems.get(position);
                act.startActivity(new Intent(act, CollectionUpdateActivity.class));
                break;
            }
            case 25: {
                Company_Document_Activity act = (Company_Document_Activity) target;
                Log.e("FilePath", "=".concat(
                        StringUtils.asString(
                                ((java.util.HashMap)act.filteredDocuments.get(position)).get("FILEFULLPATH"))));
                // The viewer's title, URL and name are static fields, set here before
                // startActivity. The URL comes from FILEFULLPATH, which is also logged, and
                // pdfName is cleared to an empty string.
                PDF_Viewer_Activity.pageTitle = StringUtils.asString(
                        ((java.util.HashMap)act.filteredDocuments.get(position)).get("FileTitle"));
                PDF_Viewer_Activity.pdfUrl = StringUtils.asString(
                        ((java.util.HashMap)act.filteredDocuments.get(position)).get("FILEFULLPATH"));
                PDF_Viewer_Activity.pdfName = "";
                act.startActivity(new Intent(act, PDF_Viewer_Activity.class));
                break;
            }
            case 26: {
                DealerOrder_Activity act = (DealerOrder_Activity) target;
                // pageItems is already typed, so no cast is needed. OrderDetailsDialog gets the
                // host, the tapped row and a MainMenuPresenter built with 11.
                java.util.HashMap item = act.pageItems.get(position);
                MainMenuPresenter menuPres = new MainMenuPresenter(11);
                new OrderDetailsDialog(act, item, menuPres).show();
                break;
            }
            case 27: {
                Document_Download_Activity act = (Document_Download_Activity) target;
                // Same hand-off as case 25, but the title comes from DocTitle, the URL from
                // DocName, and the name is "Doc - " followed by dealerName.
                PDF_Viewer_Activity.pageTitle = StringUtils.asString(
                        ((java.util.HashMap)act.filteredDocuments.get(position)).get("DocTitle"));
                PDF_Viewer_Activity.pdfUrl = StringUtils.asString(
                        ((java.util.HashMap)act.filteredDocuments.get(position)).get("DocName"));
                PDF_Viewer_Activity.pdfName = "Doc - " + act.dealerName;
                act.startActivity(new Intent(act, PDF_Viewer_Activity.class));
                break;
            }
            case 28: {
                Farm_MoreInfo_Activity act = (Farm_MoreInfo_Activity) target;
                HashMap info = (HashMap) act.infoItems.get(position);
                TrackerCallbacks listener = new TrackerCallbacks(this, 5);
                // The dialog's fields are first reset to empty values, then set to the tapped row,
                // its position and a TrackerCallbacks built with this listener and 5, all before
                // show(). A ColorDrawable of colour 0 gives a fully transparent window background,
                // and touching outside cancels the dialog.
                CropInfoDialog dial = new CropInfoDialog(act, 2131951908);
                dial.date1 = null;
                dial.date2 = null;
                dial.date3 = null;
                dial.data = new HashMap();
                dial.position = 0;
                dial.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                dial.setCanceledOnTouchOutside(true);
                dial.setCancelable(true);
                dial.getWindow().setSoftInputMode(2);
                dial.owner = act;
                dial.data = info;
                dial.position = position;
                dial.callback = listener;
                dial.show();
                break;
            }
            default: {
                Farmer_Field_Inspection_Activity act =
                        (Farmer_Field_Inspection_Activity) target;
                // The details HTML is built by chaining label-joined builders through
                // RequestParams.appendValue, one key at a time. Both dates pass through
                // AppUtils.formatDate. The result is shown in a MessageDialog2 with a
                // VisitMenuPanel built with 14.
                java.util.HashMap item = (java.util.HashMap) act.inspectionItems.get(position);
                String html = "<br><b>Inspection Date: </b>"
                        + AppUtils.formatDate(StringUtils.asString(item.get("DateOfInspection")));
                html = RequestParams.appendValue("CropStage",
                        FormUtils.joinBuilder(html, "<br><b>Crop Stage: </b>"), item);
                html = RequestParams.appendValue("CropHealth",
                        FormUtils.joinBuilder(html, "<br><b>Crop Health: </b>"), item);
                html = RequestParams.appendValue("MorningEmasculation",
                        FormUtils.joinBuilder(html, "<br><b>Morning Emasculation: </b>"), item);
                html = RequestParams.appendValue("NoOfPlantsRoughedOutFemale",
                        FormUtils.joinBuilder(html, "<br><b>Roughed Out Female Plant: </b>"), item);
                html = RequestParams.appendValue("NoOfPlantsRoughedOutMale",
                        FormUtils.joinBuilder(html, "<br><b>Roughed Out Male Plants: </b>"), item);
                html = RequestParams.appendValue("WeightPerQTY",
                        FormUtils.joinBuilder(html, "<br><b>Weight Per Quantity: </b>"), item);
                html = RequestParams.appendValue("AverageCrossedBollsPerPlant",
                        FormUtils.joinBuilder(html, "<br><b>Average Qty Per Plant: </b>"), item);
                html = RequestParams.appendValue("YieldEstimationKG",
                        FormUtils.joinBuilder(html, "<br><b>Yeild Estimation Kg: </b>"), item);
                html = RequestParams.appendValue("TotalWeight",
                        FormUtils.joinBuilder(html, "<br><b>Total Weight: </b>"), item);
                html = RequestParams.appendValue("PE_GermExpected",
                        FormUtils.joinBuilder(html, "<br><b>Germ Expected(PE Qty Observations): </b>"), item);
                html = RequestParams.appendValue("PE_GPExpected",
                        FormUtils.joinBuilder(html, "<br><b>PG Expected(PE Qty Observation): </b>"), item);
                html = RequestParams.appendValue("PF_GermExpected",
                        FormUtils.joinBuilder(html, "<br><b>Germ Expected(FA Qty Observation): </b>"), item);
                html = RequestParams.appendValue("PF_GPExpected",
                        FormUtils.joinBuilder(html, "<br><b>PF GP Expected PG(FA Qty Observation): </b>"), item);
                html = FormUtils.joinBuilder(html, "<br><b>Self Bolls Remove Date: </b>")
                        .append(AppUtils.formatDate(StringUtils.asString(item.get("SelfBollsRemoveDate"))))
                        .toString();
                VisitMenuPanel panel = new VisitMenuPanel(14);
                new MessageDialog2(act, "Field Inspection Details", html, panel).show();
                break;
            }
        }
    }
}
