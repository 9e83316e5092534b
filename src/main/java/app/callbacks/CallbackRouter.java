/*
 * Routes callbacks from many unrelated interfaces through one class. Each instance pairs a target
 * object with an integer kind. Most callback methods switch on that kind, cast the target to the
 * matching screen, dialog or listener, and update its fields or views. Some methods ignore kind
 * and need one fixed target type: the reachability and timeout toasts, apply, closeDrawerOnClick,
 * the competitor-list result and setAdapterCallback. The second constructor builds a router whose
 * target is a HashMap copied from a set of map entries.
 */
package app.callbacks;

import app.net.ApiRequest;

import app.listener.ComplainAddClickListener;
import app.listener.ComplainCallbacks;
import app.listener.ComplainListCallbacks;
import app.listener.FormUtils;
import app.listener.MultiTypeListAdapter;

import app.dialog.DateRangeDialog;
import app.dialog.DialogButtonListener2;
import app.dialog.DialogCallback;
import app.dialog.BankListDialog;
import app.dialog.EmployeeSelectDialog;
import app.dialog.ErrorDialog;
import app.dialog.SelectionCallback2;

import app.expense.handlers.ExpenseClickListener;
import app.expense.handlers.ExpensePickerClickListener;

import app.listener2.CompetitorListener;
import app.listener2.DialogButtonListener;
import app.listener2.FollowUpAddCallback;
import app.listener2.ItemActionClickListener;
import app.listener2.OrderAddClickListener;
import app.listener2.OrderListAdapter;
import app.listener2.OrderSubmitCallback;
import app.listener2.ProductEntryDialog2;
import app.listener2.ProductOrderDialog;

import app.libinfo.ActionDispatcher;

import app.data.DownloadListener2;
import app.data.ListCallback;

import app.util.AppUtils;
import app.util.DateCallback;
import app.util.ResultCallback;
import app.util.StringUtils;

import app.callbacks2.CallbackDispatcher;

import app.events.LifecycleCallbacks;
import events.LifecycleListener;

import lifecycle.LifecycleHolder;

import app.request.RequestParams;

import app.runner.ExecutorHolder;

import androidx.arch.core.util.Function;

import app.concurrent.ValueFuture;


import android.app.Activity;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.employee.alarm.Location_Foregound_Service;
import com.employee.customercomplain.Customer_Complain_Activity;
import com.employee.dealer.Dealer_History_Activity;
import com.employee.dealer.SurveyActivity;
import com.employee.dealer.SuvayEntryActivity;
import com.employee.m20.FollowUp_Add_Activity;
import com.employee.m20.M20_Add_Order_Activity;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * One router object can serve as any of the listed callback types. Every method expects the target
 * and kind to match, because the casts fail with ClassCastException on a mismatched pair.
 */
public final class CallbackRouter
implements CompetitorListener, ResultCallback, DateCallback,
DownloadListener2, DialogCallback, ListCallback,
SelectionCallback2, app.dialog.ResultCallback {
    // Selects which target type the shared callback methods act on
    public final int kind;
    /**
     * The object each callback acts on. Its runtime type must agree with kind, or with the fixed
     * type a method casts to.
     */
    public final Object target;

    /**
     * The caller chooses the kind here. That number alone decides which switch branch runs in
     * every kind-based method.
     */
    public CallbackRouter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Ignores kind. The target must be a MultiTypeListAdapter whose host is a BankListDialog, and
     * that dialog's activity shows the string-resource toast.
     */
    @Override
    public void onUnreachable() {
        Activity activity = ((BankListDialog) ((MultiTypeListAdapter) this.target).host).activity;
        FormUtils.showStringResToast(activity, 2131886650, activity, 1);
    }

    /**
     * Uses the same target chain as onUnreachable. Only the string resource and the final argument
     * passed to showStringResToast differ.
     */
    @Override
    public void onTimeout() {
        Activity activity = ((BankListDialog) ((MultiTypeListAdapter) this.target).host).activity;
        FormUtils.showStringResToast(activity, 2131887289, activity, 2);
    }

    /**
     * Only kind 10 reacts to an error. Kind 2 and every other kind drop it without any visible
     * effect.
     */
    @Override
    public void onError(int statusCode, String body) {
        switch (this.kind) {
            case 2: {
                break;
            } case 10: {
                SuvayEntryActivity activity = (SuvayEntryActivity) this.target;
                // The survey screen's open dialog is dismissed before the error dialog appears, so
                // the two are never shown at once.
                if (activity.dialog != null && activity.dialog.isShowing()) {
                    activity.dialog.close();
                }
                // The error dialog's second button is labelled Retry. Its action goes through an
                // ActionDispatcher built from this router and the number 9.
                ActionDispatcher dispatcher = new ActionDispatcher(this, 9);
                new ErrorDialog((SuvayEntryActivity) this.target, statusCode, body, "Cancel", "Retry", dispatcher).show();
                break;
            } default: {
                break;
            }
        }
    }

    /**
     * Kind 2 handles a location upload, kind 10 a survey question list and kind 19 product
     * suggestions for ProductEntryDialog2. Every other kind treats the target as a
     * ProductOrderDialog.
     */
    @Override
    public void onSuccess2(String body) {
        switch (this.kind) {
            case 2: {
                Location_Foregound_Service service = (Location_Foregound_Service) this.target;
                // The upload counts as accepted if the logged result code is positive or the
                // response passes isValidResponse. On a rejected response the stored offline data
                // stays as it is.
                if (RequestParams.logAndGetResultCode("Result=", body, "Location", body) > 0 || AppUtils.isValidResponse(body)) {
                    // The service's running flag is set to its current locationAvailable value.
                    service.running = service.locationAvailable;
                    SharedPreferences preferences = service.getApplicationContext().getSharedPreferences("LocationOfflineData", 0);
                    SharedPreferences.Editor editor = preferences.edit();
                    // After an accepted response the offline location entry is overwritten with an
                    // empty string.
                    editor.putString("LocationOffline", "");
                    editor.apply();
                    break;
                }
                break;
            } case 10: {
                SuvayEntryActivity activity = (SuvayEntryActivity) this.target;
                if (activity.dialog != null && activity.dialog.isShowing()) {
                    activity.dialog.close();
                }
                // The question list and its adapter are replaced only when logAndCheck accepts the
                // body. Otherwise the activity keeps its previous questions.
                if (FormUtils.logAndCheck("=", body, "SurveyQuestion", body)) {
                    // The body is decoded, then normalized, before it is parsed as the SurveysData
                    // list.
                    String json = StringUtils.normalize(AppUtils.decodeResponse(body));
                    activity.questions = RequestParams.logAndParseList("=", json, "SurveysData", json);
                    MultiTypeListAdapter adapter = new MultiTypeListAdapter(activity);
                    activity.questionList.setAdapter(adapter);
                    break;
                }
                break;
            } case 19: {
                ProductEntryDialog2 dialog = (ProductEntryDialog2) this.target;
                // The in-flight flag is cleared before parsing, so the dialog sees no search
                // running while the result is handled.
                dialog.searching = false;
                StringBuilder builder = new StringBuilder("=");
                builder.append(body);
                Log.e("ProductAuto", builder.toString());
                String json = StringUtils.normalize(AppUtils.decodeResponse(body));
                dialog.suggestions = RequestParams.logAndParseList("=", json, "ProductAuto", json);
                MultiTypeListAdapter adapter = new MultiTypeListAdapter(dialog);
                adapter.notifyDataSetChanged();
                dialog.suggestionList.setAdapter(adapter);
                // The suggestion list is shown when at least one suggestion came back and hidden
                // when the list is empty.
                if (dialog.suggestions.size() > 0) {
                    dialog.suggestionList.setVisibility(0);
                } else {
                    dialog.suggestionList.setVisibility(8);
                }
                // A search requested during the fetch runs now. The flag is cleared first, so one
                // pending request leads to at most one further search from this branch.
                if (dialog.searchPending) {
                    dialog.searchPending = false;
                    dialog.searchProducts();
                    break;
                }
                break;
            } default: {
                ProductOrderDialog dialog = (ProductOrderDialog) this.target;
                dialog.isProductFetching = false;
                StringBuilder builder = new StringBuilder("=");
                builder.append(body);
                Log.e("ProductAuto", builder.toString());
                // This branch turns the decoded, normalized body into a list with AppUtils.toList,
                // not logAndParseList.
                dialog.searchResults = AppUtils.toList(StringUtils.normalize(AppUtils.decodeResponse(body)));
                MultiTypeListAdapter adapter = new MultiTypeListAdapter(dialog);
                adapter.notifyDataSetChanged();
                dialog.productList.setAdapter(adapter);
                // The visibility rule is the same as for kind 19: results show the product list,
                // and no results hide it.
                if (dialog.searchResults.size() > 0) {
                    dialog.productList.setVisibility(0);
                } else {
                    dialog.productList.setVisibility(8);
                }
                if (dialog.isSearchPending) {
                    dialog.isSearchPending = false;
                    dialog.searchProducts();
                    break;
                }
                break;
            }
        }
    }

    /**
     * Files that finish downloading are ignored for every kind.
     */
    @Override
    public void onFileReady(Uri uri, String name) {

    }

    /**
     * Although default comes first in the source, Java still matches case 12 and case 25 first.
     * Any other kind takes the default branch, which fills the required-on date of a
     * ProductOrderDialog.
     */
    @Override
    public void onDateSelected(Date date) {
        switch (this.kind) {
            default: {
                ProductOrderDialog dialog = ((DialogButtonListener) this.target).owner;
                dialog.reqOnField.setText(AppUtils.formatDate(date));
                // The field shows the date, and the same formatted text is stored in
                // selectedProduct under MyReqOn so it goes along with the product.
                dialog.selectedProduct.put("MyReqOn", AppUtils.formatDate(date));
                break;
            } case 12: {
                DialogButtonListener2 listener = (DialogButtonListener2) this.target;
                DateRangeDialog dialog = listener.dialog;
                // The raw Date is kept in startDate, while the input field only shows its
                // formatted text.
                dialog.startDate = date;
                dialog.startDateInput.setText(AppUtils.formatDate(date));
                break;
            } case 25: {
                // For kind 25 only the order activity's date input changes; no Date object is
                // stored.
                M20_Add_Order_Activity activity = ((OrderAddClickListener) this.target).addOrderActivity;
                activity.dateInput.setText(AppUtils.formatDate(date));
                break;
            }
        }
    }

    /**
     * Each kind repeats its own load call. Kinds 3, 8 and 9 reach their activity through a
     * CallbackDispatcher target, and any unlisted kind submits the order again.
     */
    @Override
    public void onRetry() {
        switch (this.kind) {
            case 3: {
                ((Customer_Complain_Activity)((CallbackDispatcher)this.target).target).requestComplaintList();
                break;
            } case 5: {
                ((ComplainCallbacks)this.target).activity.reloadData();
                break;
            } case 8: {
                ((Dealer_History_Activity)((CallbackDispatcher)this.target).target).loadDocuments();
                break;
            } case 9: {
                ((SurveyActivity)((CallbackDispatcher)this.target).target).loadSurveys();
                break;
            } case 21: {
                ((FollowUpAddCallback)this.target).activity.loadHistory();
                break;
            } default: {
                ((OrderSubmitCallback)this.target).addOrderActivity.submitOrder();
                break;
            }
        }
    }

    /**
     * The target must be a Function. It is applied before ExecutorHolder.immediate is called, so
     * an exception from the mapper reaches the caller directly and is not placed in the returned
     * future.
     */
    public ValueFuture apply(Object object) {
        Function mapper = (Function) this.target;
        return ExecutorHolder.immediate(mapper.apply(object));
    }

    /**
     * The switch has no cases, so a reset does nothing for any kind.
     */
    public void onReset() {
        switch (this.kind) {
        }
    }

    /**
     * Returns true only when this call closed the drawer. A closed drawer, or one whose lock mode
     * is 2, is left alone and the method returns false.
     */
    public boolean closeDrawerOnClick(View view) {
        DrawerLayout layout = (DrawerLayout)this.target;
        if (layout.isDrawerOpen(view) && layout.getDrawerLockMode(view) != 2) {
            layout.closeDrawer(view);
            return true;
        }
        return false;
    }

    /**
     * Receives a chosen row as a map. The kind selects which form stores the map and which fields
     * are filled from it.
     */
    @Override
    public void onResult(HashMap map) {
        switch (this.kind) {
            case 6: {
                RequestParams.logAppended("Map", new StringBuilder("="), map);
                ComplainAddClickListener listener = (ComplainAddClickListener) this.target;
                // qcSpecMap and map are the same object, so the fields below read the row that was
                // just chosen.
                listener.activity.qcSpecMap = map;
                FormUtils.setTextFromMap(listener.activity.invoiceNoField, "Vbeln", map);
                FormUtils.setTextFromMap(listener.activity.invoiceDateField, "Fkdat", listener.activity.qcSpecMap);
                FormUtils.setTextFromMap(listener.activity.batchNoField, "BatchNo", listener.activity.qcSpecMap);
                FormUtils.setTextFromMap(listener.activity.plantCodeField, "Werks", listener.activity.qcSpecMap);
                FormUtils.setTextFromMap(listener.activity.plantNameField, "Plantname", listener.activity.qcSpecMap);
                FormUtils.setAutoCompleteFromMap(listener.activity.qcSpecMap, "Maktx", listener.activity.productNameField);
                // The invoice number and material code from the chosen row are sent to
                // GetSapQCList. ComplainListCallbacks handles the reply on the complaint activity.
                String invoiceNo = StringUtils.asString(listener.activity.qcSpecMap.get("Vbeln"));
                String productCode = StringUtils.asString(listener.activity.qcSpecMap.get("Matnr"));
                // The request headers come from the activity's session helper, with AuthKey as the
                // key name.
                HashMap headers = RequestParams.buildHeaders(listener.activity.sessionHelper, "AuthKey", "");
                HashMap body = new HashMap();
                body.put("InvoiceNo", invoiceNo);
                body.put("MaterialCode", productCode);
                String bodyJson = AppUtils.toJson(body);
                StringBuilder sb = FormUtils.appendLog(headers, new StringBuilder("="), "InvoiceHEad", "=");
                sb.append(body.toString());
                Log.e("InvoicePara", sb.toString());
                (new ApiRequest(listener.activity.getApplicationContext(), "WSRest/KCaller.svc/GetSapQCList", headers, bodyJson, new ComplainListCallbacks(listener.activity))).execute();
                break;
            } case 13: {
                EmployeeSelectDialog dialog = (EmployeeSelectDialog) this.target;
                // The chosen user is stored before loadEmployees runs, so the load can use it.
                dialog.userInfo = map;
                dialog.loadEmployees();
                break;
            } case 22: {
                OrderAddClickListener listener = (OrderAddClickListener) this.target;
                // customerInfo must be set before the two fields are filled and before
                // refreshOverseasFields runs, because both read it.
                listener.addOrderActivity.customerInfo = map;
                FormUtils.setTextFromMap(listener.addOrderActivity.incoTermInput, "CountryName", listener.addOrderActivity.customerInfo);
                FormUtils.setTextFromMap(listener.addOrderActivity.currencyInput, "Currency", listener.addOrderActivity.customerInfo);
                M20_Add_Order_Activity activity = listener.addOrderActivity;
                activity.refreshOverseasFields();
                break;
            } case 15: {
                ExpenseClickListener listener = (ExpenseClickListener) this.target;
                listener.activity.selectedTravelMode = map;
                FormUtils.setTextFromMap(listener.activity.secondInput, "TravelModeName", listener.activity.selectedTravelMode);
                break;
            } case 16: {
                ExpenseClickListener listener = (ExpenseClickListener) this.target;
                listener.activity.selectedSubMaster = map;
                // An empty prefix is passed, so the input shows the map's Text value with nothing
                // in front of it.
                StringBuilder builder = new StringBuilder("");
                FormUtils.setPrefixedText(listener.activity.selectedSubMaster, "Text", builder, listener.activity.personalTitleInput);
                break;
            } case 17: {
                ExpenseClickListener listener = (ExpenseClickListener) this.target;
                listener.activity.selectedVehicleType = map;
                StringBuilder builder = new StringBuilder("");
                FormUtils.setPrefixedText(listener.activity.selectedVehicleType, "Text", builder, listener.activity.thirdInput);
                break;
            } case 18: {
                ExpensePickerClickListener listener = (ExpensePickerClickListener) this.target;
                listener.activity.selectedMaster = map;
                StringBuilder builder = new StringBuilder("");
                FormUtils.setPrefixedText(listener.activity.selectedMaster, "Text", builder, listener.activity.firstInput);
                break;
            } default: {
                // The default branch handles a discount-type choice in a ProductOrderDialog
                // reached through a DialogButtonListener.
                DialogButtonListener listener = (DialogButtonListener) this.target;
                listener.owner.selectedDiscountType = map;
                FormUtils.setTextFromMap(listener.owner.discountTypeField, "Text", listener.owner.selectedDiscountType);
                // The choice's ID and Text are copied into selectedProduct as MyDiscountTypeID and
                // MyDiscountTypeName, so the product entry carries both.
                FormUtils.copyValue(listener.owner.selectedDiscountType, "ID", listener.owner.selectedProduct, "MyDiscountTypeID");
                listener.owner.selectedProduct.put("MyDiscountTypeName", StringUtils.asString(listener.owner.selectedDiscountType.get("Text")));
                RequestParams.logAppended("Map", new StringBuilder("="), map);
                // Runs last, after selectedDiscountType and the product fields are set, so the
                // recalculation sees the new type.
                listener.owner.updateDiscountAmount();
                break;
            }
        }
    }

    /** Closing the pick dialog without a choice changes nothing. */
    @Override
    public void onCancel() {
    }

    /**
     * The switch has no cases, so this dismissal does nothing for any kind.
     */
    @Override
    public void onDismiss4() {
        switch (this.kind) {
        }
    }

    /**
     * Kinds 4 and 20 only store the list. Any other kind stores it as the order activity's region
     * list and may also choose a default customer entry.
     */
    @Override
    public void onResult2(ArrayList list) {
        switch (this.kind) {
            case 4: {
                ((Customer_Complain_Activity) this.target).complaintItems = list;
                break;
            } case 20: {
                ((FollowUp_Add_Activity) this.target).Status_Items = list;
                break;
            } default: {
                M20_Add_Order_Activity activity = (M20_Add_Order_Activity) this.target;
                activity.regionList = list;
                // When orderId is non-zero only the list is stored, and the fields already on the
                // form are left as they are.
                if (activity.orderId != 0) {
                    return;
                }
                // The first entry whose CountryID is 1 becomes customerInfo, and the return stops
                // the scan. For CountryIDs 3, 1, 1 the second entry is chosen; if no entry
                // matches, nothing is set.
                for (int i = 0; i < list.size(); i++) {
                    HashMap map = (HashMap) list.get(i);
                    if (FormUtils.getIntValue("CountryID", new StringBuilder(""), map) != 1) continue;
                    activity.customerInfo = map;
                    FormUtils.setTextFromMap(activity.incoTermInput, "CountryName", activity.customerInfo);
                    activity.currencyInput.setText(StringUtils.asString(activity.customerInfo.get("Currency")));
                    activity.refreshOverseasFields();
                    return;
                }
                break;
            }
        }
    }

    /**
     * Ignores kind. The competitor list is stored under MyCompetitor in the row at
     * listener.position, that row is written back, and the adapter is refreshed so the list
     * redraws.
     */
    @Override
    public void onResult(ArrayList list) {
        ItemActionClickListener listener = (ItemActionClickListener) this.target;
        HashMap map = (HashMap) ((OrderListAdapter) listener.adapter).activity.dataList.get(listener.position);
        map.put("MyCompetitor", list);
        ((OrderListAdapter) listener.adapter).activity.dataList.set(listener.position, map);
        ((OrderListAdapter) listener.adapter).notifyDataSetChanged();
    }

    /**
     * The target must be a LifecycleHolder. The new callbacks are installed first, then each
     * pending listener gets onAttached in iteration order.
     */
    public void setAdapterCallback(LifecycleCallbacks callbacks) {
        LifecycleHolder holder = (LifecycleHolder)this.target;
        holder.callbacks = callbacks;
        Iterator list = holder.pending.iterator();
        while (list.hasNext()) {
            ((LifecycleListener) list.next()).onAttached();
        }
        // Clearing happens after the loop, so every listener queued before this call is notified
        // exactly once. The current entry is reset to null as well.
        holder.pending.clear();
        holder.current = null;
    }

    /**
     * Each entry must be a Map.Entry, or the cast throws. If two entries share a key, the later
     * one in iteration order wins, and kind is fixed at 0.
     */
    public CallbackRouter(Set entrySet) {
        this.kind = 0;
        HashMap map = new HashMap<>();
        Iterator objects = entrySet.iterator();
        while (objects.hasNext()) {
            Map.Entry listener = (Map.Entry) objects.next();
            map.put(listener.getKey(), listener.getValue());
        }
        this.target = map;
    }
}
