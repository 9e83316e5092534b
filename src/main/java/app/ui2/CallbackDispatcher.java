/*
 * Routes results from dialogs, pickers, date choosers and network requests back to the screen that
 * asked for them. One class implements all the callback interfaces. The constructor stores an
 * untyped target and an int kind, and each callback casts target to the type that kind implies, so
 * a mismatched pair fails with ClassCastException when the callback runs. Network results arrive
 * through onSuccess2 or onError. An error closes the screen's progress dialog and opens an
 * ErrorDialog whose Retry action is a CallbackHandler or MultiTaskHandler wrapping this same
 * dispatcher with a further code.
 */
package app.ui2;

import android.app.Dialog;
import android.content.Intent;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;

import app.request.RequestParams;
import app.data.ListCallback;
import app.callback.DatabaseCallback;
import app.dialog.CaptureCallback;
import app.dialog.DateRangeListener;
import app.dialog.DialogCallback;
import app.dialog.ErrorDialog;
import app.dialog.SelectionCallback2;
import app.listener.FormUtils;
import app.dispatch.TaskRunnable;
import app.util.AppUtils;
import app.util.DateCallback;
import app.util.ResultCallback;
import app.util.StringUtils;

import com.employee.camera.Camera_Activity;
import com.employee.tracker.NewParty_Visit_Activity;
import com.employee.tracker.Party_Doc_Add_Activity;
import com.employee.tracker.Party_Doc_List_Activity;
import com.employee.tracker.Party_FollowUp_Activity;
import com.employee.tracker.Party_Visit_Activity;
import com.employee.tracker.Party_Visit_Details_Activity;
import com.employee.tracker.PaymentActivity;
import com.employee.tracker.Payment_Add_Activity;
import com.employee.tracker.Payment_AgainstBill_Activity;
import com.employee.tracker.ProductList_Activity;
import com.employee.tracker.ProductPlan_Activity;
import com.employee.tracker.ProductPlan_Update_Activity;
import com.employee.tracker.Product_Demo_Activity;
import com.employee.tracker.Product_Demo_Followup_Add_Activity;
import com.employee.tracker.Product_Demo_Photo_Activity;
import com.employee.tracker.Product_Demo_Review_Activity;
import com.employee.tracker.Reminder_Activity;
import com.employee.tracker.Timeline_Activity;
import com.employee.tracker.WebView_Activity;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * Nothing checks kind against the interface being called. Each method has its own set of kinds,
 * and any kind outside that set takes the method's default branch and its cast.
 */
public final class CallbackDispatcher implements DialogCallback, ResultCallback, app.dialog.ResultCallback, DateCallback, ListCallback, CaptureCallback, SelectionCallback2, DateRangeListener {
    /**
     * Selector read by every switch. Its meaning differs per interface, so the same number picks
     * different targets in different methods: kind 1 is Party_Doc_Add_Activity in onError but
     * falls to DemoReviewClickListener in onGalleryChosen.
     */
    public final int kind;
    /**
     * The activity or listener that the result is delivered to; its real type is known only
     * through kind.
     */
    public final Object target;

    public CallbackDispatcher(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * Used for the from-date picker whatever the kind. The chosen date is stored and shown through
     * AppUtils.formatDate, and fetchPayments is called only after the field is updated.
     */
    @Override // app.util.DateCallback
    public final void onDateSelected(Date date) {
        PaymentClickListener paymentClickListener = (PaymentClickListener) this.target;
        PaymentActivity paymentActivity = paymentClickListener.activity;
        paymentActivity.fromDate = date;
        paymentActivity.fromDateText.setText(AppUtils.formatDate(date));
        paymentClickListener.activity.fetchPayments();
    }

    /**
     * Receives a loaded list. On an empty list each branch leaves its previous selection
     * untouched, although kind 11 and the default still store the empty list itself.
     */
    @Override // app.dialog.SelectionCallback2
    public final void onResult2(ArrayList arrayList) {
        switch (this.kind) {
            case 11:
                Payment_Add_Activity paymentAddActivity = (Payment_Add_Activity) this.target;
                paymentAddActivity.bankSearchResults = arrayList;
                // The first row becomes the default payment type, and its VALUE entry is written
                // into paymentTypeField.
                if (arrayList.size() > 0) {
                    paymentAddActivity.selectedPaymentType = (HashMap) paymentAddActivity.bankSearchResults.get(0);
                    FormUtils.setTextFromMap(paymentAddActivity.paymentTypeField, "VALUE", paymentAddActivity.selectedPaymentType);
                    return;
                }
                return;
            case 15:
                if (arrayList.size() > 0) {
                    ProductList_Activity productListActivity = (ProductList_Activity) this.target;
                    // Only the first row's WebsiteURL is read. With WebsiteURL W and an EmployeeID
                    // preference of 42, searchText becomes W followed by
                    // /Arpt/FrmProductAddInfo.aspx?empid=42&lng=MYLNG&pid=, ending with an empty
                    // pid value. An empty list leaves searchText unchanged.
                    productListActivity.searchText = StringUtils.asString(((HashMap) arrayList.get(0)).get("WebsiteURL"));
                    Log.e("sReportURL", "=" + productListActivity.searchText);
                    productListActivity.searchText = productListActivity.searchText + "/Arpt/FrmProductAddInfo.aspx?empid=" + AppUtils.getPreference(productListActivity.getApplicationContext(), "EmployeeID") + "&lng=MYLNG" + "&pid=";
                    return;
                }
                return;
            default:
                // Every kind other than 11 and 15 lands here and treats the list as follow-up
                // types. It preselects the first one and shows its FollowupTypeName in dateInput.
                Product_Demo_Followup_Add_Activity followupAddActivity = (Product_Demo_Followup_Add_Activity) this.target;
                followupAddActivity.followupTypes = arrayList;
                if (arrayList.size() > 0) {
                    followupAddActivity.followupTypeMap = (HashMap) followupAddActivity.followupTypes.get(0);
                    FormUtils.setTextFromMap(followupAddActivity.dateInput, "FollowupTypeName", followupAddActivity.followupTypeMap);
                    return;
                }
                return;
        }
    }

    @Override // app.dialog.CaptureCallback
    public final void onGalleryChosen() {
        // kind 13 leads to the PaymentAddClickListener branch, 21 to ProductDemoClickListener, and
        // every other kind to DemoReviewClickListener. This is the same pairing onCameraChosen uses.
        int i = 3;
        // i is an internal branch code, not a kind: kind 13 maps to 4, kind 21 keeps 3, and all
        // others map to 1, which the switch sends to its default.
        int i2 = this.kind;
        if (i2 == 13) {
            i = 4;
        } else if (i2 != 21) {
            i = 1;
        }
        try {
            // Replaces the process-wide VM policy with one built with no checks enabled. If that
            // throws, the stack trace is printed and the picker still opens.
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The picker offers images on the external (shared) media volume.
        Intent intent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        switch (i) {
            case 3:
                ((ProductDemoClickListener) this.target).activity.galleryLauncher.launch(intent);
                return;
            case 4:
                ((PaymentAddClickListener) this.target).activity.galleryLauncher.launch(intent);
                return;
            default:
                ((DemoReviewClickListener) this.target).activity.galleryLauncher.launch(intent);
                return;
        }
    }

    @Override // app.dialog.CaptureCallback
    public final void onCameraChosen() {
        // kind 13 and 21 pick their listener directly. Every other kind is treated as
        // DemoReviewClickListener, matching onGalleryChosen.
        switch (this.kind) {
            case 13:
                PaymentAddClickListener paymentAddClickListener = (PaymentAddClickListener) this.target;
                // Each branch builds an explicit intent for Camera_Activity, using the listener's
                // activity as context, and launches it through that same activity's
                // cameraLauncher.
                Intent intent = new Intent(paymentAddClickListener.activity, Camera_Activity.class);
                paymentAddClickListener.activity.cameraLauncher.launch(intent);
                return;
            case 21:
                ProductDemoClickListener productDemoClickListener = (ProductDemoClickListener) this.target;
                Intent intent2 = new Intent(productDemoClickListener.activity, Camera_Activity.class);
                productDemoClickListener.activity.cameraLauncher.launch(intent2);
                return;
            default:
                DemoReviewClickListener demoReviewClickListener = (DemoReviewClickListener) this.target;
                Intent intent3 = new Intent(demoReviewClickListener.activity, Camera_Activity.class);
                demoReviewClickListener.activity.cameraLauncher.launch(intent3);
                return;
        }
    }

    /**
     * Closing the pick list without a choice does nothing, for every kind.
     */
    @Override // app.dialog.SelectionCallback2
    public final void onCancel() {
    }

    @Override // app.dialog.DateRangeListener
    public final void onDateRangeChanged(Date date, Date date2) {
        // Any kind is treated as ProductDemoClickListener2. Both ends of the range are assigned
        // before updateSummary and loadDemos run.
        ProductDemoClickListener2 productDemoClickListener = (ProductDemoClickListener2) this.target;
        Product_Demo_Activity product_Demo_Activity = productDemoClickListener.activity;
        product_Demo_Activity.fromDate = date;
        product_Demo_Activity.toDate = date2;
        product_Demo_Activity.updateSummary();
        productDemoClickListener.activity.loadDemos();
    }

    @Override // app.dialog.DialogCallback
    public final void onDismiss4() {
        switch (this.kind) {
        }
    }

    /**
     * Failure path for network requests. Each case first closes the screen's progress dialog,
     * checking for null and isShowing so a dialog that was never created or is already closed is
     * left alone. It then passes the code i and the message str unchanged to an ErrorDialog with
     * Cancel and Retry buttons.
     */
    @Override // app.util.ResultCallback
    public final void onError(int i, String str) {
        switch (this.kind) {
            case 1: {
                // Kind 1 only closes the dialog. Unlike the other kinds, it shows no error dialog
                // and offers no retry.
                Party_Doc_Add_Activity partyDocAddActivity = (Party_Doc_Add_Activity) this.target;
                Dialog dialog = partyDocAddActivity.dataHelper;
                if (dialog != null && dialog.isShowing()) {
                    partyDocAddActivity.dataHelper.dismissDialog();
                }
                return;
            }
            case 2: {
                Party_Doc_List_Activity partyDocListActivity = (Party_Doc_List_Activity) this.target;
                Dialog dialog = partyDocListActivity.loader;
                if (dialog != null && dialog.isShowing()) {
                    partyDocListActivity.loader.dismissDialog();
                }
                // The retry handler wraps this dispatcher with code 14; kinds 4 and 7 use codes 16
                // and 19.
                new ErrorDialog(partyDocListActivity, i, str, "Cancel", "Retry", new CallbackHandler(this, 14)).show();
                return;
            }
            case 4: {
                Party_FollowUp_Activity followUpActivity = (Party_FollowUp_Activity) this.target;
                Dialog dialog = followUpActivity.dataHelper;
                if (dialog != null && dialog.isShowing()) {
                    followUpActivity.dataHelper.dismissDialog();
                }
                new ErrorDialog(followUpActivity, i, str, "Cancel", "Retry", new CallbackHandler(this, 16)).show();
                return;
            }
            case 7: {
                Party_Visit_Details_Activity visitDetailsActivity = (Party_Visit_Details_Activity) this.target;
                Dialog dialog = visitDetailsActivity.progressDialog;
                if (dialog != null && dialog.isShowing()) {
                    visitDetailsActivity.progressDialog.dismissDialog();
                }
                new ErrorDialog(visitDetailsActivity, i, str, "Cancel", "Retry", new CallbackHandler(this, 19)).show();
                return;
            }
            case 24: {
                Product_Demo_Photo_Activity photoActivity = (Product_Demo_Photo_Activity) this.target;
                Dialog dialog = photoActivity.progressDialog;
                if (dialog != null && dialog.isShowing()) {
                    photoActivity.progressDialog.dismissDialog();
                }
                // Kinds 24, 26 and the default use MultiTaskHandler instead, with codes 1, 3 and
                // 5.
                new ErrorDialog(photoActivity, i, str, "Cancel", "Retry", new MultiTaskHandler(this, 1)).show();
                return;
            }
            case 26: {
                Product_Demo_Review_Activity reviewActivity = (Product_Demo_Review_Activity) this.target;
                Dialog dialog = reviewActivity.progressDialog;
                if (dialog != null && dialog.isShowing()) {
                    reviewActivity.progressDialog.dismissDialog();
                }
                new ErrorDialog(reviewActivity, i, str, "Cancel", "Retry", new MultiTaskHandler(this, 3)).show();
                return;
            }
            default: {
                // Any kind not listed above is treated as the reminder screen.
                Reminder_Activity reminderActivity = (Reminder_Activity) this.target;
                Dialog dialog = reminderActivity.requestHelper;
                if (dialog != null && dialog.isShowing()) {
                    reminderActivity.requestHelper.dismissDialog();
                }
                new ErrorDialog(reminderActivity, i, str, "Cancel", "Retry", new MultiTaskHandler(this, 5)).show();
                return;
            }
        }
    }

    /**
     * Repeats a load when asked to retry. Several targets are wrappers whose own target field
     * holds the activity, so kinds 5, 9, 14 and 18 cast twice: first to the wrapper, then its
     * target to the activity.
     */
    @Override // app.data.ListCallback
    public final void onRetry() {
        switch (this.kind) {
            case 0:
                ((DocPickCallback) this.target).activity.loadList();
                return;
            case 5:
                ((Party_Visit_Activity) ((EventDispatcher) this.target).target).loadVisits();
                return;
            case 9:
                ((PaymentActivity) ((ActivityResultHandler) this.target).target).fetchPayments();
                return;
            case 10:
                ((PaymentCallback) this.target).activity.loadDealerCheckInOut();
                return;
            // Kinds 10 and 12 share the PaymentCallback target type but call different activity
            // methods.
            case 12:
                ((PaymentCallback) this.target).activity.submitPayment();
                return;
            case 14:
                ((Payment_AgainstBill_Activity) ((ActivityResultHandler) this.target).target).loadBills();
                return;
            case 18:
                ((ProductPlan_Update_Activity) ((ActivityResultHandler) this.target).target).loadPlan();
                return;
            case 22:
                ((ProductPhotoCallback) this.target).activity.submitFollowup();
                return;
            default:
                // The default reads owner, argument and text from a DatabaseCallback; argument
                // must hold an Integer and text a String, or the casts throw.
                DatabaseCallback databaseCallback = (DatabaseCallback) this.target;
                ((Timeline_Activity) databaseCallback.owner).loadTimeline((Integer) databaseCallback.argument, (String) databaseCallback.text);
                return;
        }
    }

    /**
     * Success path for network requests, called with the raw response text. Each kind decides
     * success from the response and either updates its screen or shows the server message.
     */
    @Override // app.util.ResultCallback
    public final void onSuccess2(String str) {
        switch (this.kind) {
            case 1: {
                // On success the dialog is closed, and the data part is normalized and parsed into
                // dealerDetails. The screen is then updated through runOnUiThread with a
                // TaskRunnable of code 25. On failure, onDealerLoadFailed is called instead.
                boolean success = FormUtils.logIsSuccess("=", str, "DealerDetails", str);
                Party_Doc_Add_Activity partyDocAddActivity = (Party_Doc_Add_Activity) this.target;
                if (success) {
                    partyDocAddActivity.dataHelper.dismissDialog();
                    String data = StringUtils.normalize(AppUtils.getData(str));
                    Log.e("DealerDetails", "=".concat(data));
                    partyDocAddActivity.dealerDetails = AppUtils.parseMap(data);
                    partyDocAddActivity.runOnUiThread(new TaskRunnable(partyDocAddActivity, 25));
                } else {
                    partyDocAddActivity.onDealerLoadFailed();
                }
                return;
            }
            case 2: {
                RequestParams.logValue("=", str, "DocResult");
                Party_Doc_List_Activity partyDocListActivity = (Party_Doc_List_Activity) this.target;
                // The loader is closed before the status check, and a fresh adapter is set in both
                // cases. On failure, documents keeps whatever it held before.
                partyDocListActivity.loader.dismissDialog();
                if (AppUtils.isSuccess(str)) {
                    String data = StringUtils.normalize(AppUtils.getData(str));
                    partyDocListActivity.documents = RequestParams.logParseList("=", data, "sData", data);
                }
                EmployeeListAdapter docListAdapter = new EmployeeListAdapter(partyDocListActivity);
                partyDocListActivity.docListView.setAdapter(docListAdapter);
                return;
            }
            case 4: {
                Party_FollowUp_Activity followUpActivity = (Party_FollowUp_Activity) this.target;
                // A positive status from dismissLogStatus counts as success. checkInStatus is then
                // set to 3; it is a static field, so the value outlives this activity, which
                // finishes right after.
                if (RequestParams.dismissLogStatus(followUpActivity.dataHelper, "=", str, "CheckOut", str) > 0) {
                    NewParty_Visit_Activity.checkInStatus = 3;
                    String message = "";
                    try {
                        message = StringUtils.normalize(AppUtils.getMessage(str));
                    } catch (Exception e) {
                        // the default message is shown instead
                    }
                    // If the message is empty, the fixed string resource is shown instead, and a
                    // thrown extraction ends up the same way because message stays at its initial
                    // value.
                    String text = message.equals("") ? followUpActivity.getResources().getString(2131887254) : message;
                    AppUtils.showToast(1, followUpActivity.getApplicationContext(), text);
                    followUpActivity.finish();
                } else {
                    // On failure the server message is shown and the activity stays open.
                    String message = StringUtils.normalize(AppUtils.getMessage(str));
                    AppUtils.showToast(1, followUpActivity.getApplicationContext(), message);
                }
                return;
            }
            case 7: {
                int status = RequestParams.logStatus("=", str, "CHECKIN", str);
                Party_Visit_Details_Activity visitDetailsActivity = (Party_Visit_Details_Activity) this.target;
                if (status > 0) {
                    AppUtils.showToast(1, visitDetailsActivity.getApplicationContext(), visitDetailsActivity.getResources().getString(2131887241));
                    Log.e("CHECKIN", "=".concat(StringUtils.normalize(AppUtils.getData(str))));
                } else {
                    AppUtils.showToast(1, visitDetailsActivity.getApplicationContext(), AppUtils.getMessage(str));
                }
                // Runs after both outcomes, so the details are reloaded whether the check-in
                // succeeded or not.
                visitDetailsActivity.loadDetails();
                return;
            }
            case 24: {
                Product_Demo_Photo_Activity photoActivity = (Product_Demo_Photo_Activity) this.target;
                // Rows are split by PhotoType: 1 goes to firstTypePhotos, 2 goes to
                // secondTypePhotos, and any other value is skipped by the continue. For types 1, 2
                // and 5 in that order, each grid gets one row and the third row is shown nowhere.
                if (FormUtils.dismissLogIsSuccess(photoActivity.progressDialog, "=", str, "PhotoList", str)) {
                    String data = StringUtils.normalize(AppUtils.getData(str));
                    photoActivity.photoList = RequestParams.logParseList("=", data, "PhotoList", data);
                    for (int i = 0; i < photoActivity.photoList.size(); i++) {
                        int photoType = (Integer) ((HashMap) photoActivity.photoList.get(i)).get("PhotoType");
                        ArrayList photos;
                        if (photoType == 1) {
                            photos = photoActivity.firstTypePhotos;
                        } else {
                            if (photoType != 2) {
                                continue;
                            }
                            photos = photoActivity.secondTypePhotos;
                        }
                        photos.add((HashMap) photoActivity.photoList.get(i));
                    }
                    // Both grids get new adapters over their sorted lists, and only on success.
                    ProductPhotoAdapter firstAdapter = new ProductPhotoAdapter(photoActivity, photoActivity.firstTypePhotos);
                    photoActivity.firstTypeGrid.setAdapter(firstAdapter);
                    ProductPhotoAdapter secondAdapter = new ProductPhotoAdapter(photoActivity, photoActivity.secondTypePhotos);
                    photoActivity.secondTypeGrid.setAdapter(secondAdapter);
                }
                return;
            }
            case 26: {
                Product_Demo_Review_Activity reviewActivity = (Product_Demo_Review_Activity) this.target;
                // The dialog is closed before the status is read, so it closes on both outcomes.
                reviewActivity.progressDialog.dismissDialog();
                if (AppUtils.getStatus(str) > 0) {
                    // On success the form is cleared before the toast and the optional report: the
                    // three image paths are emptied and each image view is reset to the same
                    // drawable.
                    reviewActivity.selectedImages = new HashMap<>();
                    reviewActivity.firstImagePath = "";
                    reviewActivity.secondImagePath = "";
                    reviewActivity.thirdImagePath = "";
                    reviewActivity.firstImage.setImageResource(2131165452);
                    reviewActivity.secondImage.setImageResource(2131165452);
                    reviewActivity.thirdImage.setImageResource(2131165452);
                    reviewActivity.remarksInput.setText("");
                    reviewActivity.feedbackInput.setText("");
                    AppUtils.showToast(1, reviewActivity.getApplicationContext(), reviewActivity.getResources().getString(2131887254));
                    // This reads the static currentRecord on Product_Demo_Activity, so it must
                    // still hold the reviewed demo at this point.
                    String reportUrl = StringUtils.asString(Product_Demo_Activity.currentRecord.get("ReportURL"));
                    // The report page opens only when ReportURL is non-empty. The review screen
                    // finishes in both cases after a successful save.
                    if (!reportUrl.equals("")) {
                        Intent intent = new Intent(reviewActivity, WebView_Activity.class);
                        intent.putExtra("PAGEURL", reportUrl);
                        intent.putExtra("TITLE", "Product Demo Report");
                        reviewActivity.startActivity(intent);
                    }
                    reviewActivity.finish();
                } else {
                    // On failure the form keeps its content and the server message is shown.
                    String message = StringUtils.normalize(AppUtils.getMessage(str));
                    AppUtils.showToast(1, reviewActivity.getApplicationContext(), message);
                }
                return;
            }
            default: {
                Reminder_Activity reminderActivity = (Reminder_Activity) this.target;
                if (FormUtils.dismissLogIsSuccess(reminderActivity.requestHelper, "=", str, "ReminderList", str)) {
                    String data = StringUtils.normalize(AppUtils.getData(str));
                    reminderActivity.reminderItems = RequestParams.logParseList("=", data, "ReminderList", data);
                    View emptyView;
                    int visibility;
                    // emptyView is hidden when at least one reminder came back and shown for an
                    // empty list. On failure its visibility is not changed.
                    if (reminderActivity.reminderItems.size() > 0) {
                        emptyView = reminderActivity.emptyView;
                        visibility = View.GONE;
                    } else {
                        emptyView = reminderActivity.emptyView;
                        visibility = View.VISIBLE;
                    }
                    emptyView.setVisibility(visibility);
                }
                // refreshReminders runs on both outcomes.
                reminderActivity.refreshReminders();
                return;
            }
        }
    }

    @Override // app.dialog.ResultCallback
    public final void onResult(HashMap hashMap) {
        int i = this.kind;
        if (i == 3) {
            Party_FollowUp_Activity followUpActivity = ((FollowUpClickListener) this.target).target;
            followUpActivity.selectedVisitType = hashMap;
            FormUtils.setTextFromMap(followUpActivity.visitTypeInput, "Text", hashMap);
        } else if (i != 16) {
            if (i != 17) {
                ReminderClickListener2 reminderClickListener = (ReminderClickListener2) this.target;
                Reminder_Activity reminderActivity = reminderClickListener.activity;
                reminderActivity.filterMap = hashMap;
                reminderActivity.refreshReminders();
            } else {
                ProductPlanClickListener productPlanClickListener = (ProductPlanClickListener) this.target;
                ProductPlan_Activity productPlanActivity = productPlanClickListener.activity;
                productPlanActivity.planValues = hashMap;
                // Paging restarts from page 1 with resetList set, both done before reloadItems is
                // called with the new plan values in place.
                productPlanActivity.resetList = true;
                productPlanActivity.pageNumber = 1;
                productPlanActivity.reloadItems();
            }
        } else {
            ProductPlanClickListener productPlanClickListener2 = (ProductPlanClickListener) this.target;
            ProductPlan_Activity productPlanActivity2 = productPlanClickListener2.activity;
            productPlanActivity2.selectedEmployee = hashMap;
            // The employee's name is shown before paging is reset and the items are reloaded.
            productPlanActivity2.updateEmployeeName();
            ProductPlan_Activity productPlanActivity3 = productPlanClickListener2.activity;
            productPlanActivity3.resetList = true;
            productPlanActivity3.pageNumber = 1;
            productPlanActivity3.reloadItems();
        }
    }
}
