/*
 * Routes the results of pickers, dialogs and web requests back to the screen that asked for them,
 * with one class implementing many callback interfaces. The int kind chosen at construction
 * selects the branch inside the methods that switch on it, and target holds the object that branch
 * casts to, such as a click listener, an activity or a dialog. Several methods ignore kind and
 * cast target to one fixed type, so a router must only be handed to callbacks its kind and target
 * fit; a mismatch throws ClassCastException. Error paths chain further routers: onError builds a
 * CallbackRouter around this router for its retry dialog, and HomePendingCallback creates kind 19,
 * which onRetry handles.
 */
package app.ui2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.request.RequestParams;
import app.data.DownloadListener2;
import app.data.ListCallback;
import app.data.SharedState;
import app.dialog.CaptureCallback;
import app.dialog.DateRangeListener;
import app.dialog.DialogCallback;
import app.dialog.ErrorDialog;
import app.dialog.PlanActionCallback;
import app.dialog.ResultCallback;
import app.dialog.SelectionCallback;
import app.dialog.SelectionCallback2;
import app.listener.FormUtils;
import app.listener2.ListItemMenuClickListener;
import app.text.UrlBuilder;
import app.util.AppUtils;
import app.util.DateCallback;
import app.util.RequestCallback;
import app.util.StringUtils;
import app.util.TimeCallback;

import com.employee.camera.Camera_Activity;
import com.employee.tracker.Day_End_Activity;
import com.employee.tracker.Dealer_Transaction_Activity;
import com.employee.tracker.Dealer_Update_Activity;
import com.employee.tracker.Expense_Activity;
import com.employee.tracker.Expense_Add_Activity;
import com.employee.tracker.Farmer_Activity;
import com.employee.tracker.Farmer_Add_Activity;
import com.employee.tracker.Farmer_Field_Inspection_Activity;
import com.employee.tracker.Farmer_Field_Inspection_Add_Activity;
import com.employee.tracker.Farmer_PickingDrying_Activity;
import com.employee.tracker.Farmer_PickingDrying_Add_Activity;
import com.employee.tracker.Image_Gallery_Activity;
import com.employee.tracker.LR_List_Activity;
import com.employee.tracker.LeaveActivity;
import com.employee.tracker.Leave_Add_Activity;
import com.employee.tracker.LedgerActivity;
import com.employee.tracker.Party_Visit_Activity;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public final class CallbackRouter2 implements SelectionCallback, DateCallback, DateRangeListener, DialogCallback, ListCallback, SelectionCallback2, CaptureCallback, RequestCallback, PlanActionCallback, DownloadListener2, StringCallback, TimeCallback, ResultCallback {
   /**
    * Branch selector; each switching method has its own recognised values and sends every other
    * value to its default branch, so one value can mean different things in different methods (9
    * is the farmer list in onError and onSuccess2).
    */
   public final int kind;
   /**
    * Object the callbacks act on; its runtime type must match the branch taken, for example
    * onCameraChosen needs a FarmAddClickListener for kind 8 and a FarmerAddClickListener for any
    * other kind.
    */
   public final Object target;

   // Unused no-op hooks.
   private final void noOp() {
   }

   private final void doNothing() {
   }

   private final void ignore() {
   }

   private final void skip() {
   }

   private final void pass() {
   }

   private final void idle() {
   }

   private final void rest() {
   }

   private final void hold() {
   }

   private final void pause() {
   }

   public CallbackRouter2(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public void onDateRangeChanged(Date fromDate, Date toDate) {
      ExpenseClickListener listener = (ExpenseClickListener)this.target;
      Expense_Activity activity = listener.activity;
      activity.fromDate = fromDate;
      activity.toDate = toDate;
      activity.updateFilterLabel();
      listener.activity.fetchBillings();
   }

   @Override
   public void onDateSelected(Date date) {
      // Kinds 1 and 2 write the dealer screen's third anniversary and pesticide licence expiry.
      switch(this.kind) {
      case 1: {
         Dealer_Update_Activity activity = ((DealerUpdateClickListener)this.target).activity;
         activity.doa3 = date;
         activity.primaryDateText.setText(AppUtils.formatDate(date));
         break;
      }
      case 2: {
         Dealer_Update_Activity activity = ((DealerUpdateClickListener)this.target).activity;
         activity.pesticideExpiry = date;
         activity.secondaryDateText.setText(AppUtils.formatDate(date));
         break;
      }
      case 10: {
         // The picked date and the current time both go through the same formatDate and parseDate
         // round trip, so they are compared in the form the screen displays rather than as raw
         // instants.
         Date pickedDay = AppUtils.parseDate(AppUtils.formatDate(date));
         Date today = AppUtils.parseDate(AppUtils.formatDate(new Date()));
         long pickedTime = pickedDay.getTime();
         long todayTime = today.getTime();
         FarmerAddClickListener listener = (FarmerAddClickListener)this.target;
         // Only today or earlier is accepted.
         if (pickedTime <= todayTime) {
            Farmer_Add_Activity activity = listener.activity;
            activity.birthDate = date;
            activity.birthDateInput.setText(AppUtils.formatDate(date));
         } else {
            // A future date is rejected with a string-resource toast and leaves birthDate and the
            // input text unchanged.
            AppUtils.showToast(1, listener.activity.getApplicationContext(), listener.activity.getResources().getString(2131886823));
         }
         break;
      }
      case 13: {
         // Kind 13 writes into a CropInfoDialog reached through a DialogClickListener4 and labels
         // the date with toDateLabel instead of formatDate.
         CropInfoDialog form = ((DialogClickListener4)this.target).dialog;
         form.date2 = date;
         form.dateField2.setText(AppUtils.toDateLabel(date));
         break;
      }
      case 15: {
         Farmer_Field_Inspection_Add_Activity activity = ((FarmerInspectionClickListener2)this.target).activity;
         activity.inspectionDate = date;
         activity.inspectionDateText.setText(AppUtils.formatDate(date));
         break;
      }
      // Every unlisted kind lands here, and its target must be a LeaveAddClickListener.
      default: {
         // Same round-trip comparison as kind 10 but in the opposite direction: a leave start date
         // before today is refused with a toast and nothing is stored.
         Date pickedDay = AppUtils.parseDate(AppUtils.formatDate(date));
         Date today = AppUtils.parseDate(AppUtils.formatDate(new Date()));
         long pickedTime = pickedDay.getTime();
         long todayTime = today.getTime();
         LeaveAddClickListener handler = (LeaveAddClickListener)this.target;
         // Only today or later is accepted.
         if (pickedTime >= todayTime) {
            Leave_Add_Activity activity = handler.activity;
            activity.fromDate = date;
            activity.leaveDateText.setText(AppUtils.formatDate(date));
         } else {
            AppUtils.showToast(1, handler.activity.getApplicationContext(), handler.activity.getResources().getString(2131887028));
         }
         break;
      }
      }

   }

   @Override
   public void onDetailsLoaded(HashMap details, HashMap extra) {
      // DealerID must be present and hold an Integer; a missing key makes the unboxing throw
      // NullPointerException. The id and name are stored before loadPendingOrders runs.
      int dealerId = (Integer)details.get("DealerID");
      Dealer_Transaction_Activity activity = (Dealer_Transaction_Activity)this.target;
      activity.dealerId = dealerId;
      activity.dealerName = StringUtils.toStringSafe(details.get("DealerCompanyName"));
      activity.dealerNameText.setText(activity.dealerName);
      activity.loadPendingOrders();
   }

   @Override
   public void onDismiss4() {
      int kind = this.kind;
   }

   @Override
   public void onEmployeesSelected(ArrayList list) {
   }

   @Override
   public void onUnreachable() {
      // The toast is built from the host LR_List_Activity reached through the ListItemClickHandler.
      ListItemClickHandler holder = (ListItemClickHandler)this.target;
      AppUtils.showToast(1, ((LR_List_Activity)holder.host).getApplicationContext(), ((LR_List_Activity)holder.host).getResources().getString(2131886650));
   }

   @Override
   public void onError(int code, String message) {
      // Both branches first close the progress dialog only when it exists and is showing, then
      // offer a Cancel and Retry ErrorDialog whose callback is a CallbackRouter wrapping this
      // router, with kind 14 for the farmer list and 29 for the invoice form dialog.
      switch(this.kind) {
      case 9: {
         Farmer_Activity activity = (Farmer_Activity)this.target;
         Dialog progress = activity.api;
         if (progress != null && progress.isShowing()) {
            activity.api.dismissProgress();
         }

         CallbackRouter router = new CallbackRouter(this, 14);
         Farmer_Activity farmerActivity = (Farmer_Activity)this.target;
         (new ErrorDialog(farmerActivity, code, message, "Cancel", "Retry", router)).show();
         break;
      }
      default: {
         InvoiceFormDialog dialog = (InvoiceFormDialog)this.target;
         Dialog progress = dialog.dbHelper;
         if (progress != null && progress.isShowing()) {
            dialog.dbHelper.dismissProgress();
         }

         Activity activity = dialog.activity;
         CallbackRouter router = new CallbackRouter(this, 29);
         (new ErrorDialog(activity, code, message, "Cancel", "Retry", router)).show();
         break;
      }
      }

   }

   @Override
   public void onFileReady(Uri uri, String path) {
   }

   @Override
   public void onCancel() {
      // Kinds 7 and 12 ignore cancellation. For the rest, the picking and drying add screen closes
      // only while SharedState.valueMap is empty; onResult(HashMap) with kind 18 fills that map,
      // so once a choice has been made cancelling keeps the screen open.
      switch(this.kind) {
      case 7:
      case 12:
         break;
      default:
         if (SharedState.valueMap.size() <= 0) {
            ((Farmer_PickingDrying_Add_Activity)this.target).finish();
         }
      }

   }

   @Override
   public void onLater() {
      // Ignores kind: opens the day-end screen with OnlyUpdate set to true, starting it from the
      // activity of the HomeClickListener target.
      HomeClickListener listener = (HomeClickListener)this.target;
      Intent intent = new Intent(listener.activity, Day_End_Activity.class);
      intent.putExtra("OnlyUpdate", true);
      listener.activity.startActivity(intent);
   }

   @Override
   public void onGalleryChosen() {
      // Kind 8 launches the image picker through the farm add screen and every other kind through
      // the farmer add screen; the chosen image arrives in that screen's galleryLauncher result
      // handler.
      switch(this.kind) {
      case 8: {
         try {
            // Replaces the StrictMode VM policy with an empty one, which detects nothing; any
            // exception here is only printed and the picker is launched anyway.
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
         } catch (Exception e) {
            e.printStackTrace();
         }
         Intent intent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
         ((FarmAddClickListener)this.target).activity.galleryLauncher.launch(intent);
         break;
      }
      default: {
         try {
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
         } catch (Exception e) {
            e.printStackTrace();
         }
         Intent intent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
         ((FarmerAddClickListener)this.target).activity.galleryLauncher.launch(intent);
         break;
      }
      }

   }

   @Override
   public void onCameraChosen() {
      // Same split as onGalleryChosen: kind 8 uses the farm add screen, others the farmer add
      // screen, and Camera_Activity is started through that screen's cameraLauncher.
      switch(this.kind) {
      case 8: {
         FarmAddClickListener handler = (FarmAddClickListener)this.target;
         Intent intent = new Intent(handler.activity, Camera_Activity.class);
         handler.activity.cameraLauncher.launch(intent);
         break;
      }
      default: {
         FarmerAddClickListener listener = (FarmerAddClickListener)this.target;
         Intent intent = new Intent(listener.activity, Camera_Activity.class);
         listener.activity.cameraLauncher.launch(intent);
         break;
      }
      }

   }

   @Override
   public void onResult(String value) {
      // Ignores kind: forwards the list row's position, the fixed action value 3 and the entered
      // text to the leave list screen reached through the adapter's host.
      ListItemMenuClickListener listener = (ListItemMenuClickListener)this.target;
      ((LeaveActivity)((RecordListAdapter)listener.adapter).host).showConfirmDialog(listener.position, 3, value);
   }

   @Override
   public void onResult2(ArrayList list) {
      switch(this.kind) {
      case 5:
         ((Expense_Add_Activity)this.target).vehicles = list;
         break;
      case 14:
         // Only the first row's WebsiteURL is used; an empty list leaves selectedCropName as it
         // was.
         if (list.size() > 0) {
            String websiteUrl = StringUtils.toStringSafe(((HashMap)list.get(0)).get("WebsiteURL"));
            Farmer_Field_Inspection_Activity inspectionActivity = (Farmer_Field_Inspection_Activity)this.target;
            inspectionActivity.selectedCropName = websiteUrl;
            Log.e("sReportURL", "=" + inspectionActivity.selectedCropName);
            String employeeId = AppUtils.getPrefString(inspectionActivity.getApplicationContext(), "EmployeeID");
            // Builds the report address from the base URL just logged, the field inspection report
            // path and the EmployeeID preference; the fmrid, crpid and fispid values stay as the
            // literal tokens MYFARMERID, MYCRPID and MYFISID.
            inspectionActivity.selectedCropName = UrlBuilder.build(new StringBuilder(), inspectionActivity.selectedCropName, "/Arpt/Prod_ARptFieldInspection.aspx?empid=", employeeId, "&fmrid=MYFARMERID&crpid=MYCRPID&fispid=MYFISID");
         }
         break;
      case 21:
         Image_Gallery_Activity galleryActivity = (Image_Gallery_Activity)this.target;
         // Progress is dismissed before the images are swapped in and loaded.
         galleryActivity.helper.dismissProgress();
         galleryActivity.images = list;
         galleryActivity.loadImages();
         break;
      default:
         // The default kind feeds the ledger screen: the first row becomes the selected request
         // parameters and its Title fills the export label, and the report reloads only when both
         // serviceParams and requestParams are non-empty.
         LedgerActivity ledgerActivity = (LedgerActivity)this.target;
         ledgerActivity.rowList = list;
         if (list.size() > 0) {
            ledgerActivity.requestParams = (HashMap)ledgerActivity.rowList.get(0);
            TextView exportLabel = ledgerActivity.exportLabel;
            RequestParams.bindText(ledgerActivity.requestParams, "Title", exportLabel);
         }

         if (ledgerActivity.serviceParams.size() > 0 && ledgerActivity.requestParams.size() > 0) {
            ledgerActivity.reloadReport();
         }
      }

   }

   @Override
   public void onRetry() {
      // Each kind repeats the action that failed; kinds 16, 17 and the default unwrap the screen
      // from a TrackerCallbacks target, and kind 19 is the router HomePendingCallback creates for
      // its retry dialog.
      switch(this.kind) {
      case 4:
         ((ExpenseCallback)this.target).activity.submitBill();
         break;
      case 6:
         ((ExpenseAddCallback)this.target).activity.submitBill();
         break;
      case 16:
         ((Farmer_Field_Inspection_Add_Activity)((TrackerCallbacks)this.target).target).submitInspection();
         break;
      case 17:
         ((Farmer_PickingDrying_Activity)((TrackerCallbacks)this.target).target).loadPickingDryingList();
         break;
      case 19:
         ((HomePendingCallback)this.target).activity.fetchAlerts();
         break;
      case 20:
         // Kind 20 does not retry anything; it opens the party visit screen.
         HomeClickListener listener = (HomeClickListener)this.target;
         Intent intent = new Intent(listener.activity, Party_Visit_Activity.class);
         listener.activity.startActivity(intent);
         break;
      default:
         ((LeaveActivity)((TrackerCallbacks)this.target).target).loadLeaves();
      }

   }

   @Override
   public void onSuccess2(String response) {
      switch(this.kind) {
      case 9: {
         Farmer_Activity activity = (Farmer_Activity)this.target;
         Dialog progress = activity.api;
         if (progress != null && progress.isShowing()) {
            activity.api.dismissProgress();
         }
         // Value 8 is View.GONE, hiding the loading indicator once the page has arrived.
         activity.loadingView.setVisibility(8);
         // When a search had narrowed filteredFarmers, it is first reset to a copy of farmerList
         // so the new page is appended to both lists alike; with 20 farmers loaded and 5 shown,
         // filteredFarmers becomes 20 before the page is added.
         if (activity.filteredFarmers.size() != activity.farmerList.size()) {
            activity.filteredFarmers = new ArrayList<>();
            activity.filteredFarmers.addAll(activity.farmerList);
         }
         Log.e("Result", "=" + response);
         ArrayList list = new ArrayList<>();
         // The list stays empty unless countRecords reports at least one record, which leads to
         // the no-more-data branch below.
         if (AppUtils.countRecords(response) > 0) {
            list = AppUtils.parseList(StringUtils.cleanString(AppUtils.extractData(response)));
         }
         EmployeeListAdapter listAdapter;
         // A non-empty page keeps paging enabled and either refreshes the existing adapter or
         // creates the first one.
         if (!list.isEmpty()) {
            activity.farmerList.addAll(list);
            activity.filteredFarmers.addAll(list);
            activity.hasMore = true;
            BaseAdapter adapter = activity.farmerAdapter;
            if (adapter != null) {
               adapter.notifyDataSetChanged();
            } else {
               listAdapter = new EmployeeListAdapter(activity);
               activity.farmerAdapter = listAdapter;
               activity.farmerListView.setAdapter(activity.farmerAdapter);
            }
         } else {
            // An empty page stops paging; an adapter is attached only on page 1 so the list view
            // still gets one when nothing was found.
            activity.hasMore = false;
            if (activity.pageIndex == 1) {
               listAdapter = new EmployeeListAdapter(activity);
               activity.farmerAdapter = listAdapter;
               activity.farmerListView.setAdapter(activity.farmerAdapter);
            }
         }
         // loading is cleared before a queued reload starts.
         activity.loading = false;
         // A reload requested while this page was loading runs once here, after its flag is
         // cleared.
         if (activity.reloadRequested) {
            activity.reloadRequested = false;
            activity.loadFarmers();
         }
         break;
      }
      default: {
         InvoiceFormDialog dialog = (InvoiceFormDialog)this.target;
         // The default kind handles the invoice form dialog's save: a positive count from
         // dismissAndCount means success, so the dialog closes and the LR list screen behind the
         // save callback refreshes; otherwise the extracted error text is toasted and the dialog
         // stays open.
         if (RequestParams.dismissAndCount(dialog.dbHelper, "=", response, "ActivityAdd", response) > 0) {
            Context context = dialog.activity;
            AppUtils.showToast(1, context, context.getResources().getString(2131887261));
            dialog.dismiss();
            ((LR_List_Activity)((ListItemClickHandler)dialog.saveCallback.target).host).refreshList();
         } else {
            String error = StringUtils.cleanString(AppUtils.extractError(response));
            AppUtils.showToast(1, dialog.activity, error);
         }
         break;
      }
      }

   }

   @Override
   public void onTimeChosen(String time) {
      // Ignores kind: stores the chosen time string as the leave's toTime and shows it unchanged.
      Leave_Add_Activity activity = ((LeaveAddClickListener)this.target).activity;
      activity.toTime = time;
      activity.timeText.setText(time);
   }

   @Override
   public void onTimeout() {
      // Ignores kind and shows its message with toast type 2, while the other toasts here use type
      // 1.
      ListItemClickHandler holder = (ListItemClickHandler)this.target;
      Context context = ((LR_List_Activity)holder.host).getApplicationContext();
      String text = ((LR_List_Activity)holder.host).getResources().getString(2131887289);
      AppUtils.showToast(2, context, text);
   }

   @Override
   public void onResult(HashMap map) {
      switch(this.kind) {
      case 7:
         ExpenseAddClickListener expenseListener = (ExpenseAddClickListener)this.target;
         Expense_Add_Activity expenseActivity = expenseListener.activity;
         expenseActivity.selectedBillType = map;
         FormUtils.setTextFromMap(expenseActivity.employeeField, "Text", map);
         View vehicleLayout;
         int visibility;
         // The bill type with ID 1 shows the vehicle layout (0 is View.VISIBLE) and every other
         // type hides it (8 is View.GONE); ID must hold a non-null Integer. Rate and distance are
         // cleared in both cases so values typed for the previous type are dropped.
         if ((Integer)expenseListener.activity.selectedBillType.get("ID") == 1) {
            vehicleLayout = expenseListener.activity.vehicleLayout;
            visibility = 0;
         } else {
            vehicleLayout = expenseListener.activity.vehicleLayout;
            visibility = 8;
         }

         vehicleLayout.setVisibility(visibility);
         expenseListener.activity.rateField.setText("");
         expenseListener.activity.distanceField.setText("");
         break;
      case 12:
         FarmerAddClickListener farmerListener = (FarmerAddClickListener)this.target;
         Farmer_Add_Activity farmerActivity = farmerListener.activity;
         // Choosing a district clears the dependent taluka and village text and resets the hybrid
         // and crop lists, then loads talukas for the DistcrictID of the new selection.
         farmerActivity.districtIdMap = map;
         FormUtils.setTextFromMap(farmerActivity.districtInput, "DistcrictName", map);
         new HashMap<>();
         farmerListener.activity.hybridList = new ArrayList();
         farmerListener.activity.talukaDropdown.setText("");
         farmerListener.activity.cropNameList = new ArrayList();
         farmerListener.activity.villageDropdown.setText("");
         Farmer_Add_Activity addActivity = farmerListener.activity;
         addActivity.loadTaluka((Integer)addActivity.districtIdMap.get("DistcrictID"));
         break;
      case 18:
         // The selection is kept in the shared map that onCancel checks before finishing the
         // screen.
         SharedState.valueMap = map;
         ((Farmer_PickingDrying_Add_Activity)this.target).loadCropDetails();
         break;
      default:
         // The default kind sets the ledger's request parameters from the chosen row and reloads
         // the report without the non-empty checks used in onResult2.
         LedgerClickListener ledgerListener = (LedgerClickListener)this.target;
         LedgerActivity ledgerActivity = ledgerListener.activity;
         ledgerActivity.requestParams = map;
         RequestParams.bindText(map, "Title", ledgerActivity.exportLabel);
         ledgerListener.activity.reloadReport();
      }

   }
}
