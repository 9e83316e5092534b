/*
 * Routes callbacks from dialogs, pickers, network requests and swipe refresh back to the screen
 * that started them. One object implements many listener interfaces. The constructor stores an
 * untyped target and an integer kind, and most callbacks switch on kind to decide which class
 * target is cast to and which of its fields or methods to update. A few callbacks ignore kind and
 * always cast target the same way. The kind given must fit the target's real type for every
 * callback the object is registered for, or the cast throws ClassCastException.
 */
package app.ui2;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.ArrayAdapter;

import app.data.DownloadListener2;
import app.data.ListCallback;
import app.dialog.CaptureCallback;
import app.dialog.ConfirmCallback;
import app.dialog.DateRangeListener;
import app.dialog.DialogCallback;
import app.dialog.ErrorDialog;
import app.dialog.ResultCallback;
import app.dialog.SelectionCallback2;
import app.events.ClickHandler;
import app.listener.FormUtils;
import app.listener2.ListItemMenuClickListener;
import app.request.RequestParams;
import app.util.AppUtils;
import app.util.DateCallback;
import app.util.StringUtils;
import app.util.TimeCallback;

import com.employee.camera.Camera_Activity;
import com.employee.tracker.MyTour_Activity;
import com.employee.tracker.MyTour_Add_Activity;
import com.employee.tracker.NewPartyAdd_Activity;
import com.employee.tracker.NewParty_Activity;
import com.employee.tracker.NewParty_Visit_Activity;
import com.employee.tracker.Order_Return_Activity;
import com.employee.tracker.Order_Return_Add_Activity;
import com.employee.tracker.Party_Doc_List_Activity;
import com.employee.tracker.Party_FollowUp_Activity;
import com.employee.tracker.Party_Visit_Activity;
import com.employee.tracker.Party_Visit_Details_Activity;
import com.employee.tracker.PaymentActivity;
import com.employee.tracker.Payment_Add_Activity;
import com.employee.tracker.ProductList_Activity;
import com.employee.tracker.Product_Demo_Add_Activity;
import com.employee.tracker.Product_Demo_Followup_Add_Activity;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class CallbackHandler
        implements TimeCallback, DateRangeListener, app.util.ResultCallback, DateCallback, ResultCallback, SelectionCallback2, SwipeRefreshLayout.OnRefreshListener, ConfirmCallback, DownloadListener2, ListCallback, DialogCallback, CaptureCallback {
    /**
     * Selects the branch in each switch, and one value can mean different screens in different
     * callbacks. For example, 2 is the tour list in onError and onSuccess2 but falls to the
     * product-demo default in onRetry.
     */
    public final int kind;
    /**
     * Cast anew in each callback according to kind; it is either a screen itself or a listener or
     * holder that carries the screen in an activity, target, host or dialog field.
     */
    public final Object target;

    public CallbackHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onUnreachable() {
        // Ignores kind; target must be a ClickHandler whose own target is a DataAdapter, or one of
        // the two casts throws.
        Activity activity = ((DataAdapter) ((ClickHandler) target).target).owner.activity;
        FormUtils.showStringResToast(activity, 2131886650, activity, 1);
    }

    @Override
    public void onError(int code, String message) {
        switch (kind) {
            case 2: {
                MyTour_Activity tourActivity = ((MyTour_Activity) target);
                if (tourActivity.requestHelper != null && tourActivity.requestHelper.isShowing()) {
                    tourActivity.requestHelper.close();
                }

                // The MultiCallback gets its own kind (7 here, 9 and 12 in the next branches),
                // separate from this handler's kind.
                MultiCallback cb = new MultiCallback(this, 7);
                MyTour_Activity dialogOwner = ((MyTour_Activity) target);
                (new ErrorDialog(dialogOwner, code, message, "Cancel", "Retry", cb)).show();
                break;
            }
            case 4: {
                MyTour_Add_Activity tourAddActivity = ((MyTour_Add_Activity) target);
                if (tourAddActivity.progressHelper != null && tourAddActivity.progressHelper.isShowing()) {
                    tourAddActivity.progressHelper.close();
                }

                MultiCallback cb2 = new MultiCallback(this, 9);
                MyTour_Add_Activity dialogOwner = ((MyTour_Add_Activity) target);
                (new ErrorDialog(dialogOwner, code, message, "Cancel", "Retry", cb2)).show();
                break;
            }
            case 9: {
                NewParty_Visit_Activity visitActivity = (NewParty_Visit_Activity) target;
                if (visitActivity.visitPresenter != null && visitActivity.visitPresenter.isShowing()) {
                    visitActivity.visitPresenter.close();
                }

                MultiCallback cb3 = new MultiCallback(this, 12);
                NewParty_Visit_Activity dialogOwner = (NewParty_Visit_Activity) target;
                (new ErrorDialog(dialogOwner, code, message, "Cancel", "Retry", cb3)).show();
                break;
            }
        }

    }

    @Override
    public void onDateRangeChanged(Date fromDate, Date toDate) {
        // Kind 1 updates the tour-plan screen; every other kind is treated as the order-return
        // screen. In both branches the two dates are stored before the label refresh and the
        // reload, so both of those read the new range.
        switch (kind) {
            case 1:
                ((TourClickListener) target).activity.fromDate = fromDate;
                ((TourClickListener) target).activity.toDate = toDate;
                ((TourClickListener) target).activity.updateDateLabel();
                ((TourClickListener) target).activity.loadTourPlans();
                break;

            default:
                ((OrderReturnClickListener) target).activity.fromDate = fromDate;
                ((OrderReturnClickListener) target).activity.toDate = toDate;
                ((OrderReturnClickListener) target).activity.updateDateFilterLabel();
                ((OrderReturnClickListener) target).activity.loadOrderReturnList();
                break;
        }

    }

    @Override
    public void onSuccess2(String result) {
        switch (kind) {
            case 2: {
                MyTour_Activity tourActivity = ((MyTour_Activity) target);
                if (FormUtils.dismissAndLog(tourActivity.requestHelper, "=", result, "MyTour", result)) {
                    String s = StringUtils.cleanText(AppUtils.parseResponse(result));
                    tourActivity.allTours = RequestParams.buildFilter("=", s, "MyTour", s);
                }

                // Runs whether or not the response passed the check above, so the employee load
                // follows every tour response.
                tourActivity.loadEmployees();
                break;
            }
            case 4: {
                MyTour_Add_Activity tourAddActivity = ((MyTour_Add_Activity) this.target);
                // A result of zero or less with no error flag toasts the message extracted from
                // the response and keeps the screen open. Any other outcome toasts a fixed
                // resource string and finishes the activity.
                if (RequestParams.dismissAndGetResult(tourAddActivity.progressHelper, "Result=", result, "Location", result) <= 0
                        && !AppUtils.isErrorResponse(result)) {
                    String errorMessage = StringUtils.cleanText(AppUtils.extractMessage(result));
                    AppUtils.showToast(1, tourAddActivity.getApplicationContext(), errorMessage);
                } else {
                    AppUtils.showToast(1, tourAddActivity.getApplicationContext(), tourAddActivity.getResources().getString(2131887256));
                    tourAddActivity.finish();
                }
                break;
            }
            case 9: {
                RequestParams.log("=", result, "PartyVisited");
                NewParty_Visit_Activity visitActivity = ((NewParty_Visit_Activity) this.target);
                // Closed without the null and isShowing checks used in onError, so visitPresenter
                // must exist when a response arrives.
                visitActivity.visitPresenter.close();
                // The list and its adapter are replaced only on success; otherwise the rows
                // already shown stay.
                if (AppUtils.isSuccess(result)) {
                    String script = StringUtils.cleanText(AppUtils.parseResponse(result));
                    visitActivity.visitList = RequestParams.buildFilter("=", script, "PartyVisited", script);
                    EmployeeListAdapter checkOutAdapter = new EmployeeListAdapter(visitActivity);
                    visitActivity.visitListView.setAdapter(checkOutAdapter);
                }

                break;
            }
            default: {
                DocumentTask callback = (DocumentTask) target;
                Product_Demo_Add_Activity host = (Product_Demo_Add_Activity) callback.host;
                // Cleared before parsing, and nothing later in this branch sets it again.
                host.isStateLoaded = false;
                Log.e("ProductProductAutoAuto", "=" + result);
                String response = StringUtils.cleanText(AppUtils.parseResponse(result));
                Log.e("ProductAuto", "=".concat(response));
                host.dealerList = AppUtils.parseList(response);
                // Rebuilt from scratch on each response so old entries are not kept; an empty
                // dealer list leaves the dropdown empty.
                host.productList = new ArrayList();

                // addValueToList returns the next index to read
                for (int i = 0; i < host.dealerList.size(); ) {
                    i = FormUtils.addValueToList((HashMap) host.dealerList.get(i), "Code", host.productList, i, 1);
                }

                // The dropdown shows productList, which holds the values gathered from each dealer
                // map under the Code key.
                ArrayAdapter adapter = new ArrayAdapter(host, 2131492925, host.productList);
                host.villageInput.setAdapter(adapter);
                host.setDropDownFocusListener(host.villageInput);
            }
        }
    }

    @Override
    public void onDateSelected(Date date) {
        // Ignores kind; target must be a TourAddClickListener. The Date itself is kept on the
        // screen, and only its formatted text goes into the input.
        MyTour_Add_Activity tourAddActivity = ((TourAddClickListener) target).activity;
        tourAddActivity.selectedDate = date;
        tourAddActivity.dateInput.setText(AppUtils.formatDate(date));
    }

    @Override
    public void onFileReady(Uri uri, String originalName) {
    }

    @Override
    public void onRetry() {
        switch (kind) {
            case 8: {
                ListItemMenuClickListener listener = (ListItemMenuClickListener) target;
                ((NewParty_Activity) ((EmployeeListAdapter) listener.adapter).host).updateTempPartyStatus(listener.position, 4);
                break;
            }
            case 14:
                ((Party_Doc_List_Activity) ((CallbackDispatcher) target).target).loadDocuments();
                break;
            case 16:
                ((Party_FollowUp_Activity) ((CallbackDispatcher) target).target).submitVisit();
                break;
            case 19:
                ((Party_Visit_Details_Activity) ((CallbackDispatcher) target).target).checkIn();
                break;
            case 20:
                ((ChangePasswordDialog) ((PasswordResponse) target).dialog).changePassword();
                break;
            default:
                ((ProductDemoListener) target).activity.reloadData();
                break;
        }

    }

    @Override
    public void onCancel() {
        switch (kind) {
            default:
        }
    }

    @Override
    public void onDismiss4() {
        switch (kind) {
            default:
        }
    }

    @Override
    public void onResult(HashMap item) {
        switch (kind) {
            case 5: {
                NewPartyAdd_Activity partyAddActivity = ((NewPartyClickListener) target).activity;
                partyAddActivity.priorityOptions = item;
                FormUtils.setTextFromMap(partyAddActivity.talukaPicker, "Text", item);
                break;
            }
            case 6: {
                NewParty_Activity partyActivity = ((NewPartyClickListener2) target).activity;
                partyActivity.filterCriteria = item;
                // The filter is stored before loadDealers, so the reload uses it.
                partyActivity.loadDealers();
                break;
            }
            case 13: {
                Order_Return_Add_Activity returnAddActivity = ((OrderReturnClickListener2) target).activity;
                returnAddActivity.filterMap = item;
                FormUtils.setTextFromMap(returnAddActivity.filterInput, "Text", item);
                break;
            }
            case 18: {
                PartyVisitClickListener listener = (PartyVisitClickListener) target;
                listener.activity.searchParams = item;
                RequestParams.appendAndLog("mapFilter", new StringBuilder("="), listener.activity.searchParams);
                Party_Visit_Activity visitActivity = listener.activity;
                // Setting firstLoad and going back to page 1 makes the search start over instead
                // of continuing from the current page.
                visitActivity.firstLoad = true;
                visitActivity.pageIndex = 1;
                visitActivity.loadParties();
                break;
            }
            case 22: {
                Payment_Add_Activity paymentAddActivity = ((PaymentAddClickListener) target).activity;
                paymentAddActivity.selectedScheme = item;
                FormUtils.setTextFromMap(paymentAddActivity.bankSelectField, "SchemeTypeText", item);
                break;
            }
            case 24: {
                ProductDemoClickListener2 listener = (ProductDemoClickListener2) target;
                listener.activity.filterValues = item;
                RequestParams.appendAndLog("Status", new StringBuilder("="), listener.activity.filterValues);
                // The loaded rows are filtered again; no reload happens here.
                listener.activity.updateDateFilterLabel();
                break;
            }
            case 26: {
                Product_Demo_Add_Activity demoAddActivity = ((ProductDemoClickListener) target).activity;
                // Kind 26 shows the text but, unlike the other branches, does not keep the map.
                FormUtils.setTextFromMap(demoAddActivity.timeToSpareInput, "Text", item);
                break;
            }
            default: {
                Product_Demo_Followup_Add_Activity followupActivity = ((ProductFollowupClickListener) target).activity;
                followupActivity.followupTypeMap = item;
                FormUtils.setTextFromMap(followupActivity.dateInput, "FollowupTypeName", item);
            }
        }
    }

    // Part of no interface the class implements; nothing calls it.
    public void onDone() {
        switch (kind) {
            default:
        }
    }

    @Override
    public void onResult2(ArrayList selected) {
        switch (kind) {
            case 12:
                ((Order_Return_Activity) target).filteredReturns = selected;
                break;
            case 17:
                ((Party_Visit_Activity) target).filteredParties = selected;
                break;
            case 21:
                ((PaymentActivity) target).selectedPayments = selected;
                break;
            default:
                ProductList_Activity productListActivity = ((ProductList_Activity) target);
                productListActivity.selectedProducts = selected;
        }

    }

    @Override
    public void onRefresh() {
        NewParty_Activity partyActivity = ((NewParty_Activity) target);
        partyActivity.refreshLayout.setRefreshing(false);
        partyActivity.filterMap = new HashMap();
        partyActivity.priorityFilter = "";
        partyActivity.hasMorePages = true;
        partyActivity.pageIndex = 1;
        partyActivity.loadDealers();
    }

    @Override
    public void onTimeChosen(String time) {
        MeetingAddClickListener listener = ((MeetingAddClickListener) target);
        listener.activity.titleInput.setText(time);
    }

    @Override
    public void onCameraChosen() {
        switch (kind) {
            case 15: {
                FollowUpClickListener listener = (FollowUpClickListener) target;
                Intent cameraIntent = new Intent(listener.target, Camera_Activity.class);
                listener.target.pickerLauncher.launch(cameraIntent);
                break;
            }
            default: {
                ProductDemoClickListener listener = (ProductDemoClickListener) target;
                Intent cameraIntent = new Intent(listener.activity, Camera_Activity.class);
                listener.activity.cameraLauncher.launch(cameraIntent);
            }
        }

    }

    @Override
    public void onGalleryChosen() {
        Intent pickIntent;
        switch (kind) {
            case 15:
                // Replaces the process-wide VM policy with one built from an empty builder; a
                // failure is only printed, and the pick still launches.
                try {
                    StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                    StrictMode.setVmPolicy(builder.build());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Picks from the shared external image store.
                pickIntent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                ((FollowUpClickListener) target).target.photoLauncher.launch(pickIntent);
                break;
            // Same steps as kind 15, but the picked image goes to the product demo screen's
            // galleryLauncher.
            default:
                try {
                    StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                    StrictMode.setVmPolicy(builder.build());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                pickIntent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                ((ProductDemoClickListener) target).activity.galleryLauncher.launch(pickIntent);
        }

    }

    @Override
    public void onTimeout() {
        // Same path to the activity as onUnreachable, with a different message resource and a last
        // argument of 2 instead of 1.
        Activity activity = ((DataAdapter) ((ClickHandler) target).target).owner.activity;
        FormUtils.showStringResToast(activity, 2131887289, activity, 2);
    }

    /**
     * The OK of a MessageDialog runs the same branch as Retry (kind 8: the party row menu sets
     * status 4).
     */
    @Override
    public void onConfirm() {
        onRetry();
    }
}
