/*
 * Routes results from dialogs, pickers, list menus and background requests back to the screen or
 * listener that started them. One instance implements many callback interfaces at once. Each
 * callback method reads the mode fixed at construction and casts target to the type that mode
 * expects, so a mode paired with the wrong target fails with a ClassCastException only when the
 * callback fires. Most branches write parsed results into public fields of the target screen and
 * then call one of its reload or refresh methods. Some start a follow-up BackgroundTask,
 * TotalsTask or ErrorDialog, and the error dialogs get a new ActionCallback that wraps this
 * dispatcher. In most switches the default branch takes every mode not listed, so an unexpected
 * mode is cast to that branch's type.
 */
package app.ui2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;

import app.callback.CancelCallback;
import app.common.ResponseHelper;
import app.dialog.CaptureCallback;
import app.dialog.ConfirmCallback;
import app.dialog.DateRangeListener;
import app.dialog.DateSelectedListener;
import app.dialog.DialogCallback;
import app.dialog.ErrorDialog;
import app.dialog.PlanActionCallback;
import app.dialog.SelectionCallback;
import app.dialog.SelectionCallback2;
import app.data.DownloadListener2;
import app.data.ListCallback;
import app.listener.DropdownFocusListener;
import app.listener.FormUtils;
import app.listener.MultiListAdapter;
import app.listener2.ListItemMenuClickListener;
import app.location.BackgroundTask;
import app.util.AppUtils;
import app.util.DateCallback;
import app.util.ResultCallback;
import app.util.StringUtils;
import app.util.TimeCallback;

import com.employee.camera.Camera_Activity;
import com.employee.tracker.Agronomy_Visit_Add_Activity;
import com.employee.tracker.Attandence_Activity;
import com.employee.tracker.BarcodeDetailsActivity;
import com.employee.tracker.CollectionUpdateActivity;
import com.employee.tracker.Collection_List_Activity;
import com.employee.tracker.Company_Document_Activity;
import com.employee.tracker.Coupan_Activity;
import com.employee.tracker.Day_Start_Activity;
import com.employee.tracker.DealerListActivity;
import com.employee.tracker.DealerOrder_Activity;
import com.employee.tracker.DealerPayment_Activity;
import com.employee.tracker.Dealer_Transaction_Activity;
import com.employee.tracker.Dealer_Update_Activity;
import com.employee.tracker.Document_Download_Activity;
import com.employee.tracker.Expense_Activity;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * Shared implementation of several callback and listener interfaces.
 * {@code mode} selects the behaviour, {@code target} holds the object the
 * callback acts on.
 */
public final class ActionDispatcher implements ResultCallback, TimeCallback,
        DateRangeListener, PlanActionCallback,
        DialogCallback, ReportMarker, app.order.ui.DialogCallback, CaptureCallback, DownloadListener2,
        SelectionCallback2, ConfirmCallback, SelectionCallback,
        ListCallback, DateSelectedListener,
        DateCallback {

    // ── Fields ──────────────────────────────────────────────
    public final int mode;

    /**
     * Never reassigned. Each callback casts it again, so a dialog or task holding this dispatcher
     * keeps acting on the same object for as long as it holds it.
     */
    public final Object target;

    // ── Constructors ────────────────────────────────────────

    public ActionDispatcher(Object target, int mode) {
        // Nothing checks the pair here; a target that does not match its mode is only caught when
        // a callback casts it.
        this.mode = mode;
        this.target = target;
    }

    // ── Custom Methods ──────────────────────────────────────

    // Unused no-op hooks.
    private void onClosed() {
    }

    private void onOpened() {
    }

    private void onStopped() {
    }

    private void onDateChosen2(Uri uri, String path) {
    }

    private void onFileShared(Uri uri, String path) {
    }

    private void onWarning(int code, String message) {
    }

    private void onNotice(int code, String message) {
    }

    private void onPaused() {
    }

    private void onResumed() {
    }

    private void onStarted() {
    }

    private void onFinished() {
    }

    private void onReset() {
    }

    /**
     * Both branches show the same string resource through the host activity's application context.
     * They differ only in the listener and activity types that target is cast to.
     */
    @Override
    public void onUnreachable() {
        // Mode 10 expects a CompanyDocumentClickListener; every other mode is treated as a
        // DocumentClickListener.
        switch (this.mode) {
            case 10: {
                CompanyDocumentClickListener holder = (CompanyDocumentClickListener)this.target;
                // The activity is reached through two hops, holder.holder.host, so the listener's
                // holder must have a Company_Document_Activity as its host.
                AppUtils.showToast(1, ((Company_Document_Activity)holder.holder.host).getApplicationContext(), ((Company_Document_Activity)holder.holder.host).getResources().getString(2131886650));
                return;
            }
            default: {
                DocumentClickListener holder = (DocumentClickListener)this.target;
                AppUtils.showToast(1, ((Document_Download_Activity)holder.holder.host).getApplicationContext(), ((Document_Download_Activity)holder.holder.host).getResources().getString(2131886650));
                return;
            }
        }
    }

    /**
     * Both maps are ignored; no mode acts on this callback.
     */
    @Override
    public void onDetailsLoaded(HashMap first, HashMap second) {
    }

    /**
     * Handles a failed request for the mode's screen by hiding its progress dialog if one is
     * showing and then showing an ErrorDialog built from the code and message.
     */
    @Override
    public void onError(int code, String message) {
        switch (this.mode) {
            case 0: {
                Agronomy_Visit_Add_Activity activity = (Agronomy_Visit_Add_Activity)this.target;
                Dialog progress = activity.apiHelper;
                // apiHelper is read as a Dialog; hideProgress runs only when it exists and is on
                // screen.
                if (progress != null && progress.isShowing()) {
                    activity.apiHelper.hideProgress();
                }
                CancelCallback action = new CancelCallback(9);
                new ErrorDialog(activity, code, message, "", "OK", action).show();
                return;
            }
            // Modes 14 and 20 leave the switch straight away, so a failure there changes nothing
            // on screen and shows no dialog.
            case 14:
            case 20:
                break;
            case 22: {
                DealerLocationDialog locationDialog = (DealerLocationDialog)this.target;
                Dialog progress = locationDialog.progressDialog;
                if (progress != null && progress.isShowing()) {
                    locationDialog.progressDialog.hideProgress();
                }
                Activity activity = locationDialog.activity;
                // The dialog's Retry button gets a new ActionCallback in mode 24 that holds this
                // dispatcher, so the retry is handled there rather than in this method.
                ActionCallback retry = new ActionCallback(this, 24);
                new ErrorDialog(activity, code, message, "Cancel", "Retry", retry).show();
                break;
            }
            case 23: {
                Dealer_Transaction_Activity activity = (Dealer_Transaction_Activity)this.target;
                Dialog progress = activity.progressDialog;
                if (progress != null && progress.isShowing()) {
                    activity.progressDialog.hideProgress();
                }
                // Same retry arrangement as the location dialog, here with ActionCallback mode 27.
                ActionCallback retry = new ActionCallback(this, 27);
                new ErrorDialog(activity, code, message, "Cancel", "Retry", retry).show();
                return;
            }
            // All other modes land here and must carry a Dealer_Update_Activity target.
            default: {
                Dealer_Update_Activity activity = (Dealer_Update_Activity)this.target;
                Dialog progress = activity.progressDialog;
                if (progress != null && progress.isShowing()) {
                    activity.progressDialog.hideProgress();
                }
                CancelCallback action = new CancelCallback(12);
                new ErrorDialog(activity, code, message, "", "OK", action).show();
                return;
            }
        }
    }

    /**
     * Stores the chosen list on the Day_Start_Activity, shows or hides the dealer section
     * depending on whether the list is empty, then sets a new adapter and starts BackgroundTask
     * mode 12. Mode is not read, so any dispatcher that gets this call must hold a
     * DayStartClickListener.
     */
    @Override
    public void onEmployeesSelected(ArrayList list) {
        DayStartClickListener holder = (DayStartClickListener)this.target;
        holder.activity.selectedDealers = list;
        Day_Start_Activity activity = holder.activity;
        // 8 and 0 are View.GONE and View.VISIBLE, so an empty selection removes the section from
        // the layout entirely.
        if (list.size() == 0) {
            activity.dealerSection.setVisibility(8);
        } else {
            activity.dealerSection.setVisibility(0);
        }

        // A fresh adapter replaces the previous one on every selection instead of the old one
        // being notified.
        DayStartAdapter adapter = new DayStartAdapter(activity, 1);
        activity.dealerListView.setAdapter(adapter);
        new BackgroundTask(activity, 12).execute();
    }

    /**
     * The picked time string goes into the visit form's time field unchanged, with no mode check.
     */
    @Override
    public void onTimeChosen(String time) {
        ((VisitAddClickListener)this.target).activity.timeField.setText(time);
    }

    /**
     * The list is stored as received: no copy is made and no null check is done.
     */
    @Override
    public void onResult2(ArrayList list) {
        ((DealerPayment_Activity)this.target).cachedPayments = list;
    }

    /**
     * Routes the single map the user picked by mode. Mode 9 stores it in a static field of
     * Collection_List_Activity, mode 21 puts it in the new-party dialog's dealer field, and the
     * default puts it in the expense screen's employee filter.
     */
    @Override
    public void onResult(HashMap item) {
        switch (this.mode) {
            case 9: {
                // The field is static, so every Collection_List_Activity instance shares this
                // selection. It is set before the two calls that follow.
                Collection_List_Activity.selectedEmployee = item;
                CollectionClickListener2 holder = (CollectionClickListener2)this.target;
                holder.activity.updateEmployeeName();
                holder.activity.loadDealers();
                return;
            }
            case 21: {
                // The whole map is kept on the dialog; only its DealerCompanyName value is shown
                // in the field.
                NewPartyDialog controller = ((DialogButtonClickListener)this.target).dialog;
                controller.dealerMap = item;
                FormUtils.setTextFromMap(controller.dealerField, "DealerCompanyName", item);
                return;
            }
            default: {
                // The default branch stores the employee, refreshes the filter label and then
                // fetches billings again for that employee.
                ExpenseClickListener holder = (ExpenseClickListener)this.target;
                Expense_Activity activity = holder.activity;
                activity.selectedEmployee = item;
                activity.updateFilterLabel();
                holder.activity.fetchBillings();
                return;
            }
        }
    }

    /**
     * The file is ignored; no mode acts on it.
     */
    @Override
    public void onFileReady(Uri uri, String path) {
    }

    /**
     * Handles a successful raw response for each mode. Most branches hide the progress dialog,
     * test the response with AppUtils.isSuccess, take its data section, parse it into lists of
     * HashMaps and write them into the target screen before refreshing it.
     */
    @Override
    public void onSuccess2(String response) {
        switch (this.mode) {
            case 0: {
                // parseCode reads a numeric result code for the CheckOut key. A positive value
                // takes the success path; zero or a negative value takes the failure path.
                int code = ResponseHelper.parseCode("=", response, "CheckOut", response);
                Agronomy_Visit_Add_Activity activity = (Agronomy_Visit_Add_Activity)this.target;
                if (code > 0) {
                    String message = StringUtils.clean(AppUtils.getMessage(response));
                    // When the server message is empty after cleaning, a fixed string resource is
                    // shown instead.
                    if (!message.equals("")) {
                        AppUtils.showToast(1, activity.getApplicationContext(), message);
                    } else {
                        AppUtils.showToast(1, activity.getApplicationContext(), activity.getResources().getString(2131887254));
                    }

                    activity.loadCropInfo();
                } else {
                    // On failure the progress dialog is hidden and the server message is shown as
                    // it is, even when it is empty.
                    activity.apiHelper.hideProgress();
                    String message = StringUtils.clean(AppUtils.getMessage(response));
                    AppUtils.showToast(1, activity.getApplicationContext(), message);
                }
                return;
            }
            case 14: {
                Log.e("AllBalResult", "=" + response);
                // The list starts empty, so a failed response skips the merge loop but still
                // refreshes the adapter, the summary and the totals below.
                ArrayList balances = new ArrayList<>();
                if (AppUtils.isSuccess(response)) {
                    String data = StringUtils.clean(AppUtils.getData(response));
                    Log.e("AllBalResult", "=".concat(data));
                    Log.e("sMessage", "=".concat(StringUtils.clean(AppUtils.getMessage(response))));
                    balances = AppUtils.parseListData(data, "");
                }

                // Here target is the BackgroundTask that made the request, and the dealer screen
                // is that task's own target.
                BackgroundTask task = (BackgroundTask)this.target;
                DealerListActivity activity = (DealerListActivity)task.target;
                // A nested scan matches each balance row to the first dealer with the same
                // DealerID. Balances with no matching dealer are skipped.
                for (int index = 0; index < balances.size(); index++) {
                    HashMap balance = (HashMap)balances.get(index);
                    String dealerId = StringUtils.toText(balance.get("DealerID"));

                    for (int position = 0; position < activity.dealers.size(); position++) {
                        HashMap dealer = (HashMap)activity.dealers.get(position);
                        if (!FormUtils.isFieldEqual(dealer, "DealerID", dealerId)) {
                            continue;
                        }

                        String balanceText = StringUtils.toText(balance.get("Balance"));
                        Log.e("Balance", "=".concat(balanceText));
                        // Every minus sign is removed, so "-1500.50" becomes "1500.50"; Balance
                        // never keeps the sign.
                        String unsignedBalance = balanceText.replace("-", "");
                        Log.e("Balance", "=" + unsignedBalance);
                        Log.e("Balance", "======================");
                        dealer.put("Balance", unsignedBalance);
                        dealer.put("CreditLimit", balance.get("CreditLimit"));
                        dealer.put("CurrentBalanceWithType", balance.get("CurrentBalanceWithType"));
                        dealer.put("OpeningBalanceWithType", balance.get("OpeningBalanceWithType"));
                        dealer.put("UsedCreditLimit", balance.get("UsedCreditLimit"));
                        dealer.put("PendingCreditLimit", balance.get("PendingCreditLimit"));
                        dealer.put("CreditAmount", balance.get("CreditAmount"));
                        dealer.put("DebitAmount", balance.get("DebitAmount"));
                        dealer.put("TotalBusiness", balance.get("TotalBusiness"));
                        dealer.put("OpeningBalance", balance.get("OpeningBalance"));
                        dealer.put("DealerAccountID", balance.get("DealerAccountID"));
                        dealer.put("MarkettingPerson", balance.get("MarkettingPerson"));
                        dealer.put("DealerCode", balance.get("DealerCode"));
                        dealer.put("OverDue", balance.get("OverDue"));
                        dealer.put("MoreInfo", balance.get("MoreInfo"));
                        dealer.put("BalanceType", balance.get("BalanceType"));
                        String moreInfo = StringUtils.toText(balance.get("MoreInfo"));
                        if (!moreInfo.isEmpty()) {
                            dealer.put("MoreInfo", StringUtils.toText(dealer.get("MoreInfo")).concat(moreInfo));
                        }

                        // putAll copies every key of the balance row, including its raw signed
                        // Balance, which is why Balance is written again right after.
                        dealer.putAll(balance);
                        dealer.put("Balance", unsignedBalance);
                        // The flag is set after putAll so that a key in the balance row cannot
                        // overwrite it.
                        dealer.put("MyIsUpdateBalance", Boolean.TRUE);
                        activity.dealers.set(position, dealer);
                        break;
                    }
                }

                // The null check lets the merge run even when no adapter has been set yet.
                BaseAdapter adapter = activity.adapter;
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                // hasMorePages is cleared, then set back to true only when a search was pending,
                // in which case BackgroundTask mode 13 starts; otherwise the summary card is
                // hidden.
                activity.hasMorePages = false;
                if (activity.isSearching) {
                    activity.isSearching = false;
                    activity.hasMorePages = true;
                    activity.isSearching = false;
                    new BackgroundTask(activity, 13).execute();
                } else {
                    activity.summaryCard.setVisibility(8);
                }

                // TotalsTask mode 1 runs on both paths, after the merge is done.
                new TotalsTask(activity, 1).execute();
                return;
            }
            case 20: {
                boolean success = AppUtils.isSuccess(response);
                NewPartyDialog controller = (NewPartyDialog)this.target;
                if (success) {
                    // All parsed rows are stored, and stateList is rebuilt from scratch from their
                    // TalukaName values.
                    controller.dealerList = AppUtils.parseListData(StringUtils.clean(AppUtils.getData(response)), "");
                    controller.stateList = new ArrayList<>();

                    // addValueToList returns the index of the next entry to read
                    for (int index = 0; index < controller.dealerList.size(); ) {
                        // The loop moves forward only by the index that addValueToList returns, so
                        // each call must return a larger index or the loop never ends.
                        index = FormUtils.addValueToList((HashMap)controller.dealerList.get(index), "TalukaName", controller.stateList, index, 1);
                    }
                }

                // The adapter is built even when the request failed; stateList then keeps its
                // earlier contents.
                ArrayAdapter statesAdapter = new ArrayAdapter<>(controller.activity, 2131492925, controller.stateList);
                controller.talukaField.setAdapter(statesAdapter);
                MaterialAutoCompleteTextView stateField = controller.talukaField;
                // DropdownFocusListener mode 7 is bound to the same field this adapter feeds.
                stateField.setOnFocusChangeListener(new DropdownFocusListener(stateField, 7));
                return;
            }
            case 22: {
                ResponseHelper.logResponse("=", response, "AvailMember");
                DealerLocationDialog locationDialog = (DealerLocationDialog)this.target;
                // Progress is hidden before the success test, so it closes on both outcomes.
                locationDialog.progressDialog.hideProgress();
                if (AppUtils.isSuccess(response)) {
                    String data = StringUtils.clean(AppUtils.getData(response));
                    // Only the first parsed row is used, and it is kept on the dialog as params.
                    ArrayList items = ResponseHelper.parseItems("=", data, "AvailMember", data);
                    if (items.size() > 0) {
                        locationDialog.params = (HashMap)items.get(0);
                        double latitude = StringUtils.toDouble("" + locationDialog.params.get("LAT"));
                        double longitude = StringUtils.toDouble("" + locationDialog.params.get("LNG"));
                        Log.e("dLat", "=" + latitude);
                        Log.e("dLong", "=" + longitude);
                        // If either coordinate is 0.0, the marker and camera are left where they
                        // were.
                        if (latitude != 0.0 && longitude != 0.0) {
                            LatLng location = new LatLng(latitude, longitude);
                            locationDialog.updateLocation(location);
                            // The camera jumps to the dealer at zoom 15 without animation, after
                            // updateLocation has run.
                            locationDialog.googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(location, 15.0F));
                        }
                    }
                }
                return;
            }
            case 23: {
                ResponseHelper.logResponse("=", response, "Result");
                Dealer_Transaction_Activity activity = (Dealer_Transaction_Activity)this.target;
                activity.progressDialog.hideProgress();
                if (AppUtils.isSuccess(response)) {
                    String data = StringUtils.clean(AppUtils.getData(response));
                    // On failure orders keeps its earlier value, and reloadOrders still runs.
                    activity.orders = ResponseHelper.parseOrders("=", data, "Orders", data, "");
                }

                activity.reloadOrders();
                return;
            }
            default: {
                // Fills the dealer update form's extra contacts, mobiles, licence numbers and
                // dates from the first row of the parsed response.
                ResponseHelper.logResponse("=", response, "ADDITIONALINFO");
                Dealer_Update_Activity activity = (Dealer_Update_Activity)this.target;
                activity.progressDialog.hideProgress();
                if (AppUtils.isSuccess(response)) {
                    String data = StringUtils.clean(AppUtils.getData(response));
                    Log.e("ADDITIONALINFO", "=".concat(data));
                    if (!data.equals("")) {
                        // Every "1900-01-01T00:00:00" timestamp is blanked before parsing, so
                        // those values reach the form empty.
                        activity.attachments = AppUtils.parseArrayData(data.replaceAll("1900-01-01T00:00:00", ""));
                        if (activity.attachments.size() > 0) {
                            HashMap info = (HashMap)activity.attachments.get(0);
                            FormUtils.setTextFromMap(activity.contactPerson2Field, "ContactPerson2", info);
                            FormUtils.setTextFromMap(activity.contactPerson3Field, "ContactPerson3", info);
                            FormUtils.setTextFromMap(activity.contactPerson4Field, "ContactPerson4", info);
                            FormUtils.setTextFromMap(activity.mobile2Field, "Mobile2", info);
                            FormUtils.setTextFromMap(activity.mobile3Field, "Mobile3", info);
                            FormUtils.setTextFromMap(activity.mobile4Field, "Mobile4", info);
                            FormUtils.setTextFromMap(activity.fertilizerLicNoField, "FertilizerLicNo", info);
                            FormUtils.setTextFromMap(activity.fertilizerExpiryField, "FertilizerLicExpireOn", info);
                            FormUtils.setTextFromMap(activity.seedsLicNoField, "SeedsLicNo", info);
                            FormUtils.setTextFromMap(activity.seedsExpiryField, "SeedsLicExpireOn", info);
                            FormUtils.setTextFromMap(activity.pesticideLicNoField, "PresticideLicNo", info);
                            activity.pesticideExpiryField.setText(StringUtils.toText(info.get("PresticideLicExpireOn")));
                            // Each DOB/DOA Date is stored even when parsing gives null. Its field
                            // is rewritten only when the parse succeeds, so an unparsable value
                            // leaves the field's current text.
                            activity.dob2 = AppUtils.parseDateValue(StringUtils.toText(info.get("DOB2")));
                            activity.dob3 = AppUtils.parseDateValue(StringUtils.toText(info.get("DOB3")));
                            activity.dob4 = AppUtils.parseDateValue(StringUtils.toText(info.get("DOB4")));
                            activity.doa2 = AppUtils.parseDateValue(StringUtils.toText(info.get("DOA2")));
                            activity.doa3 = AppUtils.parseDateValue(StringUtils.toText(info.get("DOA3")));
                            activity.doa4 = AppUtils.parseDateValue(StringUtils.toText(info.get("DOA4")));
                            // Licence expiries use parseLicenseDate. Unlike the DOB/DOA dates,
                            // they are not reformatted into their fields here, so those fields
                            // keep the raw text set above.
                            activity.fertilizerExpiry = AppUtils.parseLicenseDate(StringUtils.toText(info.get("FertilizerLicExpireOn")));
                            activity.seedsExpiry = AppUtils.parseLicenseDate(StringUtils.toText(info.get("SeedsLicExpireOn")));
                            activity.pesticideExpiry = AppUtils.parseLicenseDate(StringUtils.toText(info.get("PresticideLicExpireOn")));
                            if (activity.dob2 != null) {
                                activity.dob2Field.setText(AppUtils.formatDate(activity.dob2));
                            }

                            if (activity.dob3 != null) {
                                activity.dob3Field.setText(AppUtils.formatDate(activity.dob3));
                            }

                            if (activity.dob4 != null) {
                                activity.dob4Field.setText(AppUtils.formatDate(activity.dob4));
                            }

                            if (activity.doa2 != null) {
                                activity.doa2Field.setText(AppUtils.formatDate(activity.doa2));
                            }

                            if (activity.doa3 != null) {
                                activity.doa3Field.setText(AppUtils.formatDate(activity.doa3));
                            }

                            if (activity.doa4 != null) {
                                activity.doa4Field.setText(AppUtils.formatDate(activity.doa4));
                            }
                        }
                    }
                }
                return;
            }
        }
    }

    // The dealer update date pickers (modes 25 and 26); onDateSelected hands their date here.
    public void onDateChosen(Date date) {
        // Mode 25 stores the date in dob4. Every other mode, 26 included, stores it in
        // fertilizerExpiry. Both then show it through formatDate.
        switch (this.mode) {
            case 25: {
                Dealer_Update_Activity activity = ((DealerUpdateClickListener)this.target).activity;
                activity.dob4 = date;
                activity.dob4Field.setText(AppUtils.formatDate(date));
                return;
            }
            default: {
                Dealer_Update_Activity activity = ((DealerUpdateClickListener)this.target).activity;
                activity.fertilizerExpiry = date;
                activity.fertilizerExpiryField.setText(AppUtils.formatDate(date));
                return;
            }
        }
    }

    @Override
    public void onDateSelected(Date date) {
        // DateCallback (VisitMenuPanel, modes 25 and 26) and DateSelectedListener (MultiModeDialog,
        // mode 19) share this method.
        if (this.mode == 25 || this.mode == 26) {
            onDateChosen(date);
            return;
        }
        // Any mode other than 25 or 26 is treated as the payment list case. Target must be a
        // ListItemClickHandler whose host is a RecordListAdapter hosted by a
        // DealerPayment_Activity, which gets 2, the row position and the date.
        ListItemClickHandler holder = (ListItemClickHandler)this.target;
        ((DealerPayment_Activity)((RecordListAdapter)holder.host).host).showConfirmationDialog(2, holder.position, date);
    }

    /**
     * Applies a picked range to one of three list screens and reloads it. Attendance (mode 2)
     * stores only fromDate and ignores toDate.
     */
    @Override
    public void onDateRangeChanged(Date fromDate, Date toDate) {
        switch (this.mode) {
            case 2: {
                AttendanceClickListener holder = (AttendanceClickListener)this.target;
                Attandence_Activity activity = holder.activity;
                activity.selectedDate = fromDate;
                activity.updateDateLabel();
                holder.activity.loadDaySummary();
                return;
            }
            case 15: {
                DealerOrderClickListener holder = (DealerOrderClickListener)this.target;
                DealerOrder_Activity activity = holder.activity;
                activity.fromDate = fromDate;
                activity.toDate = toDate;
                // Paging restarts before loadOrders: canLoadMore is set again and pageIndex goes
                // back to 1, so the new range loads from its first page.
                activity.canLoadMore = true;
                activity.pageIndex = 1;
                activity.updateFilterSummary();
                holder.activity.loadOrders();
                return;
            }
            default: {
                // The payment branch sets the range but does not reset any paging state, unlike
                // mode 15.
                DealerPaymentClickListener holder = (DealerPaymentClickListener)this.target;
                DealerPayment_Activity activity = holder.activity;
                activity.fromDate = fromDate;
                activity.toDate = toDate;
                activity.updateFilterSummary();
                holder.activity.loadPayments();
                return;
            }
        }
    }

    /**
     * Uses the same target routing as onUnreachable, but shows a different string resource and
     * passes 2 as the toast's first argument.
     */
    @Override
    public void onTimeout() {
        switch (this.mode) {
            case 10: {
                CompanyDocumentClickListener holder = (CompanyDocumentClickListener)this.target;
                AppUtils.showToast(2, ((Company_Document_Activity)holder.holder.host).getApplicationContext(), ((Company_Document_Activity)holder.holder.host).getResources().getString(2131887289));
                return;
            }
            default: {
                DocumentClickListener holder = (DocumentClickListener)this.target;
                AppUtils.showToast(2, ((Document_Download_Activity)holder.holder.host).getApplicationContext(), ((Document_Download_Activity)holder.holder.host).getResources().getString(2131887289));
                return;
            }
        }
    }

    @Override
    public void onGalleryChosen() {
        try {
            // Installs a VmPolicy with no detections enabled, replacing whatever policy was set
            // before. An exception is only printed, and the picker still opens.
            StrictMode.setVmPolicy((new StrictMode.VmPolicy.Builder()).build());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Opens the picker on shared-storage gallery images. The result arrives through pickLauncher's
        // callback.
        Intent intent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        ((CheckOutClickListener)this.target).activity.pickLauncher.launch(intent);
    }

    /**
     * Starts the in-app Camera_Activity through photoLauncher; the photo comes back through that
     * launcher's callback, not here.
     */
    @Override
    public void onCameraChosen() {
        CheckOutClickListener holder = (CheckOutClickListener)this.target;
        Intent intent = new Intent(holder.activity, Camera_Activity.class);
        holder.activity.photoLauncher.launch(intent);
    }

    /**
     * Only mode 3 reacts, by finishing BarcodeDetailsActivity; every other mode ignores the
     * dismissal.
     */
    @Override
    public void onDismiss4() {
        switch (this.mode) {
            case 3:
                ((BarcodeDetailsActivity)this.target).finish();
                return;
            default:
                return;
        }
    }

    /**
     * Marks a dealer order as rejected: the page row at listener.position gets Status 3 and
     * TextStatus "Reject". The same map is then written into the full orders list at its
     * MyMainPoss index.
     */
    @Override
    public void onDismiss() {
        ListItemMenuClickListener listener = (ListItemMenuClickListener)this.target;
        try {
            HashMap item = ((DealerOrder_Activity) ((MultiListAdapter) listener.adapter).host).pageItems.get(listener.position);
            // If the key is missing, null is unboxed and an exception is thrown before anything is
            // changed; the catch below only prints it.
            int mainPosition = (Integer)item.get("MyMainPoss");
            item.put("Status", 3);
            item.put("TextStatus", "Reject");
            ((DealerOrder_Activity) ((MultiListAdapter) listener.adapter).host).pageItems.set(listener.position, item);
            ((DealerOrder_Activity) ((MultiListAdapter) listener.adapter).host).orders.set(mainPosition, item);
            // The null check skips the refresh when no adapter has been set.
            BaseAdapter adapter = ((DealerOrder_Activity) ((MultiListAdapter) listener.adapter).host).dealerFilter;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Does nothing in every mode.
     */
    @Override
    public void onLater() {
    }

    /**
     * The day end message dialog's confirmation (mode 12): the day end form is submitted.
     */
    @Override
    public void onConfirm() {
        // Every mode other than 12 ignores the confirmation.
        switch (this.mode) {
            case 12:
                ((DayEndClickListener)this.target).activity.submitAttendance();
                return;
            default:
                return;
        }
    }

    /**
     * Has no effect in any mode.
     */
    @Override
    public void onCancel() {
    }

    // Not part of any interface the class implements; nothing calls it.
    public void onIdle() {
    }

    /**
     * Runs the failed step again for the mode's screen. Modes 4 and 5 both take a CheckOutCallback
     * but call load and reload respectively. Modes 7 and 11 unwrap an ActivityCallback2 whose own
     * target is the activity.
     */
    @Override
    public void onRetry() {
        switch (this.mode) {
            case 3:
                ((BarcodeDetailsActivity)this.target).finish();
                return;
            case 4:
                ((CheckOutCallback)this.target).activity.load();
                return;
            case 5:
                ((CheckOutCallback)this.target).activity.reload();
                return;
            case 7:
                ((CollectionUpdateActivity)((ActivityCallback2)this.target).target).saveWeeklyTarget();
                return;
            case 8: {
                Collection_List_Activity activity = ((CollectionCallback)this.target).activity;
                activity.canLoadMore = false;
                activity.loadDealers();
                return;
            }
            case 11:
                ((Coupan_Activity)((ActivityCallback2)this.target).target).fetchCoupons();
                return;
            // Any mode not listed must carry a RefreshHolder target.
            default:
                ((RefreshHolder)this.target).activity.refresh();
                return;
        }
    }
}
