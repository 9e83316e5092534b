/*
 * Routes the results of requests, pickers and dialogs back to the screens that started them. One
 * class implements every callback interface, and mode decides both which type target is cast to
 * and what each callback does with it. Most callbacks handle a few listed modes and send all other
 * modes to a default branch, so the default target type must fit every unlisted mode the caller
 * uses. A mismatched mode and target fails with ClassCastException on the first callback. Two
 * constructors set the mode themselves: 12 for an EventSource, and 13 for a preferences store that
 * is cleared after a restore.
 */
package app.listener2;

import app.data.PaymentModeState;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.employee.m20.M20_Quotation_List_Activity;
import com.employee.m20.M20_Quotation_activity;
import com.employee.m20.M20_Sample_List_Activity;
import com.employee.order.Add_Order_Activity_4;
import com.employee.order.Add_Order_Activity_5;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;

import app.api.ApiClient;
import app.core.RequestSource;
import app.data.ListCallback;
import app.dialog.DialogCallback;
import app.dialog.ErrorDialog;
import app.dialog.SelectionCallback;
import app.dialog.SelectionCallback2;
import app.events.EventSource;
import app.listener.DropdownFocusListener;
import app.listener.FormUtils;
import app.listener.MultiTypeListAdapter;
import app.order.ui.ActionMatcher;
import app.order.ui.ActionHandler;
import app.order.ui.HeaderClickListener;
import app.order.ui.OrderActionClickListener;
import app.order.ui.OrderClickListener;
import app.order.ui.OrderDetailsDialog;
import app.order.ui.OrderDialogClickListener;
import app.order.ui.OrderEntryFragment;
import app.order.ui.OrderFragment;
import app.order.ui.OrderProductFragment;
import app.order.ui.OrderResultCallback;
import app.order.ui.ProductLineDialog;
import app.order.ui.ProductTypeFragment;
import app.request.RequestParams;
import app.util.AppUtils;
import app.util.DateCallback;
import app.util.StringUtils;

import java.io.File;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public final class OrderCallbackHandler implements app.dialog.ResultCallback, DialogCallback, ListCallback, MapResultListener, SelectionCallback2, DateCallback, ProductSelectListener, app.data.ResultCallback, app.util.ResultCallback, SelectionCallback
{
    /**
     * Never changes after construction, so one instance always serves the same screen and the same
     * branch of each callback.
     */
    public final int mode;
    /**
     * The screen, listener or SharedPreferences the callbacks act on. Its real type depends on
     * mode and is checked only by the casts in each branch.
     */
    public final Object target;

    public OrderCallbackHandler(EventSource eventsource)
    {
        // Fixes mode 12, and checkNotNull rejects a null source at construction instead of letting
        // it fail on the first callback.
        mode = 12;
        Preconditions.checkNotNull(eventsource);
        target = eventsource;
    }

    private void skipLoad()
    {
    }

    private void skipRefresh()
    {
    }

    private void skipDismiss()
    {
    }

    private void skipError(int code, String message)
    {
    }

    private void skipRetry()
    {
    }

    private void skipReset()
    {
    }

    private void skipClose()
    {
    }

    private void skipShow()
    {
    }

    @Override
    public final void onDetailsLoaded(HashMap hashmap, HashMap hashmap1)
    {
        // Ignores mode and always treats target as Add_Order_Activity_4.
        Log.e("selectedMap", (new StringBuilder("=")).append(hashmap).toString());
        // Unboxing assumes DealerID is present and holds an Integer. A missing key throws
        // NullPointerException before any field changes.
        int j = (Integer)hashmap.get("DealerID");
        Add_Order_Activity_4 add_order_activity_4 = (Add_Order_Activity_4)target;
        add_order_activity_4.dealerId = j;
        add_order_activity_4.dealerName = StringUtils.toStr(hashmap.get("DealerCompanyName"));
        add_order_activity_4.dealerNameText.setText(add_order_activity_4.dealerName);
        add_order_activity_4.loadDealerDetails();
    }

    @Override
    public final void onError(int i, String s)
    {
        // Only modes 17, 27 and 28 react to an error; every other mode ignores it. 17 and 27 close
        // their own progress dialog, then offer Retry through SalesCallbackHandler (code 20 or 23).
        switch (mode)
        {
        case 17:
            {
                ProductTypeFragment producttypefragment = (ProductTypeFragment)target;
                Dialog dialog = producttypefragment.progressDialog;
                // The progress dialog may be null or already hidden, so it is closed only while it
                // is showing.
                if (dialog != null && dialog.isShowing())
                {
                    producttypefragment.progressDialog.close();
                }
                (new ErrorDialog(producttypefragment.requireActivity(), i, s, "Cancel", "Retry", new SalesCallbackHandler(this, 20))).show();
                return;
            }

        case 27:
            {
                OrderDetailsDialog orderdetailsdialog = (OrderDetailsDialog)target;
                Dialog dialog1 = orderdetailsdialog.loadingDialog;
                if (dialog1 != null && dialog1.isShowing())
                {
                    orderdetailsdialog.loadingDialog.close();
                }
                (new ErrorDialog(orderdetailsdialog.ownerActivity, i, s, "Cancel", "Retry", new SalesCallbackHandler(this, 23))).show();
                return;
            }

        case 28:
            // The report page could not be printed to its PDF file (FormDialog).
            ((RequestSource)target).onFailure();
            return;

        default:
            return;
        }
    }

    @Override
    public final void onSuccess2(String s)
    {
        switch (mode)
        {
        case 17:
            {
                // Handles a page of ProductTypeFragment's product list. The progress dialog is
                // closed and loading is cleared before anything else, so the fragment can start
                // its next request.
                RequestParams.logResult("=", s, "PRODUCTResult");
                ProductTypeFragment producttypefragment = (ProductTypeFragment)target;
                Dialog dialog = producttypefragment.progressDialog;
                if (dialog != null && dialog.isShowing())
                {
                    producttypefragment.progressDialog.close();
                }
                producttypefragment.loading = false;
                // A refresh requested while this page was loading takes priority. This response is
                // dropped and loadProducts runs again, so rows for an outdated query never reach
                // the list.
                if (producttypefragment.pendingRefresh)
                {
                    producttypefragment.pendingRefresh = false;
                    producttypefragment.loadProducts();
                } else
                {
                    ArrayList arraylist = AppUtils.toList(StringUtils.clean(AppUtils.parseEnvelope(s)));
                    // Page 1 starts a fresh list and later pages append to it. For example, 20
                    // rows on page 1 and 20 on page 2 give 40 products.
                    if (producttypefragment.pageIndex == 1)
                    {
                        producttypefragment.products = new ArrayList();
                    }
                    // A non-empty page keeps paging enabled and an empty page turns it off.
                    if (arraylist.size() > 0)
                    {
                        producttypefragment.canLoadMore = true;
                        producttypefragment.products.addAll(arraylist);
                        producttypefragment.loadFilters();
                    } else
                    {
                        // An empty page with a search box that ActionMatcher.isEmpty reports as
                        // not empty clears the list and refreshes the filters. If the box counts
                        // as empty, the rows already loaded stay.
                        if (!ActionMatcher.isEmpty(producttypefragment.searchEditText))
                        {
                            producttypefragment.products = new ArrayList();
                            producttypefragment.loadFilters();
                        }
                        producttypefragment.canLoadMore = false;
                    }
                }
                return;
            }

        case 27:
            {
                OrderDetailsDialog orderdetailsdialog = (OrderDetailsDialog)target;
                Dialog dialog1 = orderdetailsdialog.loadingDialog;
                if (dialog1 != null && dialog1.isShowing())
                {
                    orderdetailsdialog.loadingDialog.close();
                }
                // Only a valid response replaces transactionItems. Otherwise the rows from the
                // previous load are shown again, because the adapter below is rebuilt in both
                // cases.
                if (AppUtils.isValidResponse(s))
                {
                    String result = StringUtils.clean(AppUtils.parseEnvelope(s));
                    Log.e("OrdersDetails", "=".concat(result));
                    // Rows are read from the Table element of the parsed envelope.
                    orderdetailsdialog.transactionItems = AppUtils.getRows(AppUtils.parseDocument(result).toString(), "Table");
                }
                for (int i = 0; i < orderdetailsdialog.transactionItems.size(); i++)
                {
                    HashMap item = (HashMap)orderdetailsdialog.transactionItems.get(i);
                    StringUtils.parseFloatValue(StringUtils.toStr(item.get("Quantity")));
                    StringUtils.parseFloatValue(StringUtils.toStr(item.get("QtyPrice")));
                    StringUtils.parseFloatValue(StringUtils.toStr(item.get("Quantity")));
                    StringUtils.parseFloatValue(StringUtils.toStr(item.get("PendingQty")));
                }
                MultiTypeListAdapter adapter = new MultiTypeListAdapter(orderdetailsdialog);
                orderdetailsdialog.transactionListView.setAdapter(adapter);
                // The dealer id passed to checkInOut comes from the order's FDealerID field, not
                // from the response.
                orderdetailsdialog.checkInOut(StringUtils.parseIntValue(StringUtils.toStr(orderdetailsdialog.orderData.get("FDealerID"))));
                return;
            }

        case 28:
            // FormDialog wrote the printed report page to the PDF file at s.
            ((RequestSource)target).success(s);
            return;

        default:
            {
                // All other modes expect a PaymentModeState target. A valid response is cached under
                // GETGROUP.
                boolean flag = FormUtils.logAndCheck("=", s, "ResultGroup", s);
                PaymentModeState masterloader = (PaymentModeState)target;
                if (flag)
                {
                    String result = StringUtils.clean(AppUtils.parseEnvelope(s));
                    Log.e("ResultGroup", "Data=".concat(result));
                    masterloader.holder.saveValue(result, "GETGROUP");
                }
                // The list is filled from the GETGROUP cache only while items is still empty, so a
                // later response refreshes the cache but not the loaded list. An invalid response
                // still uses an older cached value if one exists. The holder's callback must be a
                // ListCallback.
                if (masterloader.items.size() == 0)
                {
                    ApiClient apiclient = masterloader.holder;
                    ArrayList arraylist = masterloader.items = AppUtils.toList(apiclient.getCachedResponse("GETGROUP"));
                    ((ListCallback)apiclient.callback).onResult2(arraylist);
                }
                return;
            }
        }
    }

    @Override
    public final void onDateSelected(Date date)
    {
        // Ignores mode, and target must be a QuotationClickListener. The quotation date is
        // formatted by AppUtils.formatDate, and the valid-till date by a fixed pattern.
        QuotationClickListener quotationclicklistener = (QuotationClickListener)target;
        quotationclicklistener.quotationActivity.quotationDateInput.setText(AppUtils.formatDate(date));
        TextView textview = quotationclicklistener.quotationActivity.validTillInput;
        // Locale.US keeps the month abbreviation in English whatever the device language is.
        DateFormat dateformat = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
        Calendar calendar = Calendar.getInstance();
        // Calendar rolls over month ends, so the 28th of a 30-day month gives the 5th of the
        // following month.
        calendar.setTime(date);
        // valid till is seven days after the quotation date
        calendar.add(5, 7);
        textview.setText(dateformat.format(calendar.getTime()));
    }

    @Override
    public final void onRetry()
    {
        // In modes 1 and 21 the target is a VehicleCallbacks that wraps the real owner. Every
        // unlisted mode retries Add_Order_Activity_6's dealer-details request.
        switch (mode)
        {
        case 1:
            ((InvoiceListDialog2)((VehicleCallbacks)target).target).loadInvoices();
            return;

        case 21:
            ((ProductLineDialog)((VehicleCallbacks)target).target).loadPrice();
            return;

        // Resubmits the order whose submission failed.
        case 24:
            ((OrderResultCallback)target).activity.submitOrder();
            return;

        default:
            ((ActionHandler)target).activity.loadDealerDetails();
            return;
        }
    }

    @Override
    public final void onDismiss4()
    {
        int i = this.mode;
    }

    @Override
    public final void accept2(HashMap hashmap)
    {
        switch (mode)
        {
        // The picked product replaces the row at selectedIndex, so the index must already exist in
        // selectedItems or set throws IndexOutOfBoundsException. ProductMatchTask mode 1 then runs
        // for the dialog.
        case 4:
            {
                InvoiceListDialog3 invoicelistdialog3 = (InvoiceListDialog3)target;
                invoicelistdialog3.selectedItems.set(invoicelistdialog3.selectedIndex, hashmap);
                AppUtils.showMessage(1, invoicelistdialog3.activity, "Product added.");
                Log.e("selectedProduct", (new StringBuilder("=")).append(hashmap.toString()).toString());
                (new ProductMatchTask(invoicelistdialog3, 1)).load();
                return;
            }

        // Every other mode does the same replacement on an InvoiceListDialog, using selectedId as
        // a list position, then runs ProductListTask mode 1.
        default:
            {
                InvoiceListDialog invoicelistdialog = (InvoiceListDialog)target;
                invoicelistdialog.invoices.set(invoicelistdialog.selectedId, hashmap);
                AppUtils.showMessage(1, invoicelistdialog.owner, "Product added.");
                Log.e("selectedProduct", (new StringBuilder("=")).append(hashmap.toString()).toString());
                (new ProductListTask(invoicelistdialog, 1)).load();
                return;
            }
        }
    }

    @Override
    public final void onResult(HashMap hashmap)
    {
        switch (mode)
        {
        case 0:
            {
                // Usage picker: the chosen Text is shown in usageInput and copied into the
                // dialog's initialProduct, and RequestParams.putFromMap receives the ID and
                // MyUsageID keys with both maps.
                DialogClickListener dialogclicklistener = (DialogClickListener)target;
                FormUtils.setTextFromMap(dialogclicklistener.dialog.usageInput, "Text", hashmap);
                FormUtils.copyField(hashmap, "Text", dialogclicklistener.dialog.initialProduct, "MyUsage");
                HashMap product = dialogclicklistener.dialog.initialProduct;
                RequestParams.putFromMap("ID", "MyUsageID", new StringBuilder(""), hashmap, product);
                return;
            }

        case 3:
            {
                // Filter result: the whole map replaces the list's filterValues before requestLoad
                // reloads it. Modes 3 and 10 work the same way on different list activities.
                RequestParams.logMap("Map", new StringBuilder("="), hashmap);
                M20_Quotation_List_Activity m20_quotation_list_activity = ((QuotationListClickListener)target).listActivity;
                m20_quotation_list_activity.filterValues = hashmap;
                m20_quotation_list_activity.requestLoad();
                return;
            }

        case 5:
            {
                // Terms picker: the map is kept as selectedTerms. Its Title fills the terms-type
                // field and its Description fills the default terms text.
                QuotationClickListener quotationclicklistener = (QuotationClickListener)target;
                M20_Quotation_activity m20_quotation_activity1 = quotationclicklistener.quotationActivity;
                m20_quotation_activity1.selectedTerms = hashmap;
                FormUtils.setTextFromMap(m20_quotation_activity1.termsTypeInput, "Title", hashmap);
                M20_Quotation_activity m20_quotation_activity2 = quotationclicklistener.quotationActivity;
                FormUtils.setTextFromMap(m20_quotation_activity2.defaultTermsInput, "Description", m20_quotation_activity2.selectedTerms);
                return;
            }

        case 8:
            {
                M20_Quotation_activity m20_quotation_activity = ((QuotationClickListener)target).quotationActivity;
                m20_quotation_activity.selectedLoadingPort = hashmap;
                FormUtils.setTextFromMap(m20_quotation_activity.loadingPortInput, "LoadingName", hashmap);
                return;
            }

        case 10:
            {
                RequestParams.logMap("Map", new StringBuilder("="), hashmap);
                M20_Sample_List_Activity m20_sample_list_activity = ((ClickHandler)target).activity;
                m20_sample_list_activity.filterValues = hashmap;
                m20_sample_list_activity.requestLoad();
                return;
            }

        case 14:
            {
                // The chosen dealer map is stored on the fragment, and its VALUE entry is shown in
                // dealerInput.
                OrderFragment orderfragment = ((HeaderClickListener)target).fragment;
                orderfragment.dealerValues = hashmap;
                FormUtils.setTextFromMap(orderfragment.dealerInput, "VALUE", hashmap);
                return;
            }

        case 22:
            {
                // Discount-type picker: the map is kept on the ProductLineDialog, and its Text is
                // shown and stored in selectedProduct as MyDiscountTypeName. calculateTotal runs
                // last, after selectedProduct has been updated.
                OrderDialogClickListener orderdialogclicklistener = (OrderDialogClickListener)target;
                ProductLineDialog productlinedialog = orderdialogclicklistener.owner;
                productlinedialog.discountTypeData = hashmap;
                FormUtils.setTextFromMap(productlinedialog.discountTypeInput, "Text", hashmap);
                ProductLineDialog productlinedialog1 = orderdialogclicklistener.owner;
                HashMap selectedProduct = productlinedialog1.selectedProduct;
                FormUtils.copyField(productlinedialog1.discountTypeData, "ID", selectedProduct, "MyDiscountTypeID");
                ProductLineDialog productlinedialog2 = orderdialogclicklistener.owner;
                productlinedialog2.selectedProduct.put("MyDiscountTypeName", StringUtils.toStr(productlinedialog2.discountTypeData.get("Text")));
                RequestParams.logMap("Map", new StringBuilder("="), hashmap);
                orderdialogclicklistener.owner.calculateTotal();
                return;
            }

        default:
            {
                // Every unlisted mode is a depot pick on Add_Order_Activity_5. The depot map is
                // stored and its DepoName is shown in the ship-to field before loadSchemes is
                // called.
                OrderClickListener orderclicklistener = (OrderClickListener)target;
                Add_Order_Activity_5 add_order_activity_5 = orderclicklistener.activity;
                add_order_activity_5.depotMap = hashmap;
                add_order_activity_5.shipToInput.setText(StringUtils.toStr(hashmap.get("DepoName")));
                RequestParams.logMap("selectedDepo", new StringBuilder("="), orderclicklistener.activity.depotMap);
                orderclicklistener.activity.loadSchemes();
                return;
            }
        }
    }

    @Override
    public final void onCancel()
    {
        int i = this.mode;
    }

    @Override
    public final void onResult2(ArrayList arraylist)
    {
        switch (mode)
        {
        case 2:
            ((M20_Quotation_List_Activity)target).employeeItems = arraylist;
            return;

        case 9:
            ((M20_Sample_List_Activity)target).selectedSamples = arraylist;
            return;

        case 16:
            {
                // The adapter wraps the same list object stored in qtyList. The focus listener is
                // attached only after the adapter is in place.
                OrderFragment orderfragment = (OrderFragment)target;
                orderfragment.qtyList = arraylist;
                ArrayAdapter adapter = new ArrayAdapter<>(orderfragment.requireActivity(), 2131492925, orderfragment.qtyList);
                orderfragment.destinationInput.setAdapter(adapter);
                MaterialAutoCompleteTextView view = orderfragment.destinationInput;
                view.setOnFocusChangeListener(new DropdownFocusListener(view, 1));
                return;
            }

        case 19:
            {
                // Same pattern as mode 16, for the transport dropdown, with DropdownFocusListener
                // mode 2.
                OrderEntryFragment orderentryfragment = (OrderEntryFragment)target;
                orderentryfragment.removedItems = arraylist;
                ArrayAdapter adapter = new ArrayAdapter<>(orderentryfragment.requireActivity(), 2131492925, orderentryfragment.removedItems);
                orderentryfragment.transportDropdown.setAdapter(adapter);
                MaterialAutoCompleteTextView view = orderentryfragment.transportDropdown;
                view.setOnFocusChangeListener(new DropdownFocusListener(view, 2));
                return;
            }

        default:
            ((OrderProductFragment)target).pendingItems = arraylist;
            return;
        }
    }

    @Override
    public final void onEmployeesSelected(ArrayList arraylist)
    {
    }

    /**
     * Synchronized on this object like the emptiness check in the mode-13 constructor, so the read
     * and the clear do not interleave. commit writes to storage before returning.
     */
    public final synchronized void clearPreferences()
    {
        ((SharedPreferences)target).edit().clear().commit();
    }

    public final void resetState()
    {
        // Mode 15 submits through a HeaderClickListener's fragment, and every other mode expects
        // an OrderActionClickListener.
        switch (mode)
        {
        case 15:
            ((HeaderClickListener)target).fragment.submitOrder();
            return;

        default:
            ((OrderActionClickListener)target).fragment.submitOrder();
            return;
        }
    }

    // Clears the stored state when the app was restored from a backup.
    public OrderCallbackHandler(Context context)
    {
        // Mode 13 makes target a private SharedPreferences file, which clearPreferences relies on.
        mode = 13;
        target = context.getSharedPreferences("com.google.android.gms.appid", 0);
        // Files in the no-backup directory are not restored with app data. A missing marker next
        // to non-empty preferences therefore means those preferences came back without it. On a
        // fresh install the marker is created while the preferences are still empty, so nothing is
        // cleared.
        File noBackupFilesDir = ContextCompat.getNoBackupFilesDir(context);
        File file = new File(noBackupFilesDir, "com.google.android.gms.appid-no-backup");
        if (!file.exists())
        {
            try
            {
                // createNewFile returns false when the file already exists, for example if another
                // thread made it first. In that case the preferences are not checked.
                if (file.createNewFile())
                {
                    boolean empty;
                    synchronized (this)
                    {
                        empty = ((SharedPreferences)target).getAll().isEmpty();
                    }
                    if (!empty)
                    {
                        Log.i("FirebaseMessaging", "App restored, clearing state");
                        clearPreferences();
                    }
                }
            }
            catch (IOException ioexception)
            {
                // A failure to create the marker is only logged at debug level, and the
                // preferences are left as they are. The check runs again at the next construction
                // because the file still does not exist.
                if (Log.isLoggable("FirebaseMessaging", 3))
                {
                    Log.d("FirebaseMessaging", (new StringBuilder("Error creating file in no backup dir: ")).append(ioexception.getMessage()).toString());
                }
            }
        }
    }

    public OrderCallbackHandler(Object obj, int i)
    {
        // Nothing is checked here, so the caller must pass a target whose type matches what this
        // mode's branches cast to.
        mode = i;
        target = obj;
    }
}
