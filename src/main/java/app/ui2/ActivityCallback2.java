/*
 * Routes the results of dialogs, pickers and network requests back to the screen that started
 * them. One class implements many listener interfaces, and the int mode given at construction
 * decides, inside each callback, which concrete type the Object target is cast to and which of its
 * fields change. Error callbacks dismiss the target's progress dialog and then show an
 * ErrorDialog. Success callbacks parse the response string and then fill views or finish the
 * screen. Picker callbacks store the chosen map or list on the activity and copy its text into a
 * field. A target whose type does not match its mode throws ClassCastException at the first cast.
 */
package app.ui2;

import android.app.Dialog;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import app.data.DownloadListener2;
import app.data.ListCallback;
import app.data.SharedState;
import app.dialog.DialogCallback;
import app.dialog.ErrorDialog;
import app.dialog.SelectionCallback;
import app.dialog.SelectionCallback2;
import app.dialog.StepTask;
import app.callback.CancelCallback;
import app.listener.DropdownFocusListener;
import app.listener.FormUtils;
import app.listener2.CompetitorListener;
import app.listener2.ItemActionClickListener;
import app.net.ApiRequest;
import app.request.RequestParams;
import app.text.UrlBuilder;
import app.util.AppUtils;
import app.util.CircleCropTransform;
import app.util.DateCallback;
import app.util.ResultCallback;
import app.util.StringUtils;
import app.util.TimeCallback;

import com.employee.tracker.Add_Dealer_Activity;
import com.employee.tracker.Add_Order_Activity;
import com.employee.tracker.Add_Order_Activity_2;
import com.employee.tracker.Add_Reminder_Activity;
import com.employee.tracker.Agronomy_Visit_Activity;
import com.employee.tracker.Agronomy_Visit_Add_Activity;
import com.employee.tracker.Attandence_Activity;
import com.employee.tracker.CollectionUpdateActivity;
import com.employee.tracker.Company_Document_Activity;
import com.employee.tracker.Coupan_Activity;
import com.employee.tracker.Day_Start_Activity;
import com.employee.tracker.DealerPayment_Activity;
import com.employee.tracker.R;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public final class ActivityCallback2 implements SelectionCallback, SelectionCallback2, app.dialog.ResultCallback, DialogCallback, DateCallback, CompetitorListener, TimeCallback, ListCallback, ResultCallback, StringCallback, DownloadListener2 {
 /**
  * Selects the branch in each switch. Each callback handles only some values and sends every other
  * value to its default branch, so one number can mean a different target type in different
  * callbacks.
  */
 public final int mode;
 /**
  * Cast in each callback to the type its mode implies: an activity, a dialog, or a click listener
  * or callback that holds one.
  */
 public final Object target;

 public ActivityCallback2(Object obj, int i10) {
  this.mode = i10;
  this.target = obj;
 }

 private final void resetCache() {
 }

 private final void resetDates() {
 }

 private final void resetDraft() {
 }

 private final void resetFilters() {
 }

 private final void resetPending() {
 }

 private final void resetSearch() {
 }

 private final void resetSelection() {
 }

 private final void resetTotals() {
 }

 private final void resetViews() {
 }

 @Override
 public void onResult(ArrayList arrayList) {
  // Ignores mode: the target must be an ItemActionClickListener, whose position indexes the order
  // row being edited in the adapter's activity.
  ItemActionClickListener itemActionClickListener = (ItemActionClickListener) this.target;
  // The row map gets the list under MyCompetitor and is written back at the same position. The
  // adapter is then told to redraw so the row shows the change.
  HashMap hashMap = (HashMap) ((OrderItemAdapter2) itemActionClickListener.adapter).activity.orderItems.get(itemActionClickListener.position);
  hashMap.put("MyCompetitor", arrayList);
  ((OrderItemAdapter2) itemActionClickListener.adapter).activity.orderItems.set(itemActionClickListener.position, hashMap);
  ((OrderItemAdapter2) itemActionClickListener.adapter).notifyDataSetChanged();
 }

 @Override
 public void onError(int i10, String str) {
  // Modes 16, 19 and 21 are the attendance, collection update and coupon screens; every other mode
  // is treated as the dealer location dialog.
  int i11 = this.mode;
  Object obj = this.target;
  switch (i11) {
   case 16:
    Attandence_Activity attandence_Activity = (Attandence_Activity) obj;
    Dialog dialog = attandence_Activity.progressDialog;
    // The progress dialog may be null or already hidden, so it is dismissed only when it exists
    // and is showing.
    if (dialog != null && dialog.isShowing()) {
     attandence_Activity.progressDialog.dismissProgress();
    }
    // Attendance errors offer only an OK button. The collection and coupon cases below offer Retry
    // through an ActionDispatcher bound to this callback.
    new ErrorDialog(attandence_Activity, i10, str, "", "OK", new CancelCallback(9)).show();
    return;
   case 19:
    CollectionUpdateActivity collectionUpdateActivity = (CollectionUpdateActivity) obj;
    Dialog dialog2 = collectionUpdateActivity.progressDialog;
    if (dialog2 != null && dialog2.isShowing()) {
     collectionUpdateActivity.progressDialog.dismissProgress();
    }
    // The ActionDispatcher receives this callback together with code 7, so a retry can reach this
    // same target.
    new ErrorDialog(collectionUpdateActivity, i10, str, "Cancel", "Retry", new ActionDispatcher(this, 7)).show();
    return;
   case 21:
    Coupan_Activity coupan_Activity = (Coupan_Activity) obj;
    Dialog dialog3 = coupan_Activity.progressDialog;
    if (dialog3 != null && dialog3.isShowing()) {
     coupan_Activity.progressDialog.dismissProgress();
    }
    new ErrorDialog(coupan_Activity, i10, str, "Cancel", "Retry", new ActionDispatcher(this, 11)).show();
    return;
   default:
    DealerLocationDialog dealerLocationDialog = (DealerLocationDialog) obj;
    Dialog dialog4 = dealerLocationDialog.progressDialog;
    if (dialog4 != null && dialog4.isShowing()) {
     dealerLocationDialog.progressDialog.dismissProgress();
    }
    // The dialog is not an activity, so the ErrorDialog is attached to its host activity.
    new ErrorDialog(dealerLocationDialog.activity, i10, str, "", "OK", new CancelCallback(11)).show();
    return;
  }
 }

 @Override
 public void onSuccess2(String str) {
  int i10 = this.mode;
  Object obj = this.target;
  switch (i10) {
   case 16:
    // A code above zero means the leave update succeeded. Success shows a message, hides the
    // approval layout and reloads; failure dismisses the progress dialog and shows the server's
    // message.
    int code = RequestParams.logAndParseCode("=", str, "LeaveUpdate", str);
    Attandence_Activity attandence_Activity = (Attandence_Activity) obj;
    if (code > 0) {
     AppUtils.showToast(1, attandence_Activity.getApplicationContext(), attandence_Activity.getResources().getString(2131887264));
     attandence_Activity.approvalLayout.setVisibility(8);
     attandence_Activity.reload();
    } else {
     attandence_Activity.progressDialog.dismissProgress();
     AppUtils.showToast(1, attandence_Activity, AppUtils.getMessage(str));
    }
    return;
   case 19:
    CollectionUpdateActivity collectionUpdateActivity = (CollectionUpdateActivity) obj;
    // A positive code shows a success message and closes the screen. Otherwise the cleaned server
    // message is shown and the screen stays open.
    if (RequestParams.dismissAndParseCode(collectionUpdateActivity.progressDialog, "=", str, "ResultPlan", str) > 0) {
     AppUtils.showToast(1, collectionUpdateActivity.getApplicationContext(), collectionUpdateActivity.getResources().getString(2131887333));
     collectionUpdateActivity.finish();
    } else {
     String errorMessage = StringUtils.clean(AppUtils.getMessage(str));
     AppUtils.showToast(1, collectionUpdateActivity.getApplicationContext(), errorMessage);
    }
    return;
   case 21:
    RequestParams.logResponse("=", str, "COUPONRESULT");
    Coupan_Activity coupan_Activity = (Coupan_Activity) obj;
    // The progress dialog is dismissed before the success check, so it closes on both outcomes.
    coupan_Activity.progressDialog.dismissProgress();
    // On a failed response the lists keep their earlier contents, and the adapters below are still
    // rebuilt from them.
    if (AppUtils.isSuccess(str)) {
     String data = StringUtils.clean(AppUtils.getResultData(str));
     Log.e("COUPONRESULT", "=".concat(data));
     // Assign mode reads only "Table" (into coupons); the other mode reads "Table" (the schemes'
     // cards) into assignedCoupons and "Table1" (the coupons held) into employees.
     if (coupan_Activity.showDownline) {
      coupan_Activity.coupons = AppUtils.getTable(data, "Table");
     } else {
      coupan_Activity.assignedCoupons = AppUtils.getTable(data, "Table");
      coupan_Activity.employees = AppUtils.getTable(data, "Table1");
     }
    }
    // showDownline chooses between the assign list, shown with a counted title, and the card pager
    // of coupons.
    if (coupan_Activity.showDownline) {
     RecordListAdapter assignedCouponAdapter = new RecordListAdapter(coupan_Activity);
     coupan_Activity.assignedListView.setAdapter(assignedCouponAdapter);
     TextView titleView;
     StringBuilder builder;
     String suffix;
     // Example: title Gold with 3 coupons gives "Assign Gold(3)". With no coupons the suffix is
     // the title itself, giving "Assign Gold".
     if (coupan_Activity.coupons.size() > 0) {
      titleView = coupan_Activity.assignTitleView;
      builder = new StringBuilder("Assign ");
      builder.append(coupan_Activity.title);
      builder.append("(");
      builder.append(coupan_Activity.coupons.size());
      suffix = ")";
     } else {
      titleView = coupan_Activity.assignTitleView;
      builder = new StringBuilder("Assign ");
      suffix = coupan_Activity.title;
     }
     titleView.setText(builder.append(suffix).toString());
    } else {
     ArrayList couponList = coupan_Activity.assignedCoupons;
     // The pager adapter is filled field by field: the activity, the coupon list, and a layout
     // inflater taken from the system service.
     CardPagerAdapter couponAdapter = new CardPagerAdapter();
     new ArrayList();
     couponAdapter.activity = coupan_Activity;
     couponAdapter.items = couponList;
     couponAdapter.inflater = (LayoutInflater) coupan_Activity.getSystemService("layout_inflater");
     coupan_Activity.couponAdapter = couponAdapter;
     coupan_Activity.couponPager.setAdapter(coupan_Activity.couponAdapter);
     // The first coupon becomes the default selection; an empty list leaves filterParams as it
     // was.
     if (coupan_Activity.assignedCoupons.size() > 0) {
      coupan_Activity.filterParams = (HashMap) coupan_Activity.assignedCoupons.get(0);
     }
     coupan_Activity.refresh();
    }
    return;
   default:
    RequestParams.logResponse("=", str, "DealerLoc");
    DealerLocationDialog dealerLocationDialog = (DealerLocationDialog) obj;
    dealerLocationDialog.progressDialog.dismissProgress();
    // On success the message is shown, the map fragment is removed, and the dialog is dismissed.
    // On failure the dialog stays open and shows the server message.
    if (AppUtils.getResultCode(str) > 0) {
     String message = AppUtils.getMessage(str);
     // An empty server message falls back to the default success text
     String text = message.equals("") ? dealerLocationDialog.activity.getResources().getString(2131887254) : message;
     AppUtils.showToast(1, dealerLocationDialog.activity, text);
     dealerLocationDialog.removeMapFragment();
     dealerLocationDialog.dismiss();
     dealerLocationDialog.locationProvider.getClass();
    } else {
     AppUtils.showToast(1, dealerLocationDialog.activity, AppUtils.getMessage(str));
    }
    return;
  }
 }

 @Override
 public void onDateSelected(Date date) {
  // Mode 3 sets the order dispatch date with a day check. Every other mode writes the date into
  // the second order screen's date view without any check.
  switch (this.mode) {
   case 3:
    // Compare calendar days only; past dates are rejected
    Date selectedDay = AppUtils.parseDay(AppUtils.formatDay(date));
    Date today = AppUtils.parseDay(AppUtils.formatDay(new Date()));
    long selectedTime = selectedDay.getTime();
    long todayTime = today.getTime();
    OrderActionClickListener orderActionClickListener = (OrderActionClickListener) this.target;
    // Today itself passes because the test is >=. For example, picking yesterday shows the
    // rejection toast and leaves dispatchDate unchanged.
    if (selectedTime >= todayTime) {
     Add_Order_Activity add_Order_Activity = orderActionClickListener.activity;
     add_Order_Activity.dispatchDate = date;
     add_Order_Activity.orderDateView.setText(AppUtils.formatDay(date));
    } else {
     AppUtils.showToast(1, orderActionClickListener.activity.getApplicationContext(), orderActionClickListener.activity.getResources().getString(2131887028));
    }
    return;
   default:
    ((AddOrderClickListener) this.target).activity.dateView.setText(AppUtils.formatDate(date));
    return;
  }
 }

 @Override
 public void onFileReady(Uri uri, String str) {
 }

 @Override
 public void onCancel() {
  int i10 = this.mode;
  Object obj = this.target;
  switch (i10) {
   case 0:
    return;
   case 11:
    // Mode 11 closes the visit screen only when SharedState.valueMap is still empty. Once an
    // earlier pick has filled it, cancelling leaves the screen open.
    if (SharedState.valueMap.size() <= 0) {
     ((Agronomy_Visit_Activity) obj).finish();
     return;
    }
    return;
   default:
    return;
  }
 }

 @Override
 public void onDismiss4() {
 }

 @Override
 public void onResult(HashMap hashMap) {
  int i10 = this.mode;
  Object obj = this.target;
  switch (i10) {
   case 0:
    AddDealerClickListener addDealerClickListener = (AddDealerClickListener) obj;
    Add_Dealer_Activity add_Dealer_Activity = addDealerClickListener.activity;
    // The picked state map is kept on the activity, its StateName is shown in dateOfBirthInput,
    // and the form reloads.
    add_Dealer_Activity.stateMap = hashMap;
    FormUtils.setTextFromMap(add_Dealer_Activity.dateOfBirthInput, "StateName", hashMap);
    addDealerClickListener.activity.reload();
    return;
   case 1:
    // Modes 1, 4 and 6 keep the picked map on an order activity and copy one of its keys into the
    // matching view.
    OrderActionClickListener orderActionClickListener = (OrderActionClickListener) obj;
    Add_Order_Activity add_Order_Activity = orderActionClickListener.activity;
    add_Order_Activity.mapSize = hashMap;
    FormUtils.setTextFromMap(add_Order_Activity.selectionView, "Text", hashMap);
    return;
   case 4:
    AddOrderClickListener addOrderClickListener = (AddOrderClickListener) obj;
    Add_Order_Activity_2 add_Order_Activity_2 = addOrderClickListener.activity;
    add_Order_Activity_2.gradeMap = hashMap;
    FormUtils.setTextFromMap(add_Order_Activity_2.gradeView, "Text", hashMap);
    return;
   case 6:
    AddOrderClickListener addOrderClickListener2 = (AddOrderClickListener) obj;
    Add_Order_Activity_2 add_Order_Activity_22 = addOrderClickListener2.activity;
    add_Order_Activity_22.dealerSchemeMap = hashMap;
    FormUtils.setTextFromMap(add_Order_Activity_22.schemeTypeView, "SchemeTypeText", hashMap);
    return;
   case 11:
    // The pick is stored in static shared state, not on the activity, so onCancel and any other
    // reader see the same map.
    SharedState.valueMap = hashMap;
    Agronomy_Visit_Activity agronomy_Visit_Activity = (Agronomy_Visit_Activity) obj;
    agronomy_Visit_Activity.getClass();
    RequestParams.logMap("CropMapp", new StringBuilder("="), SharedState.valueMap);
    // Each value below is tested against the empty string. An empty value hides its line with GONE
    // (8); a filled value shows it with VISIBLE (0) as label, colon and value.
    String d10 = StringUtils.asString(SharedState.valueMap.get("CropName"));
    String d11 = StringUtils.asString(SharedState.valueMap.get("HybridCode"));
    String d12 = StringUtils.asString(SharedState.valueMap.get("FSISSUED"));
    String d13 = StringUtils.asString(SharedState.valueMap.get("LastVisitedOn"));
    String d14 = StringUtils.asString(SharedState.valueMap.get("VisitedBy"));
    String d15 = StringUtils.asString(SharedState.valueMap.get("Season"));
    if (!d10.equals("")) {
     agronomy_Visit_Activity.cropView.setVisibility(0);
     // Example: CropName Maize with HybridCode H12 shows the CROP string followed by ": Maize
     // (H12)".
     agronomy_Visit_Activity.cropView.setText(agronomy_Visit_Activity.getResources().getString(R.string.CROP) + ": " + d10 + " (" + d11 + ")");
    } else {
     agronomy_Visit_Activity.cropView.setVisibility(8);
    }
    if (!d12.equals("")) {
     agronomy_Visit_Activity.fsIssuedView.setVisibility(0);
     agronomy_Visit_Activity.fsIssuedView.setText(agronomy_Visit_Activity.getResources().getString(R.string.HYBRID) + ": " + d12);
    } else {
     agronomy_Visit_Activity.fsIssuedView.setVisibility(8);
    }
    if (!d15.equals("")) {
     agronomy_Visit_Activity.seasonView.setVisibility(0);
     agronomy_Visit_Activity.seasonView.setText(agronomy_Visit_Activity.getResources().getString(R.string.FarmArea) + ": " + d15);
    } else {
     agronomy_Visit_Activity.seasonView.setVisibility(8);
    }
    if (!d13.equals("")) {
     agronomy_Visit_Activity.lastVisitedView.setVisibility(0);
     agronomy_Visit_Activity.lastVisitedView.setText(agronomy_Visit_Activity.getResources().getString(R.string.LastVisited) + ": " + AppUtils.formatDateString(d13));
    } else {
     agronomy_Visit_Activity.lastVisitedView.setVisibility(8);
    }
    if (!d14.equals("")) {
     agronomy_Visit_Activity.visitedByView.setVisibility(0);
     agronomy_Visit_Activity.visitedByView.setText(agronomy_Visit_Activity.getResources().getString(R.string.VisitedBy) + ": " + d14);
    } else {
     agronomy_Visit_Activity.visitedByView.setVisibility(8);
    }
    String o10 = StringUtils.asString(SharedState.valueMap.get("FarmPhotoPath1"));
    RequestCreator f10;
    // Only a path containing http, in any letter case, is loaded from the network, with spaces
    // encoded as %20 and a circle crop. Anything else, including an empty path, shows the default
    // user image.
    if (o10.toLowerCase(Locale.ROOT).contains("http")) {
     String photoUrl = o10.replace(" ", "%20");
     f10 = Picasso.get().load(photoUrl);
     f10.transform(new CircleCropTransform());
     f10.placeholder(R.drawable.user);
     f10.error(R.drawable.user);
    } else {
     f10 = Picasso.get().load(R.drawable.user);
    }
    f10.into(agronomy_Visit_Activity.farmPhotoView, null);
    agronomy_Visit_Activity.reload();
    agronomy_Visit_Activity.refresh();
    return;
   case 14:
    FormUtils.setTextFromMap(((VisitAddClickListener) obj).activity.selectionView, "Text", hashMap);
    return;
   case 24:
    DayStartClickListener dayStartClickListener = (DayStartClickListener) obj;
    // Mode 24 keeps the picked vehicle type, shows its Text in gpsPlaceView, and then starts a
    // StepTask built with code 4.
    dayStartClickListener.activity.selectedVehicle = hashMap;
    RequestParams.logMap("vehicleTypeMap", new StringBuilder("="), dayStartClickListener.activity.selectedVehicle);
    Day_Start_Activity day_Start_Activity = dayStartClickListener.activity;
    // Concatenating with "" turns a missing Text into the string "null" before StringUtils.clean
    // sees it.
    day_Start_Activity.gpsPlaceView.setText(StringUtils.clean("" + hashMap.get("Text")));
    Day_Start_Activity day_Start_Activity2 = dayStartClickListener.activity;
    day_Start_Activity2.getClass();
    new StepTask(day_Start_Activity2, 4).execute();
    return;
   default:
    // Default mode is a payment status pick. It stores the filter, resets nearestOffset to 0, sets
    // the search text and status label to All, and reloads the data.
    DealerPaymentClickListener dealerPaymentClickListener = (DealerPaymentClickListener) obj;
    dealerPaymentClickListener.activity.paymentFilter = hashMap;
    RequestParams.logMap("Status", new StringBuilder("="), dealerPaymentClickListener.activity.paymentFilter);
    DealerPayment_Activity dealerPayment_Activity = dealerPaymentClickListener.activity;
    dealerPayment_Activity.nearestOffset = 0;
    dealerPayment_Activity.searchQuery = "All";
    dealerPayment_Activity.status.setText("All");
    dealerPaymentClickListener.activity.loadData();
    return;
  }
 }

 @Override
 public void onUnreachable() {
  // Mode is ignored here: the target must be a CompanyDocumentClickListener whose holder's host is
  // the company document activity.
  AppUtils.showToast(1, ((Company_Document_Activity) ((CompanyDocumentClickListener) this.target).holder.host).getApplicationContext(), ((Company_Document_Activity) ((CompanyDocumentClickListener) this.target).holder.host).getResources().getString(R.string.ServerUnreachable));
 }

 @Override
 public void onTimeout() {
  // A timeout uses toast type 2, while an unreachable server uses type 1.
  AppUtils.showToast(2, ((Company_Document_Activity) ((CompanyDocumentClickListener) this.target).holder.host).getApplicationContext(), ((Company_Document_Activity) ((CompanyDocumentClickListener) this.target).holder.host).getResources().getString(2131887289));
 }

 @Override
 public void onRetry() {
  // Each retry mode re-runs the load or refresh of the screen held by the target wrapper. Mode 10
  // repeats the check-in instead.
  int i10 = this.mode;
  Object obj = this.target;
  switch (i10) {
   case 2:
    ((OrderActivityCallback2) obj).activity.reloadData();
    return;
   case 10:
    ((Agronomy_Visit_Activity) ((DispatchListener) obj).target).checkIn();
    return;
   case 13:
    ((AgronomyVisitCallback) obj).activity.loadData();
    return;
   case 15:
    ((AttendanceResultHandler) obj).activity.reload();
    return;
   case 22:
    ((DayEndCallback) obj).activity.refresh();
    return;
   case 23:
    ((DayStartCallbacks) obj).activity.reload();
    return;
   default:
    ((DealerOrderResultListener) obj).activity.refresh();
    return;
  }
 }

 @Override
 public void onResult(String str) {
  // str is sent as ApprovalRejecReason with APPROVALSTATUS 3. The progress dialog is shown before
  // the request is built.
  Attandence_Activity attandence_Activity = ((AttendanceClickListener) this.target).activity;
  attandence_Activity.progressDialog.showProgress();
  // Comma-separated ids of all selected attendance rows
  String str2 = "";
  for (int i10 = 0; i10 < attandence_Activity.listItems.size(); i10++) {
   HashMap hashMap = (HashMap) attandence_Activity.listItems.get(i10);
   // A row counts when its IsSelected value, converted to a string, passes isTrue. With no
   // selected rows the id list stays empty and the request is still sent.
   if (StringUtils.isTrue("" + hashMap.get("IsSelected"))) {
    if (str2.equals("")) {
     str2 = StringUtils.asString(hashMap.get("EmployeeAttandenceId"));
    } else {
     str2 = RequestParams.appendValue("EmployeeAttandenceId", FormUtils.newStringBuilder(str2, ","), hashMap);
    }
   }
  }
  HashMap hashMapE = RequestParams.mapOf("EmployeeAttandenceId", str2);
  Integer num = (Integer) AppUtils.getPrefValue(attandence_Activity.getApplicationContext(), "EmployeeID");
  // Calling getClass() on a null value throws NullPointerException, so a missing EmployeeID stops
  // the call here before any request is sent.
  num.getClass();
  hashMapE.put("FEMPLOYEEID", num);
  hashMapE.put("APPROVALSTATUS", 3);
  hashMapE.put("ApprovalRejecReason", str);
  HashMap map = new HashMap();
  map.put("NotificationType", 6);
  // buildRequest gets the approval fields, two empty maps and a map holding NotificationType 6.
  String strU0 = AppUtils.buildRequest("UPDATEEMPATTANDANCEAPPROVAL", hashMapE, new HashMap(), new HashMap(), map, 3);
  // A second map, passed to ApiRequest alongside the payload, carries an empty AuthKey and the
  // employee's id and name read from preferences.
  HashMap hashMapE2 = RequestParams.mapOf("AuthKey", "");
  Integer num2 = (Integer) AppUtils.getPrefValue(attandence_Activity.getApplicationContext(), "EmployeeID");
  num2.getClass();
  hashMapE2.put("EMPLOYEEID", num2);
  hashMapE2.put("EmpName", AppUtils.getPrefString(attandence_Activity.getApplicationContext(), "EmpName"));
  // The response of the InvokeCRUD call goes to an AttendanceCallback for the same activity.
  new ApiRequest(attandence_Activity, "WSRest/KCaller.svc/InvokeCRUD", hashMapE2, strU0, new AttendanceCallback(attandence_Activity)).send();
 }

 @Override
 public void onTimeChosen(String str) {
  // The chosen time string is kept as selTime and shown unchanged in the time view.
  Add_Reminder_Activity add_Reminder_Activity = ((ReminderClickListener) this.target).activity;
  add_Reminder_Activity.selTime = str;
  add_Reminder_Activity.timeView.setText(str);
 }

 @Override
 public void onEmployeesSelected(ArrayList arrayList) {
  // Mode 9 fills reminder priorities, mode 12 fills the visit form's dealer dropdown, and the
  // default builds a receipt link for the payment screen.
  int i10 = this.mode;
  Object obj = this.target;
  switch (i10) {
   case 9:
    Add_Reminder_Activity add_Reminder_Activity = (Add_Reminder_Activity) obj;
    add_Reminder_Activity.priorityItems = arrayList;
    // The first priority becomes the default. An empty list still replaces priorityItems but
    // keeps the previous selection.
    if (arrayList.size() > 0) {
     add_Reminder_Activity.selectedPriorities = (HashMap) add_Reminder_Activity.priorityItems.get(0);
     FormUtils.setTextFromMap(add_Reminder_Activity.priorityInput, "Text", add_Reminder_Activity.selectedPriorities);
    }
    return;
   case 12:
    Agronomy_Visit_Add_Activity agronomy_Visit_Add_Activity = (Agronomy_Visit_Add_Activity) obj;
    agronomy_Visit_Add_Activity.seedList = arrayList;
    // The loop has no increment of its own. i11 advances only through the value addValueToList
    // returns, which is called with step 1 while each row's DealerCompanyName is added to
    // dealerNames.
    for (int i11 = 0; i11 < agronomy_Visit_Add_Activity.seedList.size(); ) {
     i11 = FormUtils.addValueToList((HashMap) arrayList.get(i11), "DealerCompanyName", agronomy_Visit_Add_Activity.dealerNames, i11, 1);
    }
    agronomy_Visit_Add_Activity.dealerView.setAdapter(new ArrayAdapter(agronomy_Visit_Add_Activity, R.layout.dropdown_menu_popup_item, agronomy_Visit_Add_Activity.dealerNames));
    MaterialAutoCompleteTextView materialAutoCompleteTextView = agronomy_Visit_Add_Activity.dealerView;
    materialAutoCompleteTextView.setOnFocusChangeListener(new DropdownFocusListener(materialAutoCompleteTextView, 6));
    return;
   default:
    // An empty list leaves reportUrl unchanged.
    if (arrayList.size() > 0) {
     String strO = StringUtils.asString(((HashMap) arrayList.get(0)).get("WebsiteURL"));
     DealerPayment_Activity dealerPayment_Activity = (DealerPayment_Activity) this.target;
     dealerPayment_Activity.reportUrl = strO;
     StringBuilder sb2 = new StringBuilder("=");
     sb2.append(dealerPayment_Activity.reportUrl);
     Log.e("sReportURL", sb2.toString());
     String strC0 = AppUtils.getPrefString(dealerPayment_Activity.getApplicationContext(), "EmployeeID");
     // Example: site root S and employee 42 give
     // S/Arpt/FrmSharePaymentReceipt.aspx?empid=42&recid=, which ends at recid= with no receipt id
     // yet.
     dealerPayment_Activity.reportUrl = UrlBuilder.join(new StringBuilder(), dealerPayment_Activity.reportUrl, "/Arpt/FrmSharePaymentReceipt.aspx?empid=", strC0, "&recid=");
    }
    return;
  }
 }

 /**
  * The employee picker hands no details to these screens; nothing to do.
  */
 @Override
 public void onDetailsLoaded(HashMap hashMap, HashMap hashMap2) {
 }

 /**
  * List answers of ApiClient (modes 9, 12 and the default) take the same path as a picked
  * employee list.
  */
 @Override
 public void onResult2(ArrayList arrayList) {
  onEmployeesSelected(arrayList);
 }
}
