/*
 * Handles every click on the quotation screen according to kind, from 0 to 15, with any other
 * value sharing the last branch. Most kinds open a SearchDialog or ListDialog over one of the
 * activity's lists. Each of these passes a callback object built from this listener and its own
 * kind number, so the picked row comes back through that callback. Most branches do nothing while
 * unusedFlag is set, and several also refuse once productItems is non-empty. Kinds 4 and 5 check
 * four inputs in a fixed order before opening a dialog. Kinds 10 and 11 hand straight off to
 * validateAndSubmit.
 */
package app.listener2;

import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.employee.m20.M20_Quotation_activity;

import java.util.ArrayList;
import java.util.HashMap;

import app.dialog.ListDialog;
import app.dialog.SearchDialog;
import app.listener.FormUtils;
import app.menu.VisitMenuPanel;
import app.util.AppUtils;

public final class QuotationClickListener implements View.OnClickListener{
    
    /**
     * Chooses the switch branch; values above 15 and negative values take the default branch.
     */
    public final int kind;
    public final M20_Quotation_activity quotationActivity;
    /** The same screen as quotationActivity, under the name the shared callbacks read. */
    public final M20_Quotation_activity activity;

    public QuotationClickListener(M20_Quotation_activity quotationActivity, int type) {
        this.kind = type;
        this.quotationActivity = quotationActivity;
        this.activity = quotationActivity;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            // Cases 0 to 2 differ only in the title resource, the display key, the source list and
            // the callback class and kind that receive the pick.
            case 0:
                if (!quotationActivity.unusedFlag) {
                    new SearchDialog(quotationActivity, 2131887284, "Title", "", "", quotationActivity.unusedItems6, new OrderCallbackHandler(this, 5)).show();
                    return;
                }
                return;
            case 1:
                if (!quotationActivity.unusedFlag) {
                    new SearchDialog(quotationActivity, 2131886917, "Title", "", "", quotationActivity.unusedItems7, new VehicleCallbacks(this, 6)).show();
                    return;
                }
                return;
            case 2:
                if (!quotationActivity.unusedFlag) {
                    new SearchDialog(quotationActivity, 2131887328, "Text", "", "", quotationActivity.unusedItems5, new ResultHandler(this, 10)).show();
                    return;
                }
                return;
            // Case 3 only requires that no products have been added yet; unusedFlag is not checked
            // here.
            case 3:
                if (quotationActivity.productItems.size() == 0) {
                    new SearchDialog(quotationActivity, 2131887192, "TempGroupName", "", "", quotationActivity.unusedItems10, new SalesCallbackHandler(this, 7)).show();
                    return;
                }
                return;
            // The checks run in this order, and the first missing input ends the click with its
            // own toast: currency text, at least one entry in selectedIncoTerms, truck size text,
            // then number of trucks. For example, a typed currency with no incoterm chosen shows
            // the toast of the incoterm branch even when both truck fields are also empty.
            case 4:
                if (!quotationActivity.unusedFlag) {
                    if (!FormUtils.isTextEqual(quotationActivity.currencyInput, "")) {
                        if (quotationActivity.selectedIncoTerms.size() > 0) {
                            if (!FormUtils.isTextEqual(quotationActivity.truckSizeInput, "")) {
                                if (!FormUtils.isTextEqual(quotationActivity.noOfTrucksInput, "")) {
                                    // The selections are captured only after all four checks pass.
                                    // The dialog receives these same map and list objects rather
                                    // than copies, so later changes made on the activity are
                                    // visible to it.
                                    HashMap<String, String> selectedCustomer = quotationActivity.selectedCustomer;
                                    HashMap<String, String> selectedShipTo = quotationActivity.selectedShipTo;
                                    HashMap<String, String> selectedIncoTerms = quotationActivity.selectedIncoTerms;
                                    String currency = quotationActivity.currencyInput.getText().toString();
                                    String trucks = quotationActivity.noOfTrucksInput.getText().toString();
                                    HashMap<String, String> selectedTruckSize = quotationActivity.selectedTruckSize;
                                    ArrayList<HashMap<String, Object>> productItems = quotationActivity.productItems;
                                    OrderCallbackHandler handler = new OrderCallbackHandler(this, 6);
                                    InvoiceListDialog3 dialog = new InvoiceListDialog3(quotationActivity, 2131951909);
                                    // Every field first gets an empty default, and most are
                                    // replaced below; selectedItems and selectedIndex keep these
                                    // defaults.
                                    dialog.dealerParams = new HashMap<>();
                                    dialog.priceParams = new HashMap<>();
                                    dialog.sapData = new HashMap<>();
                                    dialog.invoiceList = new ArrayList<>();
                                    dialog.selectedItems = new ArrayList<>();
                                    dialog.searchKey = "";
                                    dialog.searchValue = "";
                                    dialog.extraParams = new HashMap<>();
                                    dialog.selectedIndex = 0;
                                    // The window gets a transparent background and opens with the
                                    // soft keyboard hidden. Tapping outside or pressing back
                                    // cannot close the dialog.
                                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                                    dialog.setCanceledOnTouchOutside(false);
                                    dialog.setCancelable(false);
                                    dialog.getWindow().setSoftInputMode(2);
                                    // These assignments must come before show(), because the
                                    // dialog's onCreate uses activity and its loadInvoices reads
                                    // DealerAccountID from dealerParams.
                                    dialog.activity = quotationActivity;
                                    // invoiceList now points at the activity's own productItems
                                    // list.
                                    dialog.invoiceList = productItems;
                                    dialog.dealerParams = selectedCustomer;
                                    dialog.priceParams = selectedShipTo;
                                    dialog.sapData = selectedIncoTerms;
                                    dialog.searchKey = currency;
                                    dialog.searchValue = trucks;
                                    dialog.extraParams = selectedTruckSize;
                                    dialog.callback = handler;
                                    dialog.show();
                                    return;
                                }
                                // Reached only when currency, incoterms and truck size are present
                                // but the number of trucks is empty.
                                AppUtils.showToast(1, quotationActivity.getApplicationContext(), quotationActivity.getResources().getString(2131886994));
                                return;
                            }
                            // Reached when currency and incoterms are present but the truck size
                            // text is empty.
                            AppUtils.showToast(1, quotationActivity.getApplicationContext(), quotationActivity.getResources().getString(2131887072));
                            return;
                        }
                        // Reached when currency is filled but selectedIncoTerms is empty.
                        AppUtils.showToast(1, quotationActivity.getApplicationContext(), quotationActivity.getResources().getString(2131887040));
                        return;
                    }
                    // The first check: an empty currency field stops here before anything else is
                    // examined.
                    AppUtils.showToast(1, quotationActivity.getApplicationContext(), quotationActivity.getResources().getString(2131887026));
                    return;
                }
                return;
            // Case 5 repeats case 4's checks and toasts in the same order. It then opens
            // ProductOrderDialog with the current selections, an empty extra map and a
            // VehicleCallbacks of kind 7.
            case 5:
                if (!quotationActivity.unusedFlag) {
                    if (!FormUtils.isTextEqual(quotationActivity.currencyInput, "")) {
                        if (quotationActivity.selectedIncoTerms.size() > 0) {
                            if (!FormUtils.isTextEqual(quotationActivity.truckSizeInput, "")) {
                                if (!FormUtils.isTextEqual(quotationActivity.noOfTrucksInput, "")) {
                                    ProductOrderDialog dialog = new ProductOrderDialog(quotationActivity, quotationActivity.selectedCustomer, quotationActivity.selectedShipTo, quotationActivity.selectedIncoTerms, quotationActivity.currencyInput.getText().toString(), quotationActivity.noOfTrucksInput.getText().toString(), quotationActivity.selectedTruckSize, new HashMap<>(), new VehicleCallbacks(this, 7));
                                    dialog.show();
                                    return;
                                }
                                AppUtils.showToast(1, quotationActivity.getApplicationContext(), quotationActivity.getResources().getString(2131886994));
                                return;
                            }
                            AppUtils.showToast(1, quotationActivity.getApplicationContext(), quotationActivity.getResources().getString(2131887072));
                            return;
                        }
                        AppUtils.showToast(1, quotationActivity.getApplicationContext(), quotationActivity.getResources().getString(2131887040));
                        return;
                    }
                    AppUtils.showToast(1, quotationActivity.getApplicationContext(), quotationActivity.getResources().getString(2131887026));
                    return;
                }
                return;
            // Cases 6 and 7 open a plain ListDialog, and only while no products exist and
            // unusedFlag is clear.
            case 6:
                if (quotationActivity.productItems.size() == 0 && !quotationActivity.unusedFlag) {
                    new ListDialog(quotationActivity, 2131886465, "Text", quotationActivity.unitList, new ResultHandler(this, 11)).show();
                    return;
                }
                return;
            case 7:
                if (quotationActivity.productItems.size() == 0 && !quotationActivity.unusedFlag) {
                    new ListDialog(quotationActivity, 2131887330, "Text", quotationActivity.quotationTypeList, new SalesCallbackHandler(this, 8)).show();
                    return;
                }
                return;
            // Cases 8 and 9 construct a VisitMenuPanel with different callbacks; nothing further
            // is called on the panel in this method.
            case 8:
                if (!quotationActivity.unusedFlag) {
                    new VisitMenuPanel(quotationActivity, new OrderCallbackHandler(this, 7));
                    return;
                }
                return;
            case 9:
                if (!quotationActivity.unusedFlag) {
                    new VisitMenuPanel(quotationActivity, new VehicleCallbacks(this, 8));
                    return;
                }
                return;
            // Kinds 10 and 11 skip every check made here; they differ only in the flag passed to
            // validateAndSubmit.
            case 10:
                quotationActivity.validateAndSubmit(false);
                return;
            case 11:
                quotationActivity.validateAndSubmit(true);
                return;
            // Cases 12 and 13 both search unusedItems4, showing its rows by CountryName or by
            // Currency, and each answers to a different callback.
            case 12:
                if (quotationActivity.productItems.size() == 0 && !quotationActivity.unusedFlag) {
                    new SearchDialog(quotationActivity, 2131886491, "CountryName", "", "", quotationActivity.unusedItems4, new VehicleCallbacks(this, 10)).show();
                    return;
                }
                return;
            case 13:
                if (quotationActivity.productItems.size() == 0 && !quotationActivity.unusedFlag) {
                    new SearchDialog(quotationActivity, 2131886507, "Currency", "", "", quotationActivity.unusedItems4, new ResultHandler(this, 12)).show();
                    return;
                }
                return;
            case 14:
                if (!quotationActivity.unusedFlag) {
                    new SearchDialog(quotationActivity, 2131886696, "IncoTermName", "", "", quotationActivity.unusedItems8, new SalesCallbackHandler(this, 11)).show();
                    return;
                }
                return;
            // Ports come from portList, shown by LoadingName; the default branch uses the same key
            // over unusedItems9.
            case 15:
                if (!quotationActivity.unusedFlag) {
                    new SearchDialog(quotationActivity, 2131886880, "LoadingName", "", "", quotationActivity.portList, new OrderCallbackHandler(this, 8)).show();
                    return;
                }
                return;
            // Taken by kind 16 and by any other unlisted value.
            default:
                if (!quotationActivity.unusedFlag) {
                    new SearchDialog(quotationActivity, 2131886881, "LoadingName", "", "", quotationActivity.unusedItems9, new VehicleCallbacks(this, 11)).show();
                    return;
                }
                return;
        }
    }
}
