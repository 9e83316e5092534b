/*
 * Handles many callback interfaces in one class: kind decides what each callback does, and target
 * must have the type that kind's branch casts to, otherwise ClassCastException. Selection and date
 * callbacks store the chosen values on an activity and reload its list. Network replies dismiss a
 * progress dialog, parse the payload and open a detail or entry dialog. List replies are cached in
 * an ApiClient through loadSimpleList or loadTableList. The Bundle constructor wraps notification
 * data instead, and the getParam family reads "gcm.n." keys from it, falling back to their
 * "gcm.notification." forms.
 */
package app.listener2;

import app.data.PaymentModeState;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.BaseBundle;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.BaseAdapter;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.employee.m20.M20_Add_Sample_Order_Activity;
import com.employee.m20.M20_Quotation_List_Activity;
import com.employee.m20.M20_Quotation_activity;
import com.employee.m20.M20_Sample_List_Activity;
import com.employee.order.Add_Order_Activity_6;

import app.analytics.MainMenuPresenter;
import app.callback.CancelCallback;
import app.data.CallbackHandler;
import app.data.ListCallback;
import app.dialog.DateRangeListener;
import app.dialog.DialogCallback;
import app.dialog.ErrorDialog;
import app.dialog.MultiModeDialog;
import app.dialog.SelectionCallback;
import app.dialog.SelectionCallback2;
import app.listener.FormUtils;
import app.listener.MultiTypeListAdapter;
import app.menu.VisitMenuPanel;
import app.api.ApiClient;
import app.order.ui.HeaderClickListener;
import app.order.ui.OrderDetailsDialog;
import app.order.ui.OrderFragment;
import app.order.ui.ProductLineDialog;
import app.order.ui.ProductTypeFragment;
import app.request.RequestParams;
import app.util.AppUtils;
import app.util.ResultCallback;
import app.util.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.MissingFormatArgumentException;

import org.json.JSONArray;
import org.json.JSONException;

public final class SalesCallbackHandler implements SelectionCallback2, CompetitorListener, DateRangeListener, ResultCallback, app.dialog.ResultCallback, DialogCallback, ActivityResultCallback, ListCallback, SelectionCallback {
   /**
    * The owner that each branch casts to its own type; it is a Bundle only when built through the
    * Bundle constructor.
    */
   public final Object target;
   /**
    * Selects the branch in every switch below; a value with no case falls to that switch's
    * default, which has its own target type.
    */
   public final int kind;

   private final void ignoreAction() {
   }

   private final void idleAction() {
   }

   private final void emptyAction() {
   }

   private final void blankAction() {
   }

   private final void stubAction() {
   }

   private final void voidAction() {
   }

   private final void dropError(int code, String message) {
   }

   private final void discardError(int code, String message) {
   }

   private final void muteError(int code, String message) {
   }

   private final void suppressError(int code, String message) {
   }

   private final void swallowError(int code, String message) {
   }

   private final void silenceError(int code, String message) {
   }

   private final void ignoreError(int code, String message) {
   }

   private final void skipError(int code, String message) {
   }

   private final void noOpAction() {
   }

   private final void dummyAction() {
   }

   private final void nullAction() {
   }

   @Override
   public void onActivityResult(Object resultObject) {
      ActivityResult result = (ActivityResult) resultObject;
      // Only RESULT_OK (-1) results carrying a "FILE" extra that names an existing, decodable
      // image go on; every other result is ignored, and exceptions are only printed.
      if (result.getResultCode() == -1) {
         Intent data = result.getData();
         if (data != null) {
            try {
               if (data.hasExtra("FILE")) {
                  File file = new File(data.getStringExtra("FILE"));
                  if (file.exists()) {
                     Bitmap bitmap = AppUtils.decodeFile(file.getAbsolutePath());
                     if (bitmap != null) {
                        // The decoded bitmap goes to a CallbackHandler of kind 19 whose result is
                        // delivered to a ResultHandler of kind 16 wrapping this handler.
                        new CallbackHandler(new ResultHandler(this, 16), 19).recognizeText(bitmap);
                     }
                  }
               }
            } catch (Exception e) {
               e.printStackTrace();
            }
         }
      }
   }

   @Override
   public void onResult2(ArrayList list) {
      OrderFragment fragment = (OrderFragment)this.target;
      // The given list becomes the fragment's depot list as is, whatever kind this handler has.
      fragment.depotItems = list;
   }

   @Override
   public void onResult(HashMap map) {
      // Each kind stores the picked row on an activity and writes one of its fields into an input;
      // for example, kind 7 puts the row's "TempGroupName" into productSearchInput.
      switch(this.kind) {
      case 0:
         M20_Add_Sample_Order_Activity sampleOrderActivity = ((OrderClickListener)this.target).activity;
         sampleOrderActivity.selectedCountry = map;
         FormUtils.setTextFromMap(sampleOrderActivity.countryInput, "CountryName", map);
         return;
      case 5:
         QuotationListClickListener quotationListener = (QuotationListClickListener)this.target;
         M20_Quotation_List_Activity quotationListActivity = quotationListener.listActivity;
         quotationListActivity.selectedEmployee = map;
         // Kinds 5 and 14 update the filter label before reloading, so the label and the reloaded
         // list reflect the new selection together.
         quotationListActivity.updateFilterLabel();
         quotationListener.listActivity.loadQuotations();
         return;
      case 7:
         M20_Quotation_activity tempGroupActivity = ((QuotationClickListener)this.target).quotationActivity;
         tempGroupActivity.selectedTempGroup = map;
         FormUtils.setTextFromMap(tempGroupActivity.productSearchInput, "TempGroupName", map);
         return;
      case 8:
         M20_Quotation_activity quotationTypeActivity = ((QuotationClickListener)this.target).quotationActivity;
         quotationTypeActivity.selectedQuotationType = map;
         FormUtils.setTextFromMap(quotationTypeActivity.quotationTypeInput, "Text", map);
         return;
      case 11:
         M20_Quotation_activity incoTermsActivity = ((QuotationClickListener)this.target).quotationActivity;
         incoTermsActivity.selectedIncoTerms = map;
         FormUtils.setTextFromMap(incoTermsActivity.incoTermsInput, "IncoTermName", map);
         return;
      case 14:
         ClickHandler collectionHolder = (ClickHandler)this.target;
         M20_Sample_List_Activity sampleListActivity = collectionHolder.activity;
         sampleListActivity.employeeFilter = map;
         sampleListActivity.updateFilterLabel();
         collectionHolder.activity.loadSampleOrders();
         return;
      // Every kind without a case needs a HeaderClickListener target and writes "DepoName" into
      // the fragment's dateInput.
      default:
         OrderFragment fragment = ((HeaderClickListener)this.target).fragment;
         fragment.depotValues = map;
         FormUtils.setTextFromMap(fragment.dateInput, "DepoName", map);
      }
   }

   @Override
   public void onCancel() {
      switch(this.kind) {
      }
   }

   @Override
   public void onError(int code, String message) {
      // Kinds 4, 13 and 15 hide their progress dialog and show an ErrorDialog with the code and
      // message; kind 6 and all others drop the error.
      switch(this.kind) {
      case 4:
         M20_Quotation_List_Activity quotationListActivity = (M20_Quotation_List_Activity)this.target;
         Dialog quotationProgress = quotationListActivity.progressDialog;
         // Checking for null and isShowing avoids dismissing a dialog that was never made or is
         // already hidden.
         if (quotationProgress != null && quotationProgress.isShowing()) {
            quotationListActivity.progressDialog.dismissRipple();
         }

         VisitMenuPanel quotationCallback = new VisitMenuPanel(5);
         M20_Quotation_List_Activity quotationOwner = (M20_Quotation_List_Activity)this.target;
         (new ErrorDialog(quotationOwner, code, message, "", "OK", quotationCallback)).show();
         return;
      case 6:
         return;
      case 13:
         M20_Sample_List_Activity sampleListActivity = (M20_Sample_List_Activity)this.target;
         Dialog sampleProgress = sampleListActivity.progressDialog;
         if (sampleProgress != null && sampleProgress.isShowing()) {
            sampleListActivity.progressDialog.dismissRipple();
         }

         CancelCallback sampleCallback = new CancelCallback(6);
         M20_Sample_List_Activity sampleOwner = (M20_Sample_List_Activity)this.target;
         (new ErrorDialog(sampleOwner, code, message, "", "OK", sampleCallback)).show();
         return;
      case 15:
         InvoiceListDialog invoiceDialog = (InvoiceListDialog)this.target;
         Dialog loader = invoiceDialog.loader;
         if (loader != null && loader.isShowing()) {
            invoiceDialog.loader.dismissRipple();
         }

         // The error dialog is shown on the owning activity, with a VisitMenuPanel of kind 6 as
         // its callback.
         Activity owner = invoiceDialog.owner;
         (new ErrorDialog(owner, code, message, "", "OK", new VisitMenuPanel(6))).show();
         return;
      default:
      }
   }

   @Override
   public void onSuccess2(String response) {
      switch(this.kind) {
      case 4: {
         RequestParams.logResponse("=", response, "DetailsRESULT");
         M20_Quotation_List_Activity activity = (M20_Quotation_List_Activity)this.target;
         // Unlike the error path, this dismisses without a null check, so progressDialog must
         // exist when a success reply arrives.
         activity.progressDialog.dismissRipple();
         // A reply that is not a success only hides the spinner; nothing else is shown.
         if (AppUtils.isSuccess(response)) {
            String payload = StringUtils.clean(AppUtils.extractPayload(response));
            // The first "Table" row is the header passed to the dialog and the "Table1" rows are
            // its detail list; the dialog opens only when a header row exists.
            ArrayList rows = RequestParams.parseList("=", payload, "DetailsRESULT", payload, "Table");
            ArrayList detailRows = AppUtils.parseTable(payload, "Table1");
            if (rows.size() > 0) {
               HashMap details = (HashMap)rows.get(0);
               MainMenuPresenter presenter = new MainMenuPresenter(5);
               DetailDialog dialog = new DetailDialog(activity, 2131951908, 0);
               dialog.params = new HashMap<>();
               dialog.unitOptions = new ArrayList<>();
               // The window gets a transparent background and a hidden soft keyboard.
               dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
               // With both cancel paths off, only the dialog's own controls can close it.
               dialog.setCanceledOnTouchOutside(false);
               dialog.setCancelable(false);
               dialog.getWindow().setSoftInputMode(2);
               dialog.activity = activity;
               dialog.params = details;
               dialog.unitOptions = detailRows;
               dialog.selectedUnit = presenter;
               dialog.show();
            }
         }
         return;
      }
      case 6: {
         RequestParams.logResponse("=", response, "ProDetails");
         InvoiceListDialog3 dialog = (InvoiceListDialog3)this.target;
         // This branch has no success check, so a failed reply parses to no rows and takes the
         // mismatch message path.
         dialog.presenter.dismissRipple();
         String payload = StringUtils.clean(AppUtils.extractPayload(response));
         ArrayList rows = RequestParams.parseRows("=", payload, "ProDetails", payload);
         if (rows.size() > 0) {
            // selectedIndex must still index selectedItems; the row is changed in place and set back
            // before the entry dialog reads it.
            HashMap item = (HashMap)dialog.selectedItems.get(dialog.selectedIndex);
            // The first matching product row is attached to the selected item under "MyProduct"
            // before the entry dialog gets that item.
            item.put("MyProduct", rows.get(0));
            dialog.selectedItems.set(dialog.selectedIndex, item);
            HashMap selectedItem = (HashMap)dialog.selectedItems.get(dialog.selectedIndex);
            // The entry dialog reports back through an OrderCallbackHandler of kind 4 bound to
            // this dialog.
            OrderCallbackHandler callback = new OrderCallbackHandler(dialog, 4);
            new ProductOrderDialog(dialog.activity, dialog.dealerParams, dialog.priceParams, dialog.sapData, dialog.searchKey, dialog.searchValue, dialog.extraParams, selectedItem, callback).show();
         } else {
            AppUtils.showMessage(1, dialog.activity, "Material code/Plant code does not match with data");
         }
         return;
      }
      case 13: {
         RequestParams.logResponse("=", response, "DetailsRESULT");
         M20_Sample_List_Activity activity = (M20_Sample_List_Activity)this.target;
         activity.progressDialog.dismissRipple();
         if (AppUtils.isSuccess(response)) {
            String payload = StringUtils.clean(AppUtils.extractPayload(response));
            ArrayList rows = RequestParams.parseList("=", payload, "DetailsRESULT", payload, "Table");
            ArrayList detailRows = AppUtils.parseTable(payload, "Table1");
            if (rows.size() > 0) {
               HashMap details = (HashMap)rows.get(0);
               CancelCallback filter = new CancelCallback(5);
               MultiModeDialog dialog = new MultiModeDialog(activity, 2131951908, 1);
               dialog.data = new HashMap<>();
               dialog.extras = new ArrayList<>();
               dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
               dialog.setCanceledOnTouchOutside(false);
               dialog.setCancelable(false);
               dialog.getWindow().setSoftInputMode(2);
               dialog.activity = activity;
               dialog.data = details;
               dialog.extras = detailRows;
               dialog.listener = filter;
               dialog.show();
            }
         }
         return;
      }
      case 15: {
         RequestParams.logResponse("=", response, "ProDetails");
         InvoiceListDialog dialog = (InvoiceListDialog)this.target;
         dialog.loader.dismissRipple();
         String payload = StringUtils.clean(AppUtils.extractPayload(response));
         ArrayList rows = RequestParams.parseRows("=", payload, "ProDetails", payload);
         if (rows.size() > 0) {
            // selectedId must index invoices here, or get throws IndexOutOfBoundsException.
            HashMap item = (HashMap)dialog.invoices.get(dialog.selectedId);
            item.put("MyProduct", rows.get(0));
            dialog.invoices.set(dialog.selectedId, item);
            HashMap selectedItem = (HashMap)dialog.invoices.get(dialog.selectedId);
            // Kind 11 ties the entry dialog's callback back to this invoice dialog.
            OrderCallbackHandler callback = new OrderCallbackHandler(dialog, 11);
            new ProductEntryDialog(dialog.owner, dialog.params, selectedItem, callback).show();
         } else {
            AppUtils.showMessage(1, dialog.owner, "Material code/Plant code does not match with data");
         }
         return;
      }
      case 21: {
         ProductLineDialog dialog = (ProductLineDialog)this.target;
         // Clearing the flag first lets a new search start while this reply is handled.
         dialog.isSearching = false;
         Log.e("ProductAuto", "=" + response);
         String payload = StringUtils.clean(AppUtils.extractPayload(response));
         dialog.productList = RequestParams.parseRows("=", payload, "ProductAuto", payload);
         // A fresh adapter over the dialog is set on every reply, so the suggestions always match
         // the latest productList.
         BaseAdapter adapter = new MultiTypeListAdapter(dialog);
         adapter.notifyDataSetChanged();
         dialog.suggestionList.setAdapter(adapter);
         // The suggestion list is VISIBLE only when there are rows and GONE when the reply parsed
         // to none.
         if (dialog.productList.size() > 0) {
            dialog.suggestionList.setVisibility(0);
         } else {
            dialog.suggestionList.setVisibility(8);
         }

         // A search flagged as pending is started once this reply is handled, and the flag is
         // cleared so it runs only once.
         if (dialog.pendingSearch) {
            dialog.pendingSearch = false;
            dialog.searchProducts();
         }
         return;
      }
      // Kinds 24 and 25 cache simple lists, and kinds 26 to 28 cache tables, each under its own
      // response key.
      case 24:
         loadSimpleList(response, "GETDEPOS");
         return;
      case 25:
         loadSimpleList(response, "GETSIZELISTFORORDER");
         return;
      case 26:
         loadTableList(response, "ProductDemoStatus");
         return;
      case 27:
         loadTableList(response, "DealerOrderStatus");
         return;
      case 28:
         loadTableList(response, "PartyVisitedStatus");
         return;
      // Every kind without a case, not only the discount-type one, is parsed as a table under
      // "sDiscountType" and needs a PaymentModeState target.
      default:
         loadTableList(response, "sDiscountType");
      }
   }

   // Caches a successful response under the key and hands the cached list on if none was loaded yet.
   private void loadSimpleList(String response, String key) {
      // A failed response is not stored, but the list below is still built from whatever
      // getResponse returns for the key.
      boolean success = AppUtils.isSuccess(response);
      PaymentModeState loader = (PaymentModeState)this.target;
      if (success) {
         String payload = StringUtils.clean(AppUtils.extractPayload(response));
         loader.holder.storeValue(payload, key);
      }

      // Once items holds entries, a later response only refreshes the cache and delivers nothing.
      if (loader.items.size() == 0) {
         ApiClient holder = loader.holder;
         // The same list is kept in items and passed to holder.listener, which must implement
         // ListCallback.
         ArrayList list = loader.items = AppUtils.parseSimpleList(holder.getResponse(key));
         ((ListCallback)holder.listener).onResult2(list);
      }
   }

   // Same as loadSimpleList, but the cached response is parsed as a table.
   private void loadTableList(String response, String key) {
      boolean success = AppUtils.isSuccess(response);
      // target must be a PaymentModeState for every kind that reaches this method, including the
      // default branch.
      PaymentModeState loader = (PaymentModeState)this.target;
      if (success) {
         String payload = StringUtils.clean(AppUtils.extractPayload(response));
         loader.holder.storeValue(payload, key);
      }

      if (loader.items.size() == 0) {
         ApiClient holder = loader.holder;
         // Like loadSimpleList, this writes to items and notifies holder.listener only when items
         // is still empty.
         ArrayList list = loader.items = AppUtils.parseTable(holder.getResponse(key), "");
         ((ListCallback)holder.listener).onResult2(list);
      }
   }

   @Override
   public void onRetry() {
      // Kind 9 refreshes the quotation screen, 10 closes it, 20 reloads product types, and every
      // other kind reloads order transactions; kind 20 and the default need an
      // OrderCallbackHandler target whose own target is the fragment or dialog.
      switch(this.kind) {
      case 9:
         ((QuotationCallback)this.target).activity.refresh();
         return;
      case 10:
         ((QuotationCallback)this.target).activity.finish();
         return;
      case 20:
         ((ProductTypeFragment)((OrderCallbackHandler)this.target).target).loadProductTypes();
         return;
      default:
         ((OrderDetailsDialog)((OrderCallbackHandler)this.target).target).loadOrderTransactions();
      }
   }

   @Override
   public void onResult(ArrayList list) {
      // The selected competitors are stored on the row under "MyCompetitor", and the adapter is
      // refreshed so the row redraws with them.
      ItemActionClickListener listener = (ItemActionClickListener)this.target;
      // position must still index orderItemList; the row is changed in place and then set back.
      HashMap competitor = (HashMap)((SampleOrderAdapter)listener.adapter).activity.orderItemList.get(listener.position);
      competitor.put("MyCompetitor", list);
      ((SampleOrderAdapter)listener.adapter).activity.orderItemList.set(listener.position, competitor);
      ((SampleOrderAdapter)listener.adapter).notifyDataSetChanged();
   }

   @Override
   public void onDismiss4() {
      // Only kind 10 reacts to the dismissal, by closing the quotation activity.
      switch(this.kind) {
      case 9:
      default:
         return;
      case 10:
         ((QuotationCallback)this.target).activity.finish();
      }
   }

   @Override
   public void onEmployeesSelected(ArrayList list) {
   }

   @Override
   public void onDateRangeChanged(Date fromDate, Date toDate) {
      // Kind 3 applies the range to the quotation list and every other kind to the sample list;
      // both dates are stored before the label update and the reload.
      switch(this.kind) {
      case 3:
         QuotationListClickListener quotationListener = (QuotationListClickListener)this.target;
         M20_Quotation_List_Activity quotationListActivity = quotationListener.listActivity;
         quotationListActivity.fromDate = fromDate;
         quotationListActivity.toDate = toDate;
         quotationListActivity.updateFilterLabel();
         quotationListener.listActivity.loadQuotations();
         return;
      default:
         ClickHandler collectionHolder = (ClickHandler)this.target;
         M20_Sample_List_Activity sampleListActivity = collectionHolder.activity;
         sampleListActivity.fromDate = fromDate;
         sampleListActivity.toDate = toDate;
         sampleListActivity.updateFilterLabel();
         collectionHolder.activity.loadSampleOrders();
      }
   }

   @Override
   public void onDetailsLoaded(HashMap selected, HashMap details) {
      Log.e("selectedMap", "=" + selected);
      // "DealerID" must hold an Integer; a missing value throws NullPointerException on unboxing.
      int dealerId = (Integer)selected.get("DealerID");
      Add_Order_Activity_6 activity = (Add_Order_Activity_6)this.target;
      activity.dealerId = dealerId;
      activity.dealerName = StringUtils.getStringValue(selected.get("DealerCompanyName"));
      // The name is shown before loadDealerDetails runs.
      activity.dealerNameView.setText(activity.dealerName);
      activity.loadDealerDetails();
   }

   public SalesCallbackHandler(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   public SalesCallbackHandler(Bundle bundle) {
      // Kind 16 is fixed for notification data, and the handler keeps its own Bundle copy rather
      // than the caller's bundle.
      this.kind = 16;
      this.target = new Bundle(bundle);
   }

   public static String stripPrefix(String key) {
      // Strips the six-character "gcm.n." prefix for log messages; for example, "gcm.n.title"
      // becomes "title" and other keys are returned unchanged.
      return key.startsWith("gcm.n.") ? key.substring(6) : key;
   }

   public static boolean isNotificationFlagSet(Bundle bundle) {
      // The flag counts as set when "gcm.n.e" or its long form "gcm.notification.e" holds exactly
      // "1".
      return "1".equals(bundle.getString("gcm.n.e"))
            || "1".equals(bundle.getString("gcm.n.e".replace("gcm.n.", "gcm.notification.")));
   }

   public boolean getBooleanParam(String key) {
      String value = this.getParam(key);
      // True for "1" or any case of "true"; a missing value gives false, because
      // parseBoolean(null) is false.
      return "1".equals(value) || Boolean.parseBoolean(value);
   }

   public Integer getIntParam(String key) {
      String value = this.getParam(key);
      // A missing or empty value gives null; "12" gives 12, while "1.5" logs a warning and gives
      // null.
      if (!TextUtils.isEmpty(value)) {
         try {
            return Integer.parseInt(value);
         } catch (NumberFormatException e) {
            Log.w("NotificationParams", "Couldn't parse value of " + stripPrefix(key) + "(" + value + ") into an int");
            return null;
         }
      } else {
         return null;
      }
   }

   // Falls back to the long "gcm.notification." form of a "gcm.n." key when only that one is present.
   public String getParam(String key) {
      BaseBundle bundle = (Bundle)this.target;
      // The long form is tried only when the short key is absent; for example, a missing
      // "gcm.n.title" reads "gcm.notification.title" if that key exists.
      if (!bundle.containsKey(key) && key.startsWith("gcm.n.")) {
         String legacyKey;
         if (!key.startsWith("gcm.n.")) {
            legacyKey = key;
         } else {
            legacyKey = key.replace("gcm.n.", "gcm.notification.");
         }

         if (bundle.containsKey(legacyKey)) {
            key = legacyKey;
         }
      }

      // Returns null when neither form is present.
      return bundle.getString(key);
   }

   public JSONArray getJsonArrayParam(String key) {
      String value = this.getParam(key);
      // Missing, empty or malformed JSON all give null; only the malformed case logs a warning.
      if (!TextUtils.isEmpty(value)) {
         try {
            return new JSONArray(value);
         } catch (JSONException e) {
            Log.w("NotificationParams", "Malformed JSON for key " + stripPrefix(key) + ": " + value + ", falling back to default");
            return null;
         }
      } else {
         return null;
      }
   }

   // Keeps only the "google.c.a." keys and "from".
   public Bundle copyExtrasOnly() {
      Bundle source;
      // The copy starts with every key and unwanted ones are removed from it while the source's
      // key set is iterated, so the set being iterated is never modified.
      Bundle copy = new Bundle(source = (Bundle)this.target);
      for (String key : source.keySet()) {
         if (!key.startsWith("google.c.a.") && !key.equals("from")) {
            copy.remove(key);
         }
      }

      return copy;
   }

   public String getLocalizedParam(Resources resources, String packageName, String key) {
      // A direct value wins; otherwise key + "_loc_key" names a string resource, and key +
      // "_loc_args" may give its format arguments as a JSON array.
      String value = this.getParam(key);
      if (!TextUtils.isEmpty(value)) {
         return value;
      } else {
         String locKey = this.getParam(key.concat("_loc_key"));
         if (TextUtils.isEmpty(locKey)) {
            return null;
         } else {
            int identifier = resources.getIdentifier(locKey, "string", packageName);
            // getIdentifier returns 0 when no string resource has that name, so the caller gets
            // null.
            if (identifier == 0) {
               Log.w("NotificationParams", stripPrefix(key.concat("_loc_key")) + " resource not found: " + key + " Default value will be used.");
               return null;
            } else {
               JSONArray array = this.getJsonArrayParam(key.concat("_loc_args"));
               String[] args;
               if (array == null) {
                  args = null;
               } else {
                  int length = array.length();
                  args = new String[length];

                  for(int i = 0; i < length; ++i) {
                     // optString turns every element into text, so a number argument is formatted
                     // as a string.
                     args[i] = array.optString(i);
                  }
               }

               // Without an args array the raw resource string is returned; if the resource needs
               // more arguments than given, the format exception is logged and null is returned.
               if (args == null) {
                  return resources.getString(identifier);
               } else {
                  try {
                     return resources.getString(identifier, args);
                  } catch (MissingFormatArgumentException e) {
                     Log.w("NotificationParams", "Missing format argument for " + stripPrefix(key) + ": " + Arrays.toString(args) + " Default value will be used.", e);
                     return null;
                  }
               }
            }
         }
      }
   }
}
