/*
 * Routes callbacks from many listener interfaces to screen-specific handling, using the integer
 * kind to pick a branch and the target object as the screen, dialog or helper that branch works
 * on. Each method switches on kind, casts target to the type that kind expects, and writes the
 * received map, list, date or response into that object's fields and views. Network responses are
 * checked, cleaned and cached through ApiClient, and parsed lists are fed back through
 * ListCallback.onResult2. The only shared state is the two final fields set at construction, so
 * the caller must pair each kind with a matching target.
 */
package app.listener2;

import app.data.PaymentModeState;

import android.app.Dialog;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.employee.R;
import com.employee.m20.M20_Quotation_List_Activity;
import com.employee.m20.M20_Quotation_activity;
import com.employee.m20.M20_Sample_List_Activity;
import com.employee.order.Add_Order_Activity_6;
import com.google.android.gms.internal.maps.zza;
import com.google.android.gms.internal.maps.zzag;
import com.google.android.gms.internal.maps.zzah;
import com.google.android.gms.internal.maps.zzc;

import app.api.ApiClient;
import app.common.CloseTask;
import app.request.RequestParams;
import app.data.DataLoadTask;
import app.data.ListCallback;
import app.dialog.DialogCallback;
import app.dialog.ErrorDialog;
import app.dialog.ResultCallback;
import app.dialog.SelectionCallback2;
import app.error.WrappedException;
import app.listener.FormUtils;
import app.log.Logger2;
import app.maps.binder.MapsBinderProxyA;
import app.maps.model.MapMarkerItem;
import app.maps.model.MapMarkerOptions;
import app.maps.model.MapTileItem;
import app.net.NetTask;
import app.order.ui.DealerDetailsCallback;
import app.order.ui.DealerRequestCallback;
import app.order.ui.OrderActionClickListener;
import app.order.ui.OrderClickListener;
import app.order.ui.OrderDialogClickListener;
import app.order.ui.OrderEntryFragment;
import app.order.ui.OrderProductFragment;
import app.order.ui.OrderResponseHandler;
import app.order.ui.ProductKeypadListener;
import app.order.ui.ProductLineDialog;
import app.order.ui.TypeListAdapter;
import app.remote.RemoteObjectHandle;
import app.runner.CloseableSink;
import app.stream.CloseableSource;
import app.stream.SinkDispatcher;
import app.util.AppUtils;
import app.util.DateCallback;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class VehicleCallbacks implements ListCallback, ResultCallback, app.util.ResultCallback, DialogCallback, SelectionCallback2, MapResultListener, DateCallback, CloseableSink {
    /**
     * Receiver of every callback; each branch casts it to the type its kind expects, so pairing a
     * kind with the wrong target ends in a ClassCastException only when that callback fires.
     */
    public final Object target;
    /**
     * Selects the branch in each switch below; a value with no case of its own falls to that
     * method's default branch, while onSuccess and accept2 ignore it entirely and onDismiss4 does
     * nothing for any value.
     */
    public final int kind;

    private void clearJ() {
    }

    private void clearO() {
    }

    private void clearK() {
    }

    private void clearL() {
    }

    private void resetM(final int n, final String s) {
    }

    private void resetN(final int n, final String s) {
    }

    private void clearV() {
    }

    private void clearU() {
    }

    private void clearT() {
    }

    private void clearS() {
    }

    private void clearR() {
    }

    private void clearQ() {
    }

    private void clearP() {
    }

    /**
     * Stores both values unchanged with no validation, so a mismatched kind and target only shows
     * up when the first callback arrives.
     */
    public VehicleCallbacks(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Every kind takes the same path: the throwable is logged under a fixed tag and message, and
     * no screen state changes.
     */
    @Override
    public void onFailure(final Throwable ex) {
        switch (this.kind) {
            default: {
                Logger2.error("SurfaceProcessorNode", "Downstream node failed to provide Surface.", ex);
            }
        }
    }

    /**
     * Only kinds 2 and 22 react to a failed request; each first stops its own progress indication
     * and then offers an error dialog whose Retry comes back through an OrderCallbackHandler
     * wrapping this object.
     */
    @Override
    public void onError(final int n, final String s) {
        switch (this.kind) {
            case 2: {
                final InvoiceListDialog2 invoiceListDialog2 = (InvoiceListDialog2) this.target;
                invoiceListDialog2.progressBar.setVisibility(8);
                // Retry is routed through an OrderCallbackHandler of kind 1.
                new ErrorDialog(invoiceListDialog2.activity, n, s, "Cancel", "Retry", new OrderCallbackHandler(this, 1)).show();
                return;
            }
            case 22: {
                final ProductLineDialog productLineDialog = (ProductLineDialog) this.target;
                // Cleared here, as on the success path in onSuccess2, so the dialog stops counting
                // as loading once its request has ended.
                productLineDialog.isLoading = false;
                // The loader may be null or already hidden, so it is dismissed only when it exists
                // and is still showing.
                if (productLineDialog.loader != null && productLineDialog.loader.isShowing()) {
                    productLineDialog.loader.dismissProgress();
                }
                // Retry is routed through an OrderCallbackHandler of kind 21.
                new ErrorDialog(productLineDialog.activity, n, s, "Cancel", "Retry", new OrderCallbackHandler(this, 21)).show();
                return;
            }
            default:
                return;
        }
    }

    /**
     * Each kind keeps the picked row's map on the owning screen and copies its display fields into
     * that screen's inputs; the default branch, taken by any kind other than 1, 10, 11, 20, 6 and
     * 18, treats the map as a scheme for a ProductLineDialog.
     */
    @Override
    public void onResult(final HashMap hashMap) {
        switch (this.kind) {
            case 1: {
                final DialogClickListener dialogClickListener = (DialogClickListener) this.target;
                // The chosen text is both shown in the quantity-type input and stored as MyQtyType
                // in initialProduct, and the row's ID follows into MyQtyTypeID, so both keys
                // describe the same choice.
                FormUtils.setTextFromMap(dialogClickListener.dialog.qtyTypeInput, "Text", hashMap);
                FormUtils.copyValue(hashMap, "Text", dialogClickListener.dialog.initialProduct, "MyQtyType");
                final HashMap requestParams = dialogClickListener.dialog.initialProduct;
                final StringBuilder sb = new StringBuilder();
                sb.append("");
                RequestParams.putValue("ID", "MyQtyTypeID", sb, hashMap, requestParams);
                return;
            }
            case 10: {
                final QuotationClickListener quotationHolder = (QuotationClickListener) this.target;
                final M20_Quotation_activity activity = quotationHolder.activity;
                // The map is stored before the views are filled because the currency line reads it
                // back from selectedCountry rather than from the argument.
                activity.selectedCountry = hashMap;
                FormUtils.setTextFromMap(activity.countryInput, "CountryName", hashMap);
                final M20_Quotation_activity activity2 = quotationHolder.activity;
                FormUtils.setTextFromMap(activity2.currencyInput, "Currency", activity2.selectedCountry);
                // Runs last, after the country and its currency are already in place on the
                // activity.
                quotationHolder.activity.refreshPortsForCountry();
                return;
            }
            case 11: {
                final M20_Quotation_activity activity3 = ((QuotationClickListener) this.target).quotationActivity;
                // Only the unloading port changes here; its label comes from the LoadingName key
                // of the picked map.
                activity3.selectedUnloadingPort = hashMap;
                FormUtils.setTextFromMap(activity3.unloadingPortInput, "LoadingName", hashMap);
                return;
            }
            case 20: {
                final ProductKeypadListener productKeypadListener = (ProductKeypadListener) this.target;
                ((Add_Order_Activity_6) productKeypadListener.owner.requireActivity()).resultMap = hashMap;
                final OrderProductFragment owner = productKeypadListener.owner;
                // Paging restarts at page 1 with more pages assumed, so the load below begins
                // again from the first page under the new filter.
                owner.currentPage = 1;
                owner.hasMore = true;
                owner.updateHeader();
                productKeypadListener.owner.loadProducts();
                return;
            }
            case 6: {
                final QuotationClickListener quotationHolder2 = (QuotationClickListener) this.target;
                final M20_Quotation_activity activity4 = quotationHolder2.activity;
                // Title goes to the payment type input and Description to the default terms input,
                // both read from the same stored map.
                activity4.selectedPaymentTerms = hashMap;
                FormUtils.setTextFromMap(activity4.paymentTypeInput, "Title", hashMap);
                final M20_Quotation_activity activity5 = quotationHolder2.activity;
                FormUtils.setTextFromMap(activity5.defaultPaymentTermsInput, "Description", activity5.selectedPaymentTerms);
                return;
            }
            case 18: {
                final OrderEntryFragment fragment = ((OrderActionClickListener) this.target).fragment;
                // The map is kept as the fragment's orderType while its VALUE text is shown in the
                // dateEdit view.
                fragment.orderType = hashMap;
                FormUtils.setTextFromMap(fragment.dateEdit, "VALUE", hashMap);
                return;
            }
            default: {
                final ProductLineDialog productLineDialog = ((OrderDialogClickListener) this.target).owner;
                productLineDialog.selectedScheme = hashMap;
                FormUtils.setTextFromMap(productLineDialog.schemeInput, "SchemeName", hashMap);
                return;
            }
        }
    }

    @Override
    public void onDismiss4() {
        switch (this.kind) {
        }
    }

    /**
     * Kind 8 treats the pick as a valid-till date and checks it; every other kind just writes the
     * formatted date into the OrderClickListener activity's dateInput.
     */
    @Override
    public void onDateSelected(final Date time) {
        switch (this.kind) {
            default: {
                ((OrderClickListener) this.target).activity.dateInput.setText(AppUtils.formatDate(time));
                return;
            }
            case 8: {
                final QuotationClickListener quotationHolder = (QuotationClickListener) this.target;
                // The check runs only when a quotation date has been entered; with that field
                // empty any pick is accepted.
                if (!FormUtils.isTextEqual(quotationHolder.activity.quotationDateInput, "")) {
                    final Date quotationDate = AppUtils.parseDate(quotationHolder.activity.quotationDateInput.getText().toString());
                    // Compares epoch milliseconds: a pick of 1000 against a quotation date of 2000
                    // shows the toast and leaves validTillInput unchanged, while an equal value
                    // passes.
                    if (time.getTime() < quotationDate.getTime()) {
                        AppUtils.showToast(1, quotationHolder.activity.getApplicationContext(), quotationHolder.activity.getResources().getString(R.string.valid_till_date_should_be_greater_than_to_quotation_date));
                        return;
                    }
                }
                quotationHolder.activity.validTillInput.setText(AppUtils.formatDate(time));
                return;
            }
        }
    }

    /**
     * Receives a parsed list and hands it to the screen chosen by kind; kinds 4 and 13 only store
     * it as filter data, the others also update views.
     */
    @Override
    public void onResult2(final ArrayList list) {
        switch (this.kind) {
            case 19: {
                // An empty list leaves fileName exactly as it was.
                if (list.size() > 0) {
                    final String websiteUrl = StringUtils.asString(((HashMap) list.get(0)).get("WebsiteURL"));
                    final OrderEntryFragment fragment = (OrderEntryFragment) this.target;
                    fragment.fileName = websiteUrl;
                    Log.e("sReportURL", "=" + fragment.fileName);
                    // The result is the first row's WebsiteURL, a fixed report path, the
                    // EmployeeID preference and a trailing oid parameter name with nothing after
                    // it.
                    final Object employeeId = AppUtils.getPreference(fragment.requireActivity(), "EmployeeID");
                    final StringBuilder sb = new StringBuilder();
                    sb.append(fragment.fileName);
                    sb.append("/Arpt/FrmSingleOrder.aspx?empid=");
                    sb.append(employeeId);
                    sb.append("&oid=");
                    fragment.fileName = sb.toString();
                }
                return;
            }
            case 0: {
                final ProductEntryDialog customerGroupDialog = (ProductEntryDialog) this.target;
                // The whole list is kept even when nothing is prefilled below.
                customerGroupDialog.productList = list;
                // Prefills from the first row only while the input is still empty, so a value
                // already there is never overwritten; an empty list skips this step.
                if (list.size() > 0 && FormUtils.isTextEqual(customerGroupDialog.mainAppInput, "")) {
                    FormUtils.setTextFromMap(customerGroupDialog.mainAppInput, "CustomerGroupName", (HashMap) customerGroupDialog.productList.get(0));
                    // Name and ID of that first row are copied into initialProduct as MyMainApp
                    // and MyMainAppID so the stored product matches what the input shows.
                    final HashMap groupParams = customerGroupDialog.initialProduct;
                    FormUtils.copyValue((HashMap) customerGroupDialog.productList.get(0), "CustomerGroupName", groupParams, "MyMainApp");
                    final HashMap groupParams2 = customerGroupDialog.initialProduct;
                    final StringBuilder sb2 = new StringBuilder();
                    sb2.append("");
                    RequestParams.putValue("SAPCustomerGroupID", "MyMainAppID", sb2, (HashMap) customerGroupDialog.productList.get(0), groupParams2);
                }
                return;
            }
            case 4: {
                ((M20_Quotation_List_Activity) this.target).filterOptions = list;
                return;
            }
            case 13: {
                ((M20_Sample_List_Activity) this.target).filterItems = list;
                return;
            }
            default: {
                final OrderProductFragment fragment2 = (OrderProductFragment) this.target;
                final Dialog progressDialog = fragment2.progressDialog;
                if (progressDialog != null && progressDialog.isShowing()) {
                    fragment2.progressDialog.dismissProgress();
                }
                // Sums NoOfProducts over all types, e.g. rows holding 3 and 5 give 8, so the
                // synthetic ALL entry carries the total count.
                int totalProducts = 0;
                for (int index = 0; index < list.size(); index++) {
                    totalProducts += StringUtils.toInt(((HashMap) list.get(index)).get("NoOfProducts"));
                }
                // The list is rebuilt on each call with the ALL entry first and marked selected,
                // followed by the received types in their original order.
                fragment2.filteredItems = new ArrayList();
                final HashMap<String, Object> productType = new HashMap<String, Object>();
                productType.put("ProductTypeID", 0);
                productType.put("Typename", "ALL");
                productType.put("IsSelect", true);
                productType.put("NoOfProducts", totalProducts);
                fragment2.filteredItems.add(productType);
                // ALL, with ProductTypeID 0, becomes the current product type.
                fragment2.productType = productType;
                fragment2.filteredItems.addAll(list);
                final TypeListAdapter adapter = new TypeListAdapter(fragment2, 1);
                // Orientation 0 lays the type list out horizontally and not reversed.
                final LinearLayoutManager layoutManager = new LinearLayoutManager(fragment2.requireActivity(), 0, false);
                fragment2.productList.setLayoutManager(layoutManager);
                fragment2.productList.setAdapter(adapter);
                // Simulates a tap on the search icon so its click handling runs once the type list
                // is in place.
                fragment2.searchIcon.performClick();
                return;
            }
        }
    }

    /**
     * Kinds 11 and 10 fall through to 6, so all three do nothing; any other kind finishes the host
     * activity when its resultMap is empty and leaves it open otherwise.
     */
    @Override
    public void onCancel() {
        switch (this.kind) {
            case 11: {
            }
            case 10: {
            }
            case 6: {
                break;
            }
            default: {
                final ProductKeypadListener productKeypadListener = (ProductKeypadListener) this.target;
                if (((Add_Order_Activity_6) productKeypadListener.owner.requireActivity()).resultMap.isEmpty()) {
                    productKeypadListener.owner.requireActivity().finish();
                }
            }
        }
    }

    /**
     * Each kind re-runs the request of its own screen; kinds 14 and 5 reach their dialog through a
     * ResultHandler's target field, and the default branch reloads the DealerRequestCallback's
     * dialog at the position it stored.
     */
    @Override
    public void onRetry() {
        switch (this.kind) {
            case 17: {
                ((OrderResponseHandler) this.target).fragment.submitOrder();
                return;
            }
            case 14: {
                ((InvoiceListDialog) ((ResultHandler) this.target).target).loadInvoices();
                return;
            }
            case 24: {
                ((DealerDetailsCallback) this.target).activity.loadData();
                return;
            }
            case 12: {
                ((SampleListCallback) this.target).activity.loadData();
                return;
            }
            case 5: {
                ((InvoiceListDialog3) ((ResultHandler) this.target).target).loadInvoices();
                return;
            }
            case 3: {
                ((QuotationShareCallback) this.target).listActivity.loadData();
                return;
            }
            case 9: {
                ((QuotationCallback2) this.target).activity.reloadData();
                return;
            }
            default: {
                final DealerRequestCallback dealerRequestCallback = (DealerRequestCallback) this.target;
                dealerRequestCallback.dialog.reload(dealerRequestCallback.position);
                return;
            }
        }
    }

    /**
     * Ignores kind: the map is always handled as a product picked for the QuotationClickListener's
     * quotation activity.
     */
    @Override
    public void accept2(final HashMap hashMap) {
        final StringBuilder sb = new StringBuilder();
        sb.append("=");
        RequestParams.logValue("selectedProduct22", sb, hashMap);
        final QuotationClickListener quotationHolder = (QuotationClickListener) this.target;
        // The product is appended on every call, so the list grows by one each time, duplicates
        // included.
        quotationHolder.activity.productItems.add(hashMap);
        if (quotationHolder.activity.productItems.size() > 0) {
            quotationHolder.activity.extraList.setVisibility(0);
            // A new adapter is created and attached on each call rather than notifying the one
            // already in place.
            quotationHolder.activity.listAdapter = new QuotationAdapter(quotationHolder.activity, 1);
            quotationHolder.activity.extraList.setAdapter(quotationHolder.activity.listAdapter);
        }
        else {
            quotationHolder.activity.extraList.setVisibility(8);
        }
        // Once the quotation holds products, the commission and ship-to inputs stop taking focus
        // and the add-product text is shown; with none they become editable again and that text is
        // hidden.
        if (quotationHolder.activity.productItems.size() == 0) {
            quotationHolder.activity.commissionInput.setFocusable(true);
            quotationHolder.activity.commissionInput.setFocusableInTouchMode(true);
            quotationHolder.activity.shipToSearchInput.setFocusable(true);
            quotationHolder.activity.shipToSearchInput.setFocusableInTouchMode(true);
            quotationHolder.activity.addProductText.setVisibility(8);
        }
        else {
            quotationHolder.activity.commissionInput.setFocusable(false);
            quotationHolder.activity.commissionInput.setFocusableInTouchMode(false);
            quotationHolder.activity.shipToSearchInput.setFocusable(false);
            quotationHolder.activity.shipToSearchInput.setFocusableInTouchMode(false);
            quotationHolder.activity.addProductText.setVisibility(0);
        }
    }

    /**
     * Ignores kind; target must be an ApiClient whose payload is a SinkDispatcher.
     */
    @Override
    public void onSuccess(final Object o) {
        final CloseableSource closeableSource = (CloseableSource) o;
        // Dereferences the source up front, so a null result throws a NullPointerException before
        // the dispatcher is touched.
        closeableSource.getClass();
        final ApiClient apiClient = (ApiClient) this.target;
        final SinkDispatcher dispatcher = (SinkDispatcher) apiClient.payload;
        // A source that arrives after shutdown is closed right away
        if (dispatcher.closed.get()) {
            closeableSource.close();
        }
        else {
            // Otherwise the source is handed to the dispatcher together with a CloseTask for the
            // same source.
            dispatcher.dispatch(new NetTask(11, dispatcher, closeableSource), new CloseTask(closeableSource, 6));
        }
    }

    /**
     * Handles a raw response string per kind; the default branch, written before case 2, is still
     * taken only for kinds other than 28, 22 and 2, because Java matches cases by value, not by
     * position.
     */
    @Override
    public void onSuccess2(final String s) {
        switch (this.kind) {
            case 28: {
                final boolean isValid = AppUtils.isValidResponse(s);
                final DataLoadTask dataLoadTask = (DataLoadTask) this.target;
                // Only a valid response refreshes the cache; an invalid one leaves older cached
                // data in place.
                if (isValid) {
                    final String data = StringUtils.clean(AppUtils.getResponseData(s));
                    dataLoadTask.owner.saveCache(data, "GETLEDGERURL");
                }
                // The callback fires only while nothing has been delivered yet: with items already
                // filled, a later response just updates the cache. Delivery reads back from the
                // cache, so an invalid first response still serves earlier cached data.
                if (dataLoadTask.items.size() == 0) {
                    final ApiClient apiClient = dataLoadTask.owner;
                    final ArrayList list = dataLoadTask.items = AppUtils.parseList(apiClient.getCache("GETLEDGERURL"));
                    ((ListCallback) apiClient.callback).onResult2(list);
                }
                return;
            }
            case 22: {
                final ProductLineDialog productLineDialog = (ProductLineDialog) this.target;
                if (productLineDialog.loader != null && productLineDialog.loader.isShowing()) {
                    productLineDialog.loader.dismissProgress();
                }
                // The price is updated only when the response passes this check; otherwise the
                // dialog keeps its current price.
                if (FormUtils.logAndCheck("=", s, "Price", s)) {
                    final String data = StringUtils.clean(AppUtils.getResponseData(s));
                    Log.e("PriceData", "=" + data);
                    try {
                        final JSONObject jsonObject = new JSONObject(data);
                        if (jsonObject.has("Price")) {
                            final float price = StringUtils.toFloat(jsonObject.getString("Price"));
                            // The same parsed value is stored as both Price and FINAL_PRICE, shown
                            // formatted, and focus moves to the quantity input.
                            productLineDialog.selectedProduct.put("Price", price);
                            productLineDialog.selectedProduct.put("FINAL_PRICE", price);
                            productLineDialog.priceInput.setText(StringUtils.formatter.format(price));
                            productLineDialog.quantityInput.requestFocus();
                        }
                    }
                    catch (JSONException ex) {}
                }
                // Reached on every path through this branch, so the dialog stops counting as
                // loading once any response arrives.
                productLineDialog.isLoading = false;
                return;
            }
            default: {
                final boolean logAndCheck = FormUtils.logAndCheck("=", s, "FOLLOWUPTYPE", s);
                final PaymentModeState masterLoader = (PaymentModeState) this.target;
                if (logAndCheck) {
                    final String data = StringUtils.clean(AppUtils.getResponseData(s));
                    masterLoader.holder.saveCache(data, "GETFOLLOWUPTYPE");
                }
                // Same first-delivery rule as kind 28, keyed on GETFOLLOWUPTYPE and the
                // PaymentModeState's holder.
                if (masterLoader.items.size() == 0) {
                    final ApiClient apiClient2 = masterLoader.holder;
                    final ArrayList list = masterLoader.items = AppUtils.parseList(apiClient2.getCache("GETFOLLOWUPTYPE"));
                    ((ListCallback) apiClient2.callback).onResult2(list);
                }
                return;
            }
            case 2: {
                final InvoiceListDialog2 invoiceListDialog2 = (InvoiceListDialog2) this.target;
                invoiceListDialog2.progressBar.setVisibility(8);
                Log.e("Product", "=" + s);
                // An invalid response only hides the progress bar; the previous lines stay as they
                // were.
                if (AppUtils.isValidResponse(s)) {
                    final String data = StringUtils.clean(AppUtils.getResponseData(s));
                    Log.e("Product", "=" + data);
                    invoiceListDialog2.lines = AppUtils.parseJsonList(data, "");
                    // With lines, the empty-state title is hidden and a CartRefreshTask of kind 0
                    // starts loading; an empty result shows the title instead.
                    if (invoiceListDialog2.lines.size() > 0) {
                        invoiceListDialog2.titleView.setVisibility(8);
                        new CartRefreshTask(invoiceListDialog2, 0).load();
                    }
                    else {
                        invoiceListDialog2.titleView.setVisibility(0);
                    }
                }
                return;
            }
        }
    }
}
