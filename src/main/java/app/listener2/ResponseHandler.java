/*
 * Routes the replies of several asynchronous calls back to the object that started them. Through
 * app.util.ResultCallback it finishes dealer searches for kinds 0, 2, 3, 4 and the rest, and the
 * price fetch of ProductOrderDialog for kind 1. Each search reply clears the busy flag, fills the
 * screen's result list and may replay one queued search. Through ResultSink it builds a
 * comma-separated list of numbers. Through app.core.ResultCallback it forwards to another callback
 * and uses useFirst to decide whether later closes happen locally.
 */
package app.listener2;

import android.app.Dialog;
import android.util.Log;
import android.widget.AbsListView;

import app.request.RequestParams;
import app.util.AppUtils;
import app.util.ResultCallback;
import app.util.StringUtils;
import app.visitor.ItemVisitor;
import app.visitor.ResultSink;
import app.core.ExceptionLogger;
import app.core.ResourceHandle;

import com.employee.m20.M20_Add_Order_Activity;
import com.employee.m20.M20_Add_Sample_Order_Activity;
import com.employee.m20.M20_Quotation_activity;
import com.employee.order.Add_Order_Activity_5;
import com.employee.tracker.Add_Order_Activity_2;
import app.order.ui.OrderListAdapter;
import app.ui2.OrderItemAdapter2;
import com.google.android.gms.internal.mlkit_vision_text_common.zzmu;
import com.google.android.gms.internal.mlkit_vision_text_common.zzmv;
import com.google.android.gms.internal.mlkit_vision_text_common.zzmx;
import com.google.android.gms.internal.mlkit_vision_text_common.zzpb;
import com.google.android.gms.internal.mlkit_vision_text_common.zzqs;
import com.google.android.gms.internal.mlkit_vision_text_common.zzrc;
import com.google.android.gms.internal.mlkit_vision_text_common.zzrg;

import java.io.Closeable;
import java.io.IOException;
import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Single callback type whose behaviour depends on kind and on which interface method is called.
 * target is cast to whatever that path needs: a StringBuilder, an activity, ProductOrderDialog,
 * zzmv or another app.core.ResultCallback. A handler built for one path throws
 * ClassCastException if driven through another. useFirst means something different on each path:
 * separator state, local-close switch, dealer-or-ship-to choice, or final-fetch flag.
 */
public final class ResponseHandler implements ResultCallback, ResultSink, app.core.ResultCallback {
    /**
     * Set by each constructor; onError and onSuccess2 switch on it, and the other interface
     * methods ignore it.
     */
    public int kind;
    public final Object target;
    /**
     * Also read back through isDone(); onFailure and setComplete force it to true.
     */
    public boolean useFirst;

    private final void onErrorProductPrice(int i, String str) {
    }

    private final void onErrorSampleOrder(int i, String str) {
    }

    private final void onErrorQuotation(int i, String str) {
    }

    private final void onErrorOrderActivity5(int i, String str) {
    }

    private final void onErrorOrderActivity2(int i, String str) {
    }

    /**
     * Kind 8 keeps a zzmv target.
     */
    public ResponseHandler(boolean z, zzmv zzmv) {
        // With this kind, onError falls to the default branch, which does nothing for a zzmv
        // target.
        this.kind = 8;
        this.useFirst = z;
        this.target = zzmv;
    }

    public ResponseHandler(Object obj, boolean z, int i) {
        this.kind = i;
        this.target = obj;
        this.useFirst = z;
    }

    /**
     * Starts useFirst at true, which appendValue relies on to write its first number without a
     * separator.
     */
    public ResponseHandler(Object obj, int i) {
        this.kind = i;
        this.target = obj;
        this.useFirst = true;
    }

    public ResponseHandler(Object obj, int i, boolean z) {
        // This form never assigns useFirst, so it keeps the field default of false and the boolean
        // argument is not stored.
        this.kind = i;
        this.target = obj;
    }

    @Override // app.visitor.ResultSink
    public void appendValue(ItemVisitor itemVisitor, int i) {
        // The first call turns useFirst off and writes the number alone; each later call writes ",
        // " first. Appending 3, 5 and then 7 yields "3, 5, 7". A handler whose useFirst starts
        // false puts a separator even before the first number.
        if (this.useFirst) {
            this.useFirst = false;
        } else {
            ((StringBuilder) this.target).append(", ");
        }
        ((StringBuilder) this.target).append(i);
    }

    @Override // app.core.ResultCallback
    public void closeQuietly(ResourceHandle resourceHandle) {
        // Once onFailure or setComplete has run, useFirst is true, so a close that arrives
        // afterwards is handled here instead of being forwarded. In that case a handle that is not
        // Closeable is dropped without any call.
        if (this.useFirst) {
            if (resourceHandle instanceof Closeable) {
                Closeable closeable = (Closeable) resourceHandle;
                Logger logger = ExceptionLogger.logger;
                try {
                    closeable.close();
                } catch (IOException e) {
                    // IOException is logged at WARNING level and swallowed; any other exception
                    // from close propagates.
                    logger.log(Level.WARNING, "exception caught in closeQuietly", e);
                }
            }
            return;
        }
        ((app.core.ResultCallback) this.target).closeQuietly(resourceHandle);
    }

    @Override // app.core.ResultCallback
    public void onFailure(Throwable th) {
        // The flag is raised before forwarding, so it stays set even if the target's onFailure
        // throws.
        this.useFirst = true;
        ((app.core.ResultCallback) this.target).onFailure(th);
    }

    /**
     * Clears the search or price-fetching flag for the handler's kind. Kinds 0 and 1 also dismiss
     * their progress dialog if it is showing.
     */
    @Override // app.util.ResultCallback
    public void onError(int i, String str) {
        switch (this.kind) {
            case 0: {
                // The progress dialog is dismissed only when it exists and is showing, so a null
                // dialog is skipped without error.
                M20_Add_Order_Activity m20_Add_Order_Activity = (M20_Add_Order_Activity) this.target;
                m20_Add_Order_Activity.isSearching = false;
                Dialog dialog = m20_Add_Order_Activity.progressDialog;
                if (dialog != null && dialog.isShowing()) {
                    m20_Add_Order_Activity.progressDialog.dismissProgress();
                }
                return;
            }
            case 1: {
                ProductOrderDialog productOrderDialog = (ProductOrderDialog) this.target;
                productOrderDialog.isPriceFetching = false;
                Dialog progressDialog = productOrderDialog.progressDialog;
                if (progressDialog != null && progressDialog.isShowing()) {
                    productOrderDialog.progressDialog.dismissProgress();
                }
                return;
            }
            case 2:
                ((M20_Add_Sample_Order_Activity) this.target).isSearching = false;
                return;
            case 3:
                ((M20_Quotation_activity) this.target).isSearchingDealer = false;
                return;
            case 4:
                ((Add_Order_Activity_5) this.target).isSearching = false;
                return;
            default:
                // Kind 5 and every unlisted kind land here. The instanceof check turns the branch
                // into a no-op for any other target, such as the zzmv held by kind 8.
                if (this.target instanceof Add_Order_Activity_2) {
                    ((Add_Order_Activity_2) this.target).isSearching = false;
                }
                return;
        }
    }

    @Override // app.util.ResultCallback
    public void onSuccess2(String str) {
        switch (this.kind) {
            // The busy flag is cleared first, then the reply is decoded, cleaned and parsed into
            // dealerResults.
            case 0: {
                M20_Add_Order_Activity m20_Add_Order_Activity = (M20_Add_Order_Activity) this.target;
                m20_Add_Order_Activity.isSearching = false;
                Log.e("DealerAuto", "=" + str);
                m20_Add_Order_Activity.dealerResults = AppUtils.parseList(StringUtils.clean(AppUtils.decodeResponse(str)));
                Log.e("DealerArray", "=" + m20_Add_Order_Activity.dealerResults.size());
                // This is the package's own OrderListAdapter, not the app.order.ui one that case 4
                // uses; a new adapter is built for every reply.
                app.listener2.OrderListAdapter orderListAdapter = new app.listener2.OrderListAdapter(m20_Add_Order_Activity, 0);
                orderListAdapter.notifyDataSetChanged();
                // Non-empty results show one list: dealerListView when useFirst is true and
                // shipToListView otherwise. The other list's visibility is left unchanged. An
                // empty result hides both lists, where 8 is View.GONE and 0 is View.VISIBLE.
                if (m20_Add_Order_Activity.dealerResults.size() > 0) {
                    AbsListView listView;
                    if (this.useFirst) {
                        m20_Add_Order_Activity.dealerListView.setVisibility(0);
                        listView = m20_Add_Order_Activity.dealerListView;
                    } else {
                        m20_Add_Order_Activity.shipToListView.setVisibility(0);
                        listView = m20_Add_Order_Activity.shipToListView;
                    }
                    listView.setAdapter(orderListAdapter);
                } else {
                    m20_Add_Order_Activity.shipToListView.setVisibility(8);
                    m20_Add_Order_Activity.dealerListView.setVisibility(8);
                }
                // When searchPending is set, it is cleared and searchDealer runs once more for the
                // same side. Because it is cleared first, a further replay happens only if the
                // flag is set again.
                if (m20_Add_Order_Activity.searchPending) {
                    m20_Add_Order_Activity.searchPending = false;
                    m20_Add_Order_Activity.searchDealer(this.useFirst);
                    return;
                }
                return;
            }
            case 1: {
                // Kind 1 handles a price reply; useFirst here marks the final fetch that closes
                // the dialog.
                RequestParams.logValue("=", str, "Price");
                ProductOrderDialog productOrderDialog = (ProductOrderDialog) this.target;
                productOrderDialog.isPriceFetching = false;
                // A pending refresh takes priority: the flag is cleared and prices are fetched
                // again with the same useFirst. This reply is then discarded without touching the
                // labels, the progress dialog or the net amount.
                if (productOrderDialog.isRefreshPricePending) {
                    productOrderDialog.isRefreshPricePending = false;
                    productOrderDialog.fetchSapPrice(this.useFirst);
                } else {
                    Dialog progressDialog = productOrderDialog.progressDialog;
                    // Only the final fetch, with useFirst true, dismisses the progress dialog.
                    if (progressDialog != null && this.useFirst && progressDialog.isShowing()) {
                        productOrderDialog.progressDialog.dismissProgress();
                    }
                    // An invalid reply leaves the labels and selectedProduct untouched, yet
                    // updateNetAmount below still runs.
                    if (AppUtils.isValidResponse(str)) {
                        String extractData = StringUtils.clean(AppUtils.decodeResponse(str));
                        Log.e("Price", "=".concat(extractData));
                        boolean hasPrices = false;
                        // Prices count only when the cleaned text contains Soldtoparty and parses
                        // into a non-empty map; otherwise hasPrices stays false and the zero
                        // branch runs.
                        if (extractData.contains("Soldtoparty")) {
                            HashMap parseMap = AppUtils.parseMap(extractData);
                            if (parseMap.size() > 0) {
                                String price = StringUtils.asString(parseMap.get("price"));
                                String freight = StringUtils.asString(parseMap.get("Localfrt"));
                                String oceanFreight = StringUtils.asString(parseMap.get("Ocnfrt"));
                                String insurance = StringUtils.asString(parseMap.get("Insurance"));
                                // Tax is written without spaces or percent signs, so "18 %"
                                // becomes "18".
                                String tax = StringUtils.asString(parseMap.get("Tax")).replaceAll(" ", "").replaceAll("%", "");
                                productOrderDialog.priceLabel.setText(productOrderDialog.activity.getString(2131886614) + ": " + price);
                                productOrderDialog.freightLabel.setText(productOrderDialog.activity.getString(2131887151) + ": " + freight);
                                productOrderDialog.oceanFrtLabel.setText(productOrderDialog.activity.getString(2131887153) + ": " + oceanFreight);
                                productOrderDialog.insuranceLabel.setText(productOrderDialog.activity.getString(2131887152) + ": " + insurance);
                                productOrderDialog.taxPercentField.setText(tax);
                                // The same strings are stored on selectedProduct under the My…1
                                // keys, and that map is what the callback receives on the final
                                // fetch.
                                productOrderDialog.selectedProduct.put("MyPrice1", price);
                                productOrderDialog.selectedProduct.put("MyFreight1", freight);
                                productOrderDialog.selectedProduct.put("MyOceanFrt1", oceanFreight);
                                productOrderDialog.selectedProduct.put("MyInsurance1", insurance);
                                hasPrices = true;
                            }
                        }
                        // In this case the labels read ": 0" while selectedProduct holds empty
                        // strings for all four values; the tax field keeps its previous text.
                        if (!hasPrices) {
                            productOrderDialog.priceLabel.setText(productOrderDialog.activity.getString(2131886614) + ": 0");
                            productOrderDialog.freightLabel.setText(productOrderDialog.activity.getString(2131887151) + ": 0");
                            productOrderDialog.oceanFrtLabel.setText(productOrderDialog.activity.getString(2131887153) + ": 0");
                            productOrderDialog.insuranceLabel.setText(productOrderDialog.activity.getString(2131887152) + ": 0");
                            productOrderDialog.selectedProduct.put("MyPrice1", "");
                            productOrderDialog.selectedProduct.put("MyFreight1", "");
                            productOrderDialog.selectedProduct.put("MyOceanFrt1", "");
                            productOrderDialog.selectedProduct.put("MyInsurance1", "");
                        }
                    }
                    // Recomputed after every reply that is not discarded for a refresh, whether it
                    // was valid or not.
                    productOrderDialog.updateNetAmount();
                    // With useFirst true, the dialog closes and its callback gets selectedProduct
                    // as filled above. With false, the dialog stays open and only the labels
                    // change.
                    if (this.useFirst) {
                        productOrderDialog.dismiss();
                        productOrderDialog.callback.accept2(productOrderDialog.selectedProduct);
                    }
                }
                return;
            }
            // Case 2 follows case 0's steps for the sample-order screen, using sellToListView when
            // useFirst is true and a SampleOrderAdapter of kind 2.
            case 2: {
                M20_Add_Sample_Order_Activity m20_Add_Sample_Order_Activity = (M20_Add_Sample_Order_Activity) this.target;
                m20_Add_Sample_Order_Activity.isSearching = false;
                Log.e("DealerAuto", "=" + str);
                m20_Add_Sample_Order_Activity.dealers = AppUtils.parseList(StringUtils.clean(AppUtils.decodeResponse(str)));
                Log.e("DealerArray", "=" + m20_Add_Sample_Order_Activity.dealers.size());
                SampleOrderAdapter sampleOrderAdapter = new SampleOrderAdapter(m20_Add_Sample_Order_Activity, 2);
                sampleOrderAdapter.notifyDataSetChanged();
                if (m20_Add_Sample_Order_Activity.dealers.size() > 0) {
                    AbsListView listView2;
                    if (this.useFirst) {
                        m20_Add_Sample_Order_Activity.sellToListView.setVisibility(0);
                        listView2 = m20_Add_Sample_Order_Activity.sellToListView;
                    } else {
                        m20_Add_Sample_Order_Activity.shipToListView.setVisibility(0);
                        listView2 = m20_Add_Sample_Order_Activity.shipToListView;
                    }
                    listView2.setAdapter(sampleOrderAdapter);
                } else {
                    m20_Add_Sample_Order_Activity.shipToListView.setVisibility(8);
                    m20_Add_Sample_Order_Activity.sellToListView.setVisibility(8);
                }
                if (m20_Add_Sample_Order_Activity.searchPending) {
                    m20_Add_Sample_Order_Activity.searchPending = false;
                    m20_Add_Sample_Order_Activity.searchDealer(this.useFirst);
                    return;
                }
                return;
            }
            // Case 3 follows case 0's steps for quotations, with customerList for useFirst true,
            // shipToList otherwise, and isSearchingDealer as the busy flag.
            case 3: {
                M20_Quotation_activity m20_Quotation_activity = (M20_Quotation_activity) this.target;
                m20_Quotation_activity.isSearchingDealer = false;
                Log.e("DealerAuto", "=" + str);
                m20_Quotation_activity.dealerSearchResults = AppUtils.parseList(StringUtils.clean(AppUtils.decodeResponse(str)));
                Log.e("DealerArray", "=" + m20_Quotation_activity.dealerSearchResults.size());
                QuotationAdapter quotationAdapter = new QuotationAdapter(m20_Quotation_activity, 0);
                quotationAdapter.notifyDataSetChanged();
                if (m20_Quotation_activity.dealerSearchResults.size() > 0) {
                    AbsListView listView3;
                    if (this.useFirst) {
                        m20_Quotation_activity.customerList.setVisibility(0);
                        listView3 = m20_Quotation_activity.customerList;
                    } else {
                        m20_Quotation_activity.shipToList.setVisibility(0);
                        listView3 = m20_Quotation_activity.shipToList;
                    }
                    listView3.setAdapter(quotationAdapter);
                } else {
                    m20_Quotation_activity.shipToList.setVisibility(8);
                    m20_Quotation_activity.customerList.setVisibility(8);
                }
                if (m20_Quotation_activity.searchPending) {
                    m20_Quotation_activity.searchPending = false;
                    m20_Quotation_activity.searchDealer(this.useFirst);
                    return;
                }
                return;
            }
            case 4: {
                Add_Order_Activity_5 add_Order_Activity_5 = (Add_Order_Activity_5) this.target;
                add_Order_Activity_5.isSearching = false;
                Log.e("DealerAuto", "=" + str);
                String extractData = StringUtils.clean(AppUtils.decodeResponse(str));
                // Parsed with RequestParams.parseItems and the sData key, instead of the parseList
                // call used by cases 0 to 3.
                add_Order_Activity_5.dealerSuggestions = RequestParams.parseItems("=", extractData, "sData", extractData);
                Log.e("DealerArray", "=" + add_Order_Activity_5.dealerSuggestions.size());
                OrderListAdapter orderListAdapter2 = new OrderListAdapter(add_Order_Activity_5, 0);
                orderListAdapter2.notifyDataSetChanged();
                // Unlike cases 0 to 3, the one adapter is attached to both lists on every reply,
                // and only visibility decides which list the user sees.
                add_Order_Activity_5.dealerList.setAdapter(orderListAdapter2);
                add_Order_Activity_5.productList.setAdapter(orderListAdapter2);
                if (add_Order_Activity_5.dealerSuggestions.size() > 0) {
                    (this.useFirst ? add_Order_Activity_5.dealerList : add_Order_Activity_5.productList).setVisibility(0);
                } else {
                    add_Order_Activity_5.dealerList.setVisibility(8);
                    add_Order_Activity_5.productList.setVisibility(8);
                }
                if (add_Order_Activity_5.searchPending) {
                    add_Order_Activity_5.searchPending = false;
                    add_Order_Activity_5.searchDealers(this.useFirst);
                    return;
                }
                return;
            }
            default: {
                // Add_Order_Activity_2 has a single result list. With useFirst false, a non-empty
                // reply neither shows that list nor attaches the adapter, while an empty reply
                // still hides it.
                Add_Order_Activity_2 add_Order_Activity_2 = (Add_Order_Activity_2) this.target;
                add_Order_Activity_2.isSearching = false;
                Log.e("DealerAuto", "=" + str);
                String extractData2 = StringUtils.clean(AppUtils.decodeResponse(str));
                add_Order_Activity_2.dealerSearchList = RequestParams.parseItems("=", extractData2, "sData", extractData2);
                Log.e("DealerArray", "=" + add_Order_Activity_2.dealerSearchList.size());
                OrderItemAdapter2 orderItemAdapter2 = new OrderItemAdapter2(add_Order_Activity_2, 0);
                orderItemAdapter2.notifyDataSetChanged();
                if (add_Order_Activity_2.dealerSearchList.size() > 0) {
                    if (this.useFirst) {
                        add_Order_Activity_2.dealerResultList.setVisibility(0);
                        add_Order_Activity_2.dealerResultList.setAdapter(orderItemAdapter2);
                    }
                } else {
                    add_Order_Activity_2.dealerResultList.setVisibility(8);
                }
                // The replay uses searchDealers with the same useFirst, following the same
                // clear-then-call rule as case 0.
                if (add_Order_Activity_2.searchPending) {
                    add_Order_Activity_2.searchPending = false;
                    add_Order_Activity_2.searchDealers(this.useFirst);
                    return;
                }
                return;
            }
        }
    }

    public boolean isDone() {
        // For example, this returns true after onFailure or setComplete and false right after
        // appendValue's first call.
        return this.useFirst;
    }

    @Override // app.core.ResultCallback
    public void setComplete(boolean z) {
        // Marked complete before forwarding, so from then on closeQuietly closes handles locally
        // instead of passing them on.
        this.useFirst = true;
        ((app.core.ResultCallback) this.target).setComplete(z);
    }

    /**
     * Forwarded unchanged; useFirst is not touched.
     */
    @Override // app.core.ResultCallback
    public void onCount(int i) {
        ((app.core.ResultCallback) this.target).onCount(i);
    }
}
