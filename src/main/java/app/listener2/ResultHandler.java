/*
 * Routes many unrelated callbacks through one class that implements eight callback interfaces.
 * Each instance pairs a target object with an int type. Every callback method casts target to the
 * class that its type expects, then updates that object's fields, views or adapter. onSuccess2
 * decodes and trims server text, parses it into lists and fills dialogs, screens or cached
 * settings. The other methods handle errors, retries, resets, dates and picked items. A target
 * that does not match its type fails with a ClassCastException at the cast, so callers must build
 * each handler with the pair its branch expects.
 */
package app.listener2;

import app.data.PaymentModeState;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.widget.BaseAdapter;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.api.ApiClient;
import app.data.DataLoadTask;
import app.data.DocumentLoader;
import app.data.ListCallback;
import app.data.ValuesCallback;
import app.dialog.DialogCallback;
import app.dialog.ErrorDialog;
import app.dialog.ResultCallback;
import app.dialog.SelectionCallback2;
import app.events.EventHub;
import app.listener.FormUtils;
import app.listener.MultiTypeListAdapter;
import app.request.RequestParams;
import app.order.ui.OrderCallback3;
import app.order.ui.OrderDataCallback;
import app.order.ui.OrderEntryFragment;
import app.order.ui.OrderProductFragment;
import app.order.ui.ProductKeypadListener;
import app.order.ui.ProductLineDialog;
import app.order.ui.ProductResultHandler;
import app.order.ui.ProductTypeFragment;
import app.order.ui.TypeListAdapter;
import app.util.AppUtils;
import app.util.DateCallback;
import app.util.StringUtils;
import com.employee.m20.M20_Add_Sample_Order_Activity;
import com.employee.m20.M20_Quotation_activity;
import com.employee.mlkit.ImageToTextActivity;
import com.employee.order.Add_Order_Activity_6;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * Shared callback that dispatches on {@code type} to the screen or helper held in {@code target}.
 */
public final class ResultHandler implements ResultCallback, SelectionCallback2, ListCallback, DialogCallback, DateCallback, app.util.ResultCallback, CompetitorListener, ValuesCallback {
    /**
     * Set once in a constructor. Its concrete class depends on type, so it can be a dialog, a
     * screen holder, a loader or another listener.
     */
    public final Object target;
    /**
     * Selects the branch in every multi-branch callback below. onDateSelected, onValuesReady and
     * onResult(ArrayList) ignore it and always cast target the same way.
     */
    public final int type;

    private void clearSelection() {
    }

    private void clearState() {
    }

    private void dismissAll() {
    }

    private void hideProgress() {
    }

    private void notifyChanged() {
    }

    private void refreshViews() {
    }

    private void resetFlags() {
    }

    private void showLoadFailure(int n, String s) {
    }

    private void showFetchFailure(int n, String s) {
    }

    private void showSyncFailure(int n, String s) {
    }

    private void showQueryFailure(int n, String s) {
    }

    private void showSearchFailure(int n, String s) {
    }

    private void showSaveFailure(int n, String s) {
    }

    private void showRefreshFailure(int n, String s) {
    }

    private void showRequestFailure(int n, String s) {
    }

    private void showUpdateFailure(int n, String s) {
    }

    public ResultHandler(EventHub eventHub) {
        // This constructor fixes the type at 24 and keeps the hub as target, and M_2.j is given
        // the hub before it is stored.
        this.type = 24;
        com.google.android.gms.common.internal.M_2.j(eventHub);
        this.target = eventHub;
    }

    @Override
    public void onError(final int n, final String s) {
        final int type = this.type;
        // Only types 9 and 14 react to an error. These four, and every other type, leave the
        // method without effect.
        if (type == 0 || type == 6 || type == 7 || type == 8) {
            return;
        }
        if (type == 9) {
            final InvoiceListDialog3 invoiceListDialog3 = (InvoiceListDialog3)this.target;
            // The progress bar is hidden first so it does not keep spinning behind the error
            // dialog. Retry then goes through VehicleCallbacks with type 5.
            invoiceListDialog3.progressBar.setVisibility(8);
            new ErrorDialog(invoiceListDialog3.activity, n, s, "Cancel", "Retry", new VehicleCallbacks(this, 5)).show();
            return;
        }
        if (type == 14) {
            final InvoiceListDialog invoiceListDialog = (InvoiceListDialog)this.target;
            final Dialog loader = invoiceListDialog.loader;
            // The loader may not exist or may already be closed. Dismissing only a showing dialog
            // avoids acting on one that is absent or gone.
            if (loader != null && loader.isShowing()) {
                invoiceListDialog.loader.dismissDialog();
            }
            new ErrorDialog(invoiceListDialog.owner, n, s, "Cancel", "Retry", new VehicleCallbacks(this, 14)).show();
        }
    }

    @Override
    public void onSuccess2(String s) {
        final int type = this.type;
        if (type == 0) {
            // Type 0 writes the decoded, trimmed distance into the order dialog's field, but only
            // when FormUtils.logAndCheck accepts the response.
            if (FormUtils.logAndCheck("=", s, "Distance", s)) {
                s = StringUtils.trimText(AppUtils.decodeValue(s));
                Log.e("Distance", "=" + s);
                ((ProductOrderDialog)this.target).distanceField.setText(s);
            }
            return;
        }
        if (type == 6) {
            final ProductEntryDialog productSearchDialog = (ProductEntryDialog)this.target;
            // The in-flight flag is cleared before the results are applied, so a search started
            // later is not blocked by this finished one.
            productSearchDialog.searchInFlight = false;
            Log.e("ProductAuto", "=" + s);
            productSearchDialog.productResults = AppUtils.parseArray(StringUtils.trimText(AppUtils.decodeValue(s)));
            // Each response binds a fresh adapter built from the dialog, which reads the new
            // productResults.
            final BaseAdapter adapter = new MultiTypeListAdapter(productSearchDialog);
            adapter.notifyDataSetChanged();
            productSearchDialog.suggestionList.setAdapter(adapter);
            // The suggestion list is shown only when at least one product came back. An empty
            // result hides it.
            if (productSearchDialog.productResults.size() > 0) {
                productSearchDialog.suggestionList.setVisibility(0);
            }
            else {
                productSearchDialog.suggestionList.setVisibility(8);
            }
            // A query typed while this search was running is marked pending. It is run once now,
            // and the flag is cleared before the call so the same pending query does not run
            // twice.
            if (productSearchDialog.searchPending) {
                productSearchDialog.searchPending = false;
                productSearchDialog.searchProducts();
            }
            return;
        }
        if (type == 7) {
            Log.e("CompetitorResult", "=" + s);
            s = StringUtils.trimText(AppUtils.decodeValue(s));
            final CompetitorDialog competitorListHolder = (CompetitorDialog)this.target;
            // The competitor list is replaced, and the existing adapter is told to redraw rather
            // than a new one being bound.
            competitorListHolder.competitors = AppUtils.parseArray(s);
            Log.e("CompetitorResult", "=" + competitorListHolder.competitors.size());
            competitorListHolder.adapter.notifyDataSetChanged();
            return;
        }
        if (type == 8) {
            RequestParams.logRequest("=", s, "ProDetails");
            final InvoiceListDialog2 invoiceListDialog2 = (InvoiceListDialog2)this.target;
            // The ripple is dismissed before parsing, so it closes whether or not a product
            // matches.
            invoiceListDialog2.session.dismissRipple();
            final String trimText = StringUtils.trimText(AppUtils.decodeValue(s));
            final ArrayList list = RequestParams.parseResponseList("=", trimText, "ProDetails", trimText);
            // Only the first parsed product is used. An empty list means no match and only shows a
            // toast.
            if (list.size() > 0) {
                // The line map at pageIndex is changed in place under "MyProduct" and written back
                // with set, so the list and the dialog share the same map object.
                final HashMap element = (HashMap)invoiceListDialog2.lines.get(invoiceListDialog2.pageIndex);
                element.put("MyProduct", list.get(0));
                invoiceListDialog2.lines.set(invoiceListDialog2.pageIndex, element);
                final HashMap product = (HashMap)invoiceListDialog2.lines.get(invoiceListDialog2.pageIndex);
                final SalesCallbackHandler salesCallbackHandler = new SalesCallbackHandler(invoiceListDialog2, 2);
                final Activity activity = invoiceListDialog2.activity;
                // The edit dialog cannot be closed by an outside touch or the back key, and it has
                // a transparent window background. Its dataMap is first reset and then replaced
                // with the chosen line.
                final ItemEditDialog productDialog = new ItemEditDialog(activity, 2131951909);
                productDialog.listItems = new ArrayList<>();
                productDialog.dataMap = new HashMap<>();
                productDialog.defaultOrderQty = 0.0f;
                productDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                productDialog.setCanceledOnTouchOutside(false);
                productDialog.setCancelable(false);
                productDialog.getWindow().setSoftInputMode(2);
                productDialog.activity = activity;
                productDialog.dataMap = product;
                // SalesCallbackHandler type 2, wrapping the invoice dialog, receives the edit
                // dialog's result.
                productDialog.depoPicker = salesCallbackHandler;
                productDialog.show();
            }
            else {
                AppUtils.showToast(1, invoiceListDialog2.activity, "Material code/Plant code does not match with data");
            }
            return;
        }
        if (type == 9) {
            final InvoiceListDialog3 invoiceListDialog3 = (InvoiceListDialog3)this.target;
            // The progress bar is hidden for any response. A response that fails
            // AppUtils.isSuccess changes nothing else.
            invoiceListDialog3.progressBar.setVisibility(8);
            Log.e("Product", "=" + s);
            if (AppUtils.isSuccess(s)) {
                s = StringUtils.trimText(AppUtils.decodeValue(s));
                Log.e("Product", "=" + s);
                invoiceListDialog3.selectedItems = AppUtils.parseList(s, "");
                // With at least one item the title view is hidden and ProductMatchTask starts.
                // With none the title view is shown and no task starts.
                if (invoiceListDialog3.selectedItems.size() > 0) {
                    invoiceListDialog3.titleView.setVisibility(8);
                    new ProductMatchTask(invoiceListDialog3, 0).start();
                }
                else {
                    invoiceListDialog3.titleView.setVisibility(0);
                }
            }
            return;
        }
        if (type == 14) {
            final InvoiceListDialog invoiceListDialog = (InvoiceListDialog)this.target;
            invoiceListDialog.progressBar.setVisibility(8);
            Log.e("Product", "=" + s);
            if (AppUtils.isSuccess(s)) {
                s = StringUtils.trimText(AppUtils.decodeValue(s));
                Log.e("Product", "=" + s);
                invoiceListDialog.invoices = AppUtils.parseList(s, "");
                // The same flow as type 9, but it fills invoices and starts ProductListTask.
                if (invoiceListDialog.invoices.size() > 0) {
                    invoiceListDialog.titleView.setVisibility(8);
                    new ProductListTask(invoiceListDialog, 0).start();
                }
                else {
                    invoiceListDialog.titleView.setVisibility(0);
                }
            }
            return;
        }
        // Each branch below caches a response under its own settings key, then reads the key back
        // only while the target's items list is empty. A failed response therefore still falls
        // back to the last stored value. Example: on the first success for type 25,
        // "DealerPaymentStatus" is stored, items is empty, and the parsed list goes to the
        // holder's callback. A later call with items filled updates the cache but sends nothing.
        switch (type) {
            // Any type not handled above lands here and is treated as the complaint priority list,
            // with a PaymentModeState target. The check is FormUtils.logAndCheck rather than
            // AppUtils.isSuccess.
            default: {
                if (FormUtils.logAndCheck("=", s, "Priority", s)) {
                    final ApiClient holder = ((PaymentModeState)this.target).holder;
                    holder.putSetting(StringUtils.trimText(AppUtils.decodeValue(s)), "CustomerComplainPriority");
                }
                final PaymentModeState masterLoader = (PaymentModeState)this.target;
                if (masterLoader.items.size() != 0) {
                    break;
                }
                final ApiClient holder1 = masterLoader.holder;
                // The list is parsed from the stored setting, not from the response, so the cache
                // is the single source for the callback.
                s = holder1.getSetting("CustomerComplainPriority");
                masterLoader.items = AppUtils.parseList(s, "");
                ((ListCallback)holder1.callback).onResult2(masterLoader.items);
                break;
            }
            // Type 28 follows the same pattern for the expense bill type key.
            case 28: {
                if (AppUtils.isSuccess(s)) {
                    final ApiClient holder2 = ((PaymentModeState)this.target).holder;
                    holder2.putSetting(s = StringUtils.trimText(AppUtils.decodeValue(s)), "ExpenseBillType");
                }
                final PaymentModeState masterLoader2 = (PaymentModeState)this.target;
                if (masterLoader2.items.size() != 0) {
                    break;
                }
                final ApiClient holder3 = masterLoader2.holder;
                final String setting = holder3.getSetting("ExpenseBillType");
                masterLoader2.items = AppUtils.parseList(setting, "");
                ((ListCallback)holder3.callback).onResult2(masterLoader2.items);
                break;
            }
            // Type 27 targets a DocumentLoader and parses with parseArray instead of parseList.
            case 27: {
                if (FormUtils.logAndCheck("=", s, "CITYLISTWITHPARTY", s)) {
                    final ApiClient api = ((DocumentLoader)this.target).api;
                    api.putSetting(s = StringUtils.trimText(AppUtils.decodeValue(s)), "GETCITYLISTWITHPARTYCOUNTER");
                }
                final DocumentLoader documentLoader = (DocumentLoader)this.target;
                if (documentLoader.items.size() != 0) {
                    break;
                }
                final ApiClient api2 = documentLoader.api;
                final String setting2 = api2.getSetting("GETCITYLISTWITHPARTYCOUNTER");
                documentLoader.items = AppUtils.parseArray(setting2);
                ((ListCallback)api2.callback).onResult2(documentLoader.items);
                break;
            }
            // Type 26 targets a DataLoadTask, whose ApiClient is held in owner, and caches the
            // year list.
            case 26: {
                if (AppUtils.isSuccess(s)) {
                    final ApiClient owner = ((DataLoadTask)this.target).owner;
                    owner.putSetting(s = StringUtils.trimText(AppUtils.decodeValue(s)), "GETYEAR");
                }
                final DataLoadTask dataLoadTask = (DataLoadTask)this.target;
                if (dataLoadTask.items.size() != 0) {
                    break;
                }
                final ApiClient owner2 = dataLoadTask.owner;
                final String setting3 = owner2.getSetting("GETYEAR");
                dataLoadTask.items = AppUtils.parseArray(setting3);
                ((ListCallback)owner2.callback).onResult2(dataLoadTask.items);
                break;
            }
            // Type 25 follows the pattern for the dealer payment status key.
            case 25: {
                if (AppUtils.isSuccess(s)) {
                    final ApiClient holder4 = ((PaymentModeState)this.target).holder;
                    holder4.putSetting(s = StringUtils.trimText(AppUtils.decodeValue(s)), "DealerPaymentStatus");
                }
                final PaymentModeState masterLoader3 = (PaymentModeState)this.target;
                if (masterLoader3.items.size() != 0) {
                    break;
                }
                final ApiClient holder5 = masterLoader3.holder;
                final String setting4 = holder5.getSetting("DealerPaymentStatus");
                masterLoader3.items = AppUtils.parseList(setting4, "");
                ((ListCallback)holder5.callback).onResult2(masterLoader3.items);
                break;
            }
        }
    }

    @Override
    public void onDateSelected(final Date date) {
        // The target is always a DialogClickListener, whatever the type.
        final DialogClickListener dialogClickListener = (DialogClickListener)this.target;
        // The same formatted string goes to the visible field and to "MyReqOn" in initialProduct,
        // so what is shown and what is stored agree.
        dialogClickListener.dialog.reqOnInput.setText(AppUtils.formatDate(date));
        dialogClickListener.dialog.initialProduct.put("MyReqOn", AppUtils.formatDate(date));
    }

    /**
     * Type 3 resubmits the sample order, type 18 resubmits through the fragment, and type 21
     * reloads the owner's products. Every other type must hold an OrderDataCallback, which is
     * refreshed.
     */
    @Override
    public void onRetry() {
        final int type = this.type;
        if (type != 3) {
            if (type != 18) {
                if (type != 21) {
                    ((OrderDataCallback)this.target).activity.refresh();
                }
                else {
                    ((ProductResultHandler)this.target).owner.loadProducts();
                }
            }
            else {
                ((OrderCallback3)this.target).fragment.submitOrder();
            }
        }
        else {
            ((ReceiptCallback)this.target).activity.submitOrder();
        }
    }

    /**
     * Types 1, 10, 11 and 12 ignore a reset. Every other type must hold a ProductKeypadListener.
     */
    @Override
    public void onCancel() {
        final int type = this.type;
        if (type == 1 || type == 10 || type == 11 || type == 12) {
            return;
        }
        final ProductKeypadListener productKeypadListener = (ProductKeypadListener)this.target;
        ((Add_Order_Activity_6)productKeypadListener.owner.requireActivity()).productFilter = new HashMap<>();
        final OrderProductFragment owner = productKeypadListener.owner;
        // Paging restarts at page 1 with hasMore set before the header update and reload, so the
        // cleared filter loads from the first page.
        owner.currentPage = 1;
        owner.hasMore = true;
        owner.updateHeader();
        productKeypadListener.owner.loadProducts();
    }

    @Override
    public void onValuesReady(final String s, final String s2, final String s3, final String s4, final String s5, final String s6, final String s7, final String s8) {
        // The target is a SalesCallbackHandler, whose own target must be an ImageToTextActivity.
        final SalesCallbackHandler salesCallbackHandler = (SalesCallbackHandler)this.target;
        // The text shown is the result of three nested RequestParams.replaceAll calls. They are
        // fed s first, then s3, s5 and s7 in turn, each with a newline.
        final String replaceAll = RequestParams.replaceAll(RequestParams.replaceAll(RequestParams.replaceAll(s, "\n", s3), "\n", s5), "\n", s7);
        ((ImageToTextActivity)salesCallbackHandler.target).resultText.setText(replaceAll);
    }

    @Override
    public void onDismiss4() {
    }

    /**
     * Type 1 is the sample order's dealer type, 11 is unit type, 10 is truck size and 12 is currency. Currency reads
     * the "Currency" key rather than "Text". Every other type applies the map as the product
     * filter and reloads from page 1, as in onReset.
     */
    @Override
    public void onResult(final HashMap map) {
        final int type = this.type;
        if (type != 1) {
            if (type == 11) {
                final M20_Quotation_activity quotationActivity = ((QuotationClickListener)this.target).activity;
                // The picked map is kept as selectedUnit, and its "Text" value is shown in the
                // unit field.
                quotationActivity.selectedUnit = map;
                FormUtils.setTextFromMap(quotationActivity.unitTypeInput, "Text", map);
                return;
            }
            if (type != 12) {
                if (type == 10) {
                    final QuotationClickListener quotationHolder = (QuotationClickListener)this.target;
                    quotationHolder.activity.selectedTruckSize = map;
                    FormUtils.setTextFromMap(quotationHolder.activity.truckSizeInput, "Text", map);
                    return;
                }
                final ProductKeypadListener productKeypadListener = (ProductKeypadListener)this.target;
                ((Add_Order_Activity_6)productKeypadListener.owner.requireActivity()).productFilter = map;
                final OrderProductFragment owner = productKeypadListener.owner;
                owner.currentPage = 1;
                owner.hasMore = true;
                owner.updateHeader();
                productKeypadListener.owner.loadProducts();
            }
            else {
                FormUtils.setTextFromMap(((QuotationClickListener)this.target).activity.currencyInput, "Currency", map);
            }
        }
        else {
            final OrderClickListener orderClickListener = (OrderClickListener)this.target;
            final M20_Add_Sample_Order_Activity activity = orderClickListener.activity;
            // The map is kept as selectedStatus, and its "Text" value is shown in the sample type
            // field.
            activity.selectedStatus = map;
            FormUtils.setTextFromMap(activity.sampleTypeInput, "Text", map);
            // A new dealer type invalidates the chosen product and unit. They are cleared and
            // their inputs hidden until picked again.
            orderClickListener.activity.selectedProduct = new HashMap<>();
            orderClickListener.activity.selectedUnit = new HashMap<>();
            orderClickListener.activity.productInput.setText("");
            // The sample order screen has no unit, product and quantity views to clear and hide
            // (its layout names none), so these steps are left out:
            // unitInput.setText(""); productLayout, unitLayout, quantityLayout set GONE.
            // Order lines are replaced only when some exist. A fresh adapter is bound because the
            // list object itself changes.
            if (orderClickListener.activity.orderItemList.size() > 0) {
                orderClickListener.activity.orderItemList = new ArrayList<>();
                final SampleOrderAdapter sampleOrderAdapter = new SampleOrderAdapter(orderClickListener.activity, 3);
                orderClickListener.activity.orderItemListView.setAdapter(sampleOrderAdapter);
            }
        }
    }

    @Override
    public void onResult2(final ArrayList list) {
        final int type = this.type;
        if (type == 2) {
            ((M20_Add_Sample_Order_Activity)this.target).tempGroups = list;
            return;
        }
        if (type == 17) {
            final ProductTypeFragment productTypeFragment = (ProductTypeFragment)this.target;
            // The progress dialog is dismissed before the list is built.
            productTypeFragment.progressDialog.dismissDialog();
            int n = 0;
            // The counts are summed to give the "ALL" entry's total. Example: two types with
            // NoOfProducts 3 and 5 give an "ALL" count of 8.
            for (int i = 0; i < list.size(); ++i) {
                n += StringUtils.toInt(((HashMap)list.get(i)).get("NoOfProducts"));
            }
            // The list is rebuilt with "ALL" first, with ID 0 and marked selected. It also becomes
            // the current productType, so the first load covers every type.
            productTypeFragment.productTypes = new ArrayList<>();
            final HashMap p3 = new HashMap();
            p3.put("ProductTypeID", 0);
            p3.put("Typename", "ALL");
            p3.put("IsSelect", true);
            p3.put("NoOfProducts", n);
            productTypeFragment.productTypes.add(p3);
            productTypeFragment.productType = p3;
            productTypeFragment.productTypes.addAll(list);
            final TypeListAdapter adapter = new TypeListAdapter(productTypeFragment, 0);
            final Context context = productTypeFragment.requireActivity();
            // The type list is laid out horizontally before products are loaded.
            final LinearLayoutManager layout = new LinearLayoutManager(context, 0, false);
            productTypeFragment.recyclerView.setLayoutManager(layout);
            productTypeFragment.recyclerView.setAdapter(adapter);
            productTypeFragment.loadProducts();
        }
        else if (type != 19) {
            // Any type other than 2, 17 and 19 casts to ProductLineDialog. The list is always
            // stored, but an empty list leaves the earlier discount choice in place.
            final ProductLineDialog productLineDialog = (ProductLineDialog)this.target;
            productLineDialog.searchResults = list;
            if (list.size() > 0) {
                productLineDialog.discountTypeData = (HashMap)productLineDialog.searchResults.get(0);
                HashMap selectedProduct = productLineDialog.selectedProduct;
                // The first entry's ID and Text are copied into the selected product as its
                // discount type ID and name.
                FormUtils.copyValue(productLineDialog.discountTypeData, "ID", selectedProduct, "MyDiscountTypeID");
                selectedProduct = productLineDialog.selectedProduct;
                FormUtils.copyValue(productLineDialog.discountTypeData, "Text", selectedProduct, "MyDiscountTypeName");
            }
        }
        else {
            // Type 19 stores the list, and when it is not empty it takes the first entry as
            // orderType and shows its "VALUE" in dateEdit.
            final OrderEntryFragment orderEntryFragment = (OrderEntryFragment)this.target;
            orderEntryFragment.pendingItems = list;
            if (list.size() > 0) {
                orderEntryFragment.orderType = (HashMap)orderEntryFragment.pendingItems.get(0);
                FormUtils.setTextFromMap(orderEntryFragment.dateEdit, "VALUE", orderEntryFragment.orderType);
            }
        }
    }

    @Override
    public void onResult(final ArrayList list) {
        // The target is always an ItemActionClickListener, whose adapter must be a
        // QuotationAdapter.
        final ItemActionClickListener competitorPickHandler = (ItemActionClickListener)this.target;
        // The picked competitor list is stored under "MyCompetitor" in the quotation item at the
        // clicked position. The item is written back and the adapter is notified to redraw.
        final HashMap element = (HashMap)((QuotationAdapter)competitorPickHandler.adapter).activity.productItems.get(competitorPickHandler.position);
        element.put("MyCompetitor", list);
        ((QuotationAdapter)competitorPickHandler.adapter).activity.productItems.set(competitorPickHandler.position, element);
        ((QuotationAdapter)competitorPickHandler.adapter).notifyDataSetChanged();
    }

    /**
     * The general constructor used by every type except 24.
     */
    public ResultHandler(Object target, int type) {
        this.type = type;
        this.target = target;
    }
}
