/*
 * Acts as a multi-purpose callback whose fixed integer kind chooses what it does with three shared
 * fields: target, index and status. One group of uses handles server responses for list screens.
 * An error closes the screen's loading indicator and opens an ErrorDialog. A success updates a
 * row's status in both the filtered and the full list, or deletes a row. Other uses send
 * meeting-schedule and attendance-rejection requests, adjust a view for window insets, parse a
 * ConstraintLayout state from XML, and cache package lookups. Each constructor sets kind and fills
 * the fields, and the caller must pass a target whose type matches what that kind's methods cast
 * it to.
 */
package app.alert;

import app.dialog.StepTask;
import app.dialog.ErrorDialog;

import app.ui2.StringCallback;
import app.ui2.AttendanceResultHandler;
import app.ui2.PopupItemClickListener;
import app.ui2.AttendanceExpenseAdapter;
import app.ui2.ActionHandler;

import app.util.StringUtils;
import app.util.ResultCallback;
import app.util.AppUtils;

import app.net.ApiRequest;
import app.request.RequestParams;

import app.state.StatusState;
import app.state.MatchState;

import androidx.constraintlayout.widget.ConstraintSet;

import app.listener.MultiListAdapter;
import app.listener.FormUtils;

import app.events.ClickHandler;


import app.analytics.MainMenuPresenter;

import app.dialog.ConfirmCallback;

import app.callback.CancelCallback;

import app.availability.ServiceAvailability;
import app.availability.PlatformCheck;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.Log;
import android.util.Xml;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.employee.m20.M20_Quotation_List_Activity;
import com.employee.m20.M20_Sample_List_Activity;
import com.employee.tracker.Activity_Activity;
import com.employee.tracker.Attandence_Activity;
import com.employee.tracker.DealerOrder_Activity;
import com.employee.tracker.Meeting_Schedule_Activity;
import com.employee.tracker.NewParty_Activity;
import com.employee.tracker.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * One object serves several callback interfaces. Each method reads target, index and status in its
 * own way, so a handler is only meaningful for the methods that match the kind it was built with.
 */
public final class EmployeeActionHandler implements ResultCallback, StringCallback, ConfirmCallback, StatusState {
    /**
     * Chooses the branch in onError and onSuccess2. It is final, so a handler never changes role
     * after construction.
     */
    public final int kind;
    /**
     * Cast differently per use: a MultiListAdapter for kinds 1 and 2, Activity_Activity for 3,
     * DealerOrder_Activity for 5 and NewParty_Activity otherwise in the response callbacks. It is
     * a Context for the package lookups, a View for insets and a list for kind 8.
     */
    public Object target;

    /**
     * For list callbacks this is the row position in the filtered list. getGmsVersionCode uses it
     * as the cached version code, where 0 means not cached. For insets it is the base height, and
     * for kind 8 it is a resource id.
     */
    public int index;
    /**
     * For list callbacks this is the new status code. getRegistrationType uses it as the cached
     * result, where 0 means not cached. For insets it is the base top padding, and for kind 8 it
     * is a resource id, starting at -1.
     */
    public int status;

    public EmployeeActionHandler(int kind) {
        this.kind = kind;
        // Kind 12 keeps target null and index and status at their default of 0. Every other kind
        // gets an empty 256-slot array and zeroed counters.
        switch (kind) {
            case 11:
                target = new EmployeeActionHandler[256];
                index = 0;
                status = 0;
                return;
            case 12:
                return;
            default:
                target = new EmployeeActionHandler[256];
                index = 0;
                status = 0;
        }
    }

    /**
     * Closes the host's loading indicator only when it exists and is showing, then shows the
     * server's code and message with a single "OK" button. Kind 4 and any other unlisted kind land
     * in the default branch, which casts target to NewParty_Activity.
     */
    @Override
    public void onError(int code, String message) {
        switch (this.kind) {
            case 1:
                MultiListAdapter multiListAdapter = (MultiListAdapter) this.target;
                // For kind 1 the host screen sits behind the adapter's host field, so target is
                // never the activity itself here.
                if (((M20_Quotation_List_Activity) multiListAdapter.host).loadingDialog != null && ((M20_Quotation_List_Activity) multiListAdapter.host).loadingDialog.isShowing()) {
                    ((M20_Quotation_List_Activity) multiListAdapter.host).loadingDialog.dismissLoading();
                }
                // Each screen's ErrorDialog gets its own click handler, built with a distinct
                // number; the handler acts on the button press.
                CancelCallback quotationClicks = new CancelCallback(5);
                M20_Quotation_List_Activity quotationActivity = (M20_Quotation_List_Activity) multiListAdapter.host;
                new ErrorDialog(quotationActivity, code, message, "", "OK", quotationClicks).show();
                return;
            case 2:
                MultiListAdapter sampleListAdapter = (MultiListAdapter) this.target;
                if (((M20_Sample_List_Activity) sampleListAdapter.host).pagingHelper != null && ((M20_Sample_List_Activity) sampleListAdapter.host).pagingHelper.isShowing()) {
                    ((M20_Sample_List_Activity) sampleListAdapter.host).pagingHelper.dismissLoading();
                }
                // For the sample screen the button handler is a MainMenuPresenter, not a
                // CancelCallback.
                MainMenuPresenter sampleClicks = new MainMenuPresenter(6);
                M20_Sample_List_Activity sampleActivity = (M20_Sample_List_Activity) sampleListAdapter.host;
                new ErrorDialog(sampleActivity, code, message, "", "OK", sampleClicks).show();
                return;
            case 3:
                // For kinds 3 and 5 the activity is the target directly, with no adapter in
                // between.
                Activity_Activity activity_activity = (Activity_Activity) this.target;
                if (activity_activity.listAdapter != null && activity_activity.listAdapter.isShowing()) {
                    activity_activity.listAdapter.dismissLoading();
                }
                CancelCallback activityClicks = new CancelCallback(8);
                Activity_Activity activityScreen = (Activity_Activity) this.target;
                new ErrorDialog(activityScreen, code, message, "", "OK", activityClicks).show();
                return;
            case 5:
                DealerOrder_Activity dealerOrder_activity = (DealerOrder_Activity) this.target;
                if (dealerOrder_activity.requestHelper != null && dealerOrder_activity.requestHelper.isShowing()) {
                    dealerOrder_activity.requestHelper.dismissLoading();
                }
                CancelCallback dealerClicks = new CancelCallback(11);
                DealerOrder_Activity dealerActivity = (DealerOrder_Activity) this.target;
                new ErrorDialog(dealerActivity, code, message, "", "OK", dealerClicks).show();
                return;
            default:
                NewParty_Activity newParty_activity = (NewParty_Activity) this.target;
                if (newParty_activity.partyPresenter != null && newParty_activity.partyPresenter.isShowing()) {
                    newParty_activity.partyPresenter.dismissLoading();
                }
                CancelCallback partyClicks = new CancelCallback(15);
                NewParty_Activity partyActivity = (NewParty_Activity) this.target;
                new ErrorDialog(partyActivity, code, message, "", "OK", partyClicks).show();
        }
    }

    /**
     * Handles a reply for each kind. Kinds 1, 2 and 5 treat the reply as success when isSuccess
     * holds or getResult is positive. They then toast the message, write the new status into the
     * chosen row and refresh the list. Kind 3 deletes a row, and the default kind updates a
     * party's status.
     */
    @Override
    public void onSuccess2(String response) {
        switch (this.kind) {
            case 1:
                // The status and row position were stored in the handler when the request was
                // sent, because the reply itself carries neither.
                int quotationStatus = this.status;
                int quotationPosition = this.index;
                MultiListAdapter multiListAdapter = (MultiListAdapter) this.target;
                ((M20_Quotation_List_Activity) multiListAdapter.host).loadingDialog.dismissLoading();
                Log.e("UpdateOrder", "=" + response);
                if (AppUtils.isSuccess(response) || AppUtils.getResult(response) > 0) {
                    String quotationMessage = StringUtils.nullToEmpty(AppUtils.getMessage(response));
                    // If the server message is null or "", the toast shows the
                    // SOMETHING_WENT_WRONG string instead; a message "Saved" is shown as is.
                    String quotationText = quotationMessage.equals("") ? ((M20_Quotation_List_Activity) multiListAdapter.host).getResources().getString(R.string.SOMETHING_WENT_WRONG) : quotationMessage;
                    AppUtils.showToast(1, ((M20_Quotation_List_Activity) multiListAdapter.host).getApplicationContext(), quotationText);
                    try {
                        // The map at the filtered position is the same map stored in the full list
                        // at MyMainPoss. Both set calls therefore keep the filtered and full views
                        // in step.
                        HashMap item = (HashMap) ((M20_Quotation_List_Activity) multiListAdapter.host).resultItems.get(quotationPosition);
                        int mainPosition = ((Integer) item.get("MyMainPoss"))
                                .intValue();
                        item.put("Status", Integer.valueOf(quotationStatus));
                        // Maps codes 1 to 9 to labels, for example 4 to "Dispatch" and 7 to
                        // "PartDispatch". Any other code still updates Status but leaves the old
                        // TextStatus in place.
                        String statusText = quotationStatus == 1 ? "Pending" : quotationStatus == 2 ? "Confirm" : quotationStatus == 3 ? "Reject" : quotationStatus == 4 ? "Dispatch" : quotationStatus == 5 ? "Moved" : quotationStatus == 6 ? "Hold" : quotationStatus == 7 ? "PartDispatch" : quotationStatus == 8 ? "Delivered" : quotationStatus == 9 ? "Received" : null;
                        if (statusText != null) {
                            item.put("TextStatus", statusText);
                        }
                        ((M20_Quotation_List_Activity) multiListAdapter.host).resultItems.set(quotationPosition, item);
                        ((M20_Quotation_List_Activity) multiListAdapter.host).rowItems.set(mainPosition, item);
                        BaseAdapter adapter = ((M20_Quotation_List_Activity) multiListAdapter.host).adapter;
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                            return;
                        }
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                } else {
                    // A failed reply only dismisses the loader and logs the response; the list is
                    // left untouched.
                    return;
                }
            // Follows the same flow as kind 1, using the sample screen's statusItems as the
            // filtered list and sampleItems as the full list.
            case 2:
                int sampleStatus = this.status;
                int samplePosition = this.index;
                MultiListAdapter sampleListAdapter = (MultiListAdapter) this.target;
                ((M20_Sample_List_Activity) sampleListAdapter.host).pagingHelper.dismissLoading();
                Log.e("UpdateOrder", "=" + response);
                if (AppUtils.isSuccess(response) || AppUtils.getResult(response) > 0) {
                    String sampleMessage = StringUtils.nullToEmpty(AppUtils.getMessage(response));
                    String sampleText = sampleMessage.equals("") ? ((M20_Sample_List_Activity) sampleListAdapter.host).getResources().getString(R.string.SOMETHING_WENT_WRONG) : sampleMessage;
                    AppUtils.showToast(1, ((M20_Sample_List_Activity) sampleListAdapter.host).getApplicationContext(), sampleText);
                    try {
                        HashMap item = (HashMap) ((M20_Sample_List_Activity) sampleListAdapter.host).statusItems.get(samplePosition);
                        int mainPosition = ((Integer) item.get("MyMainPoss"))
                                .intValue();
                        item.put("Status", Integer.valueOf(sampleStatus));
                        String statusText = sampleStatus == 1 ? "Pending" : sampleStatus == 2 ? "Confirm" : sampleStatus == 3 ? "Reject" : sampleStatus == 4 ? "Dispatch" : sampleStatus == 5 ? "Moved" : sampleStatus == 6 ? "Hold" : sampleStatus == 7 ? "PartDispatch" : sampleStatus == 8 ? "Delivered" : sampleStatus == 9 ? "Received" : null;
                        if (statusText != null) {
                            item.put("TextStatus", statusText);
                        }
                        ((M20_Sample_List_Activity) sampleListAdapter.host).statusItems.set(samplePosition, item);
                        ((M20_Sample_List_Activity) sampleListAdapter.host).sampleItems.set(mainPosition, item);
                        BaseAdapter adapter = ((M20_Sample_List_Activity) sampleListAdapter.host).listAdapter;
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                            return;
                        }
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                } else {
                    return;
                }
            // Delete flow. Here index is the row to remove, and status is not a status code: it is
            // passed on to StepTask after the removal.
            case 3:
                int deleteStatus = this.status;
                int deletePosition = this.index;
                RequestParams.logResult("=", response, "Delete");
                Activity_Activity activity_activity = (Activity_Activity) this.target;
                activity_activity.listAdapter.dismissLoading();
                // Only a positive getResult counts as success here; isSuccess is not consulted,
                // unlike the update branches.
                if (AppUtils.getResult(response) > 0) {
                    AppUtils.showToast(1, activity_activity.getApplicationContext(), activity_activity.getResources().getString(R.string.SUCCESSFULLY_DELETED));
                    // Removes by position from statuses, so the adapter must be notified right
                    // after or the list would show a stale row.
                    activity_activity.statuses.remove(deletePosition);
                    BaseAdapter adapter = activity_activity.dateFilter;
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    // The follow-up task starts only after a successful delete, with the value
                    // stored in status.
                    new StepTask(activity_activity, deleteStatus).execute();
                    return;
                }
                return;
            // Follows the same update flow for dealer orders, with pageItems as the filtered list
            // and orders as the full list.
            case 5:
                int orderStatus = this.status;
                int orderPosition = this.index;
                DealerOrder_Activity dealerOrder_activity = (DealerOrder_Activity) this.target;
                dealerOrder_activity.requestHelper.dismissLoading();
                Log.e("UpdateOrder", "=" + response);
                if (AppUtils.isSuccess(response) || AppUtils.getResult(response) > 0) {
                    String orderMessage = StringUtils.nullToEmpty(AppUtils.getMessage(response));
                    String orderText = orderMessage.equals("") ? dealerOrder_activity.getResources().getString(R.string.SOMETHING_WENT_WRONG) : orderMessage;
                    AppUtils.showToast(1, dealerOrder_activity.getApplicationContext(), orderText);
                    try {
                        HashMap item = (HashMap) dealerOrder_activity.pageItems.get(orderPosition);
                        int mainPosition = ((Integer) item.get("MyMainPoss"))
                                .intValue();
                        item.put("Status", Integer.valueOf(orderStatus));
                        String statusText = orderStatus == 1 ? "Pending" : orderStatus == 2 ? "Confirm" : orderStatus == 3 ? "Reject" : orderStatus == 4 ? "Dispatch" : orderStatus == 5 ? "Moved" : orderStatus == 6 ? "Hold" : orderStatus == 7 ? "PartDispatch" : orderStatus == 8 ? "Delivered" : orderStatus == 9 ? "Received" : null;
                        if (statusText != null) {
                            item.put("TextStatus", statusText);
                        }
                        dealerOrder_activity.pageItems.set(orderPosition, item);
                        dealerOrder_activity.orders.set(mainPosition, item);
                        BaseAdapter adapter = dealerOrder_activity.dealerFilter;
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                            return;
                        }
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                } else {
                    return;
                }
            // Party status update. dismissAndGetResult closes the presenter's loader and yields
            // the reply's result; a positive value means success.
            default:
                NewParty_Activity newParty_activity = (NewParty_Activity) this.target;
                if (RequestParams.dismissAndGetResult(newParty_activity.partyPresenter, "=", response, "sCancelResult", response) > 0) {
                    // Here the filtered and full rows are fetched separately, and each gets Status
                    // set and is stored back at its own position.
                    HashMap party = (HashMap) newParty_activity.tempPartyList.get(this.index);
                    int mainPosition = ((Integer) party.get("MyMainPoss"))
                            .intValue();
                    HashMap mainParty = (HashMap) newParty_activity.partyList.get(mainPosition);
                    party.put("Status", Integer.valueOf(this.status));
                    mainParty.put("Status", Integer.valueOf(this.status));
                    // Only statuses 2, 3 and 4 get a label and a toast. For example, 3 writes
                    // "Rejected" to both maps. Any other status updates Status alone and shows no
                    // toast.
                    if (this.status == 2) {
                        party.put("StatusText", "Converted");
                        mainParty.put("StatusText", "Converted");
                        AppUtils.showToast(1, newParty_activity.getApplicationContext(), newParty_activity.getResources().getString(R.string.CONVERTED));
                    } else if (this.status == 3) {
                        party.put("StatusText", "Rejected");
                        mainParty.put("StatusText", "Rejected");
                        AppUtils.showToast(1, newParty_activity.getApplicationContext(), newParty_activity.getResources().getString(R.string.REJECTED));
                    } else if (this.status == 4) {
                        party.put("StatusText", "Approved");
                        mainParty.put("StatusText", "Approved");
                        AppUtils.showToast(1, newParty_activity.getApplicationContext(), newParty_activity.getResources().getString(R.string.APPROVED));
                    }
                    newParty_activity.tempPartyList.set(this.index, party);
                    newParty_activity.partyList.set(mainPosition, mainParty);
                    BaseAdapter adapter = newParty_activity.partyAdapter;
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                        return;
                    }
                    return;
                }
                // On failure, the server message is toasted, or an empty string if the message is
                // null.
                AppUtils.showToast(1, newParty_activity, StringUtils.nullToEmpty(AppUtils.getMessage(response)));
        }
    }

    /**
     * In this method the roles are swapped: status holds the row position and index holds the new
     * status. A new status of 0 sends a start-meeting request stamped with the current location
     * and time, answered by PriceContext. Any other value sends a status update, answered by
     * ActionHandler.
     */
    @Override
    public void submitSchedule() {
        int position = this.status;
        Meeting_Schedule_Activity meeting_Schedule_Activity = (Meeting_Schedule_Activity) this.target;
        int newStatus = this.index;
        // When 0 is the new status, the branch sends STARTFARMERMEETING; no STATUS field is sent
        // on this path.
        if (newStatus == 0) {
            meeting_Schedule_Activity.requestHelper.showLoading();
            HashMap schedule = (HashMap) meeting_Schedule_Activity.filteredSchedules.get(position);
            HashMap params = new HashMap();
            Log.e("ScheduleID", "=" + schedule.get("FarmerMeetingScheduleID"));
            // The schedule ID is the number the list's answer holds, sent as a double.
            params.put("SCHEDULEID", ((Number) schedule.get("FarmerMeetingScheduleID")).doubleValue());
            // The stored EmployeeID preference is cast to Integer, so it must have been saved as
            // an integer.
            params.put("ENTRYBY", (Integer) AppUtils.getPreference(meeting_Schedule_Activity.getApplicationContext(), "EmployeeID"));
            params.put("ENTRYIP", AppUtils.getIpAddress());
            params.put("LAT", AppUtils.getLatitude(meeting_Schedule_Activity.getApplicationContext()));
            params.put("LNG", AppUtils.getLongitude(meeting_Schedule_Activity.getApplicationContext()));
            // FROMTIME and ENTRYON come from two separate Date objects, so they can differ by a
            // few milliseconds.
            params.put("FROMTIME", AppUtils.formatDateTime(new Date()));
            params.put("ENTRYON", AppUtils.formatDateTime(new Date()));
            String request = AppUtils.buildRequest("STARTFARMERMEETING", params, new HashMap(), 5);
            // The request body is logged and wrapped in a header map under BodyParameter, next to
            // an AuthKey entry.
            HashMap headers = FormUtils.logAndMapOf("=", request, "BodyParameter", "AuthKey", "");
            Log.e("mapHeader", "=" + headers.toString());
            // The reply handler gets the activity and row position, so it can update that same row
            // once the meeting has started.
            new ApiRequest(meeting_Schedule_Activity.getApplicationContext(), "WSRest/KCaller.svc/InvokeCRUD", headers, request, new PriceContext(meeting_Schedule_Activity, position, 4)).execute();
            return;
        }
        meeting_Schedule_Activity.requestHelper.showLoading();
        HashMap selectedSchedule = (HashMap) meeting_Schedule_Activity.filteredSchedules.get(position);
        HashMap statusParams = new HashMap();
        // The schedule ID is rendered to text through appendValue and parsed as a BigDecimal. A
        // value that does not parse as a number throws NumberFormatException before any request is
        // sent.
        statusParams.put("FarmerMeetingScheduleID", new BigDecimal(FormUtils.appendValue("FarmerMeetingScheduleID", new StringBuilder(""), selectedSchedule)));
        statusParams.put("FEMPLOYEEID", (Integer) AppUtils.getPreference(meeting_Schedule_Activity.getApplicationContext(), "EmployeeID"));
        statusParams.put("STATUS", Integer.valueOf(newStatus));
        String statusRequest = AppUtils.buildRequest("UPDATEFARMERMEETINGSTATUS", statusParams, new HashMap(), 3);
        HashMap statusHeaders = FormUtils.logAndMapOf("=", statusRequest, "UpdatePara", "AuthKey", "");
        // ActionHandler receives the selected schedule map, the new status and the position, so
        // the reply can update the matching row.
        new ApiRequest(meeting_Schedule_Activity, "WSRest/KCaller.svc/InvokeCRUD", statusHeaders, statusRequest, new ActionHandler(meeting_Schedule_Activity, selectedSchedule, newStatus, position, 5)).execute();
    }

    /** The confirm button of the meeting-schedule question: the same as submitSchedule. */
    @Override
    public void onConfirm() {
        submitSchedule();
    }

    /**
     * Clears both caches, so the next getGmsVersionCode and getRegistrationType calls query the
     * package manager again.
     */
    public void reset() {
        this.index = 0;
        this.status = 0;
    }

    /**
     * Zero in index means "not looked up yet". When the package is missing, the method returns 0
     * and retries on the next call. It is synchronized so concurrent callers share one cached
     * value.
     */
    public synchronized int getGmsVersionCode() {
        if (this.index == 0) {
            PackageInfo packageInfo = null;
            try {
                packageInfo = ServiceAvailability.forContext((Context) this.target).getPackageInfo(0, "com.google.android.gms");
            } catch (PackageManager.NameNotFoundException e) {
                // A missing package is only logged; packageInfo stays null and the cache stays 0.
                Log.w("Metadata", "Failed to find package " + e.toString());
            }
            if (packageInfo != null) {
                this.index = packageInfo.versionCode;
            }
        }
        return this.index;
    }

    /**
     * Recomputes height and top padding from the stored base values plus the current top inset of
     * mask 7. Repeated inset dispatches therefore do not pile up.
     */
    @Override
    public MatchState onApplyWindowInsets(View view, MatchState matchState) {
        int topInset = matchState.impl.getInsets(7).top;
        int height = this.index;
        View targetView = (View) this.target;
        // A negative base height leaves the height alone. For example, a base of 100 with a
        // 24-pixel inset gives 124, while a base of -1 changes only the padding.
        if (height >= 0) {
            targetView.getLayoutParams().height = this.index + topInset;
            targetView.setLayoutParams(targetView.getLayoutParams());
        }
        // The top padding is the base plus the inset, for example 8 + 24 = 32. The other three
        // sides keep their current padding.
        targetView.setPadding(targetView.getPaddingLeft(), this.status + topInset, targetView.getPaddingRight(), targetView.getPaddingBottom());
        return matchState;
    }

    /**
     * Returns a cached non-zero result at once. A result of 0 from a failed permission check is
     * not cached, so that case is checked again on each call.
     */
    public synchronized int getRegistrationType() {
        int result;
        int cached = this.status;
        if (cached != 0) {
            return cached;
        }
        Context context = (Context) this.target;
        PackageManager packageManager = context.getPackageManager();
        // A result of -1 is PackageManager.PERMISSION_DENIED, which means the gms package lacks
        // the SEND permission, so the method returns 0.
        if (ServiceAvailability.forContext(context).context.getPackageManager().checkPermission("com.google.android.c2dm.permission.SEND", "com.google.android.gms") == -1) {
            Log.e("Metadata", "Google Play services missing or without correct permission.");
            return 0;
        }
        // Only on the older platform is a service for the REGISTER action looked for; if one is
        // found, the result is 1.
        if (!PlatformCheck.isNewPlatform()) {
            Intent intent = new Intent("com.google.android.c2dm.intent.REGISTER");
            intent.setPackage("com.google.android.gms");
            List<ResolveInfo> services = packageManager.queryIntentServices(intent, 0);
            if (services != null && !services.isEmpty()) {
                this.status = 1;
                return 1;
            }
        }
        // If a receiver handles TOKEN_REQUEST in the gms package, the result is 2 on either
        // platform.
        Intent tokenIntent = new Intent("com.google.iid.TOKEN_REQUEST");
        tokenIntent.setPackage("com.google.android.gms");
        List<ResolveInfo> receivers = packageManager.queryBroadcastReceivers(tokenIntent, 0);
        if (receivers != null && !receivers.isEmpty()) {
            this.status = 2;
            return 2;
        }
        Log.w("Metadata", "Failed to resolve IID implementation package, falling back");
        // When neither component resolves, the platform decides: 2 on the new platform and 1
        // otherwise.
        if (PlatformCheck.isNewPlatform()) {
            result = 2;
        } else {
            result = 1;
        }
        this.status = result;
        return result;
    }

    /**
     * Sends an attendance rejection carrying the given reason. The activity is reached through the
     * chain PopupItemClickListener, then ClickHandler, then AttendanceExpenseAdapter, then its
     * host. Here index and status carry the two attendance ids, and APPROVALSTATUS is fixed at 3.
     */
    @Override
    public void onResult(String reason) {
        Attandence_Activity attandence_activity = (Attandence_Activity) ((AttendanceExpenseAdapter) ((ClickHandler) ((PopupItemClickListener) this.target).owner).target).host;
        // This helper shows the progress dialog and returns the map that the request fields go
        // into.
        HashMap params = RequestParams.showAndCreateMap(attandence_activity.progressDialog);
        params.put("EmployeeAttandenceId2", Integer.valueOf(this.index));
        params.put("FEmployeeAttandenceId", Integer.valueOf(this.status));
        params.put("FEMPLOYEEID", (Integer) AppUtils.getPreference(attandence_activity.getApplicationContext(), "EmployeeID"));
        params.put("APPROVALSTATUS", 3);
        params.put("ApprovalRejecReason", reason);
        HashMap notification = new HashMap();
        // The request also carries a notification map with type 6, built through
        // buildNotificationRequest.
        notification.put("NotificationType", 6);
        String request = AppUtils.buildNotificationRequest("UPDATEEMPATTANDANCEAPPROVAL2", params, new HashMap(), new HashMap(), notification, 3);
        HashMap headers = RequestParams.mapOf("AuthKey", "");
        // The headers carry the employee id and name from preferences alongside the AuthKey entry.
        headers.put("EMPLOYEEID", (Integer) AppUtils.getPreference(attandence_activity.getApplicationContext(), "EmployeeID"));
        headers.put("EmpName", AppUtils.getStringPreference(attandence_activity.getApplicationContext(), "EmpName"));
        // The reply goes to AttendanceResultHandler with kind 1, which deals with the result on
        // the activity.
        new ApiRequest(attandence_activity, "WSRest/KCaller.svc/InvokeCRUD", headers, request, new AttendanceResultHandler(attandence_activity, 1)).execute();
    }

    /**
     * Both branches do the same work: target stays null, index is stored and status keeps the low
     * three bits of flags. Status always ends up between 1 and 8.
     */
    public EmployeeActionHandler(int index, int flags, int kind) {
        this.kind = kind;
        switch (kind) {
            case 11:
                this.target = null;
                this.index = index;
                // low three bits of the flags, where 0 stands for 8
                int masked = flags & 7;
                this.status = masked == 0 ? 8 : masked;
                return;
            default:
                this.target = null;
                this.index = index;
                // For example, flags 13 gives 13 & 7 = 5, and flags 16 gives 0, which becomes 8.
                int maskedBits = flags & 7;
                this.status = maskedBits == 0 ? 8 : maskedBits;
                return;
        }
    }

    /**
     * Used for the package lookups. Status 0 and index 0 both start as "not computed", so the
     * first calls to getRegistrationType and getGmsVersionCode do the work.
     */
    public EmployeeActionHandler(Context context) {
        this.kind = 10;
        this.status = 0;
        this.target = context;
    }

    /**
     * Reads the State styleable attributes from the parser. Attribute index 0 stores an id in
     * index. Attribute index 1 stores a resource id in status, and when that resource is a layout,
     * it is inflated and cloned into a ConstraintSet. Target starts as an empty list.
     */
    public EmployeeActionHandler(Context context, XmlResourceParser xmlResourceParser) {
        this.kind = 8;
        this.target = new ArrayList();
        this.status = -1;
        TypedArray attributes = context.obtainStyledAttributes(Xml.asAttributeSet(xmlResourceParser), androidx.constraintlayout.widget.R.styleable.State);
        int indexCount = attributes.getIndexCount();
        for (int i = 0; i < indexCount; i++) {
            int index = attributes.getIndex(i);
            if (index == 0) {
                this.index = attributes.getResourceId(index, this.index);
            } else if (index == 1) {
                int resourceId = attributes.getResourceId(index, this.status);
                this.status = resourceId;
                // Looking up the resource type requires a valid id; an id that does not exist
                // throws Resources.NotFoundException.
                String resourceTypeName = context.getResources().getResourceTypeName(resourceId);
                context.getResources().getResourceName(this.status);
                if ("layout".equals(resourceTypeName)) {
                    new ConstraintSet().clone((ConstraintLayout) LayoutInflater.from(context).inflate(this.status, null));
                }
            }
        }
        // The TypedArray must be recycled once every attribute has been read.
        attributes.recycle();
    }

    /**
     * Used for onApplyWindowInsets. Pass a negative index to keep the view's height, and status as
     * the base top padding.
     */
    public EmployeeActionHandler(View view, int index, int status) {
        this.kind = 9;
        this.index = index;
        this.target = view;
        this.status = status;
    }

    /**
     * General form. For list replies, pass the screen or adapter with the row index and the new
     * status. For submitSchedule, index is the new status and status is the row position.
     */
    public EmployeeActionHandler(Object target, int index, int status, int kind) {
        this.kind = kind;
        this.target = target;
        this.index = index;
        this.status = status;
    }
}
