/*
 * Routes many unrelated callback interfaces through one object. The kind field, fixed at
 * construction, picks which branch runs and what target is cast to, so each instance must be built
 * with a target of the type its kind expects or the cast throws ClassCastException. Most
 * screen-facing branches push a server reply, a picked date, a picked row or an activity result
 * into fields of an activity, then refresh that activity's list or labels. Error branches close
 * the screen's progress dialog before showing an ErrorDialog whose retry goes back through a
 * CallbackDispatcher built on this handler. Three constructors set kind themselves (22, 24 and
 * 25); the others take it from the caller.
 */
package app.ui2;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import app.request.RequestParams;
import app.data.ListCallback;
import app.dialog.CaptureCallback;
import app.dialog.DateRangeListener;
import app.dialog.DialogCallback;
import app.dialog.ErrorDialog;
import app.dialog.SelectionCallback2;
import app.dispatch.TaskRunnable;
import app.listener.FormUtils;
import app.listener2.ListItemMenuClickListener;
import app.order.ui.UiTask;
import app.util.AppUtils;
import app.util.DateCallback;
import app.util.ResultCallback;
import app.util.StringUtils;
import com.employee.camera.Camera_Activity;
import com.employee.tracker.PaymentActivity;
import com.employee.tracker.Payment_Add_Activity;
import com.employee.tracker.Payment_AgainstBill_Activity;
import com.employee.tracker.ProductList_Activity;
import com.employee.tracker.ProductPlan_Activity;
import com.employee.tracker.ProductPlan_Update_Activity;
import com.employee.tracker.Product_Demo_Activity;
import com.employee.tracker.Product_Demo_Followup_Activity;
import com.employee.tracker.Product_Demo_Review_Activity;
import com.employee.tracker.Report_Activity;
import com.employee.tracker.Visiting_Card_Activity;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.squareup.picasso.Callback;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Callable;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.ViewModelInitializer;
import kotlin.jvm.internal.Intrinsics;

/**
 * Methods with only one branch ignore kind and cast target directly, so which interface a caller
 * uses decides the expected target as much as kind does.
 */
public final class ActivityResultHandler implements DialogCallback, DateCallback, Callback, ResultCallback, app.dialog.ResultCallback, N2.P1_2, ListCallback, ActivityResultCallback, SelectionCallback2, StringCallback, CaptureCallback, DateRangeListener, N2.X_2, ViewModelProvider.Factory, Continuation, U3.a_2 {
    /**
     * Read by the shared callback methods to pick a branch; being final, one instance keeps one
     * purpose for its whole life.
     */
    public final int kind;
    /**
     * The object every branch acts on; the int-only constructor leaves it null, so any branch that
     * reads it would then throw NullPointerException.
     */
    public Object target;

    /**
     * Leaves target null, so it only fits callbacks whose branch never touches target, such as the
     * empty ones.
     */
    public ActivityResultHandler(int i) {
        this.kind = i;
    }

    private void reset() {
    }

    private void release() {
    }

    /**
     * General form: the caller must pair the kind with a target of the class that kind's branches
     * cast to.
     */
    public ActivityResultHandler(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * Handles a failed request for three screens: kind 4 is Payment_AgainstBill_Activity, kind 2
     * is PaymentActivity, and every other kind falls to ProductPlan_Update_Activity. Each branch
     * closes that screen's progress dialog, then shows an ErrorDialog with Cancel and Retry
     * buttons.
     */
    @Override
    public void onError(int i, String str) {
        int i2 = this.kind;
        // Code handed to the CallbackDispatcher for the kind-4 retry; the other two branches pass
        // 18 and 9 inline.
        int i3 = 14;
        if (i2 == 4) {
            Payment_AgainstBill_Activity payment_AgainstBill_Activity = (Payment_AgainstBill_Activity) this.target;
            Dialog dialog = payment_AgainstBill_Activity.requestHelper;
            // Guarded so a dialog that was never created, or is no longer showing, is not closed.
            if (dialog != null && dialog.isShowing()) {
                payment_AgainstBill_Activity.requestHelper.close();
            }
            CallbackDispatcher callbackDispatcher = new CallbackDispatcher(this, i3);
            Payment_AgainstBill_Activity payment_AgainstBill_Activity2 = (Payment_AgainstBill_Activity) this.target;
            new ErrorDialog(payment_AgainstBill_Activity2, i, str, "Cancel", "Retry", callbackDispatcher).show();
            return;
        }
        // Any kind other than 2 and 4 lands here, so a handler built with the wrong kind shows up
        // as a ClassCastException on this cast.
        if (i2 != 2) {
            ProductPlan_Update_Activity productPlan_Update_Activity = (ProductPlan_Update_Activity) this.target;
            Dialog dialog2 = productPlan_Update_Activity.progressDialog;
            if (dialog2 != null && dialog2.isShowing()) {
                productPlan_Update_Activity.progressDialog.close();
            }
            CallbackDispatcher callbackDispatcher2 = new CallbackDispatcher(this, 18);
            ProductPlan_Update_Activity productPlan_Update_Activity2 = (ProductPlan_Update_Activity) this.target;
            new ErrorDialog(productPlan_Update_Activity2, i, str, "Cancel", "Retry", callbackDispatcher2).show();
            return;
        }
        PaymentActivity paymentActivity = (PaymentActivity) this.target;
        Dialog dialog3 = paymentActivity.requestPrefs;
        if (dialog3 != null && dialog3.isShowing()) {
            paymentActivity.requestPrefs.close();
        }
        CallbackDispatcher callbackDispatcher3 = new CallbackDispatcher(this, 9);
        PaymentActivity paymentActivity2 = (PaymentActivity) this.target;
        new ErrorDialog(paymentActivity2, i, str, "Cancel", "Retry", callbackDispatcher3).show();
    }

    /**
     * Stores both ends of the chosen range before redrawing the label and refetching, so the fetch
     * runs with the new dates.
     */
    @Override
    public void onDateRangeChanged(Date date, Date date2) {
        ReminderClickListener2 reminderClickListener2 = (ReminderClickListener2) this.target;
        reminderClickListener2.activity.fromDate = date;
        reminderClickListener2.activity.toDate = date2;
        reminderClickListener2.activity.updateDateRangeLabel();
        reminderClickListener2.activity.fetchReminders();
    }

    /**
     * Success counterpart of onError(int, String) with the same mapping: kind 2 is
     * PaymentActivity, kind 4 is Payment_AgainstBill_Activity, any other kind is
     * ProductPlan_Update_Activity.
     */
    @Override
    public void onSuccess2(String str) {
        switch (this.kind) {
            case 2:
                PaymentActivity paymentActivity = (PaymentActivity) this.target;
                // The reply body is cleaned and parsed into rows under the Payments key only when
                // dismissAndLog returns true for this dialog and reply.
                if (FormUtils.dismissAndLog(paymentActivity.requestPrefs, "=", str, "Payments", str)) {
                    String p2 = StringUtils.clean(AppUtils.getResponseBody(str));
                    paymentActivity.payments = RequestParams.parseList("=", p2, "Payments", p2, "");
                }
                // Runs whether or not the reply was parsed, so on a rejected reply the screen
                // loads with whatever payments list it already held.
                paymentActivity.loadPaymentsOnce();
                return;
            case 4:
                Payment_AgainstBill_Activity payment_AgainstBill_Activity = (Payment_AgainstBill_Activity) this.target;
                RequestParams.logValue("=", str, "Result");
                // Unlike the other two branches, the dialog is closed with no null or isShowing
                // check, so requestHelper must already be set when this reply arrives.
                payment_AgainstBill_Activity.requestHelper.close();
                if (AppUtils.isSuccess(str)) {
                    String p = StringUtils.clean(AppUtils.getResponseBody(str));
                    payment_AgainstBill_Activity.billsList = RequestParams.parseList("=", p, "Orders", p, "");
                    // ordersList gets one null slot per bill so its indexes line up with
                    // billsList; for example 3 bills give [null, null, null].
                    payment_AgainstBill_Activity.ordersList = new ArrayList();
                    for (int i = 0; i < payment_AgainstBill_Activity.billsList.size(); i++) {
                        payment_AgainstBill_Activity.ordersList.add(null);
                    }
                }
                // The adapter is rebuilt even when the reply was not a success, so the list then
                // shows the billsList it already had.
                payment_AgainstBill_Activity.billListView.setAdapter(new EmployeeListAdapter(payment_AgainstBill_Activity));
                return;
            default:
                ProductPlan_Update_Activity productPlan_Update_Activity = (ProductPlan_Update_Activity) this.target;
                if (FormUtils.dismissAndLog(productPlan_Update_Activity.progressDialog, "=", str, "ProPlan", str)) {
                    String p3 = StringUtils.clean(AppUtils.getResponseBody(str));
                    ArrayList list = RequestParams.parseList("=", p3, "ProPlan", p3, "");
                    // planItems is cleared and refilled in place rather than replaced, so any
                    // other holder of this same list object sees the new rows.
                    productPlan_Update_Activity.planItems.clear();
                    for (int i = 0; i < list.size(); i++) {
                        HashMap map = (HashMap) list.get(i);
                        // Each row gets a MyQTY entry that starts as its TargetQty formatted by
                        // decimalFormat, so both values agree until the row is changed.
                        float targetQty = FormUtils.getFloatValue("TargetQty", map);
                        map.put("MyQTY", StringUtils.decimalFormat.format(targetQty));
                        productPlan_Update_Activity.planItems.add(map);
                    }
                    productPlan_Update_Activity.planAdapter = new EmployeeListAdapter(productPlan_Update_Activity);
                    productPlan_Update_Activity.planListView.setAdapter(productPlan_Update_Activity.planAdapter);
                    // Called only after the new adapter is attached, and only on a reply
                    // dismissAndLog accepts.
                    productPlan_Update_Activity.onPlanLoaded();
                }
                return;
        }
    }

    /**
     * Kind 1 sets only the end date of the payment filter, shows it and refetches; every other
     * kind writes lrDate into the owning LrUpdateDialog and shows it in short form, with no fetch.
     */
    @Override
    public void onDateSelected(Date date) {
        switch (this.kind) {
            case 1:
                PaymentClickListener paymentClickListener = (PaymentClickListener) this.target;
                paymentClickListener.activity.toDate = date;
                paymentClickListener.activity.toDateText.setText(AppUtils.formatDate(date));
                paymentClickListener.activity.fetchPayments();
                return;
            default:
                LrUpdateDialog lrUpdateDialog = ((ImageDialogClickListener) this.target).owner;
                lrUpdateDialog.lrDate = date;
                lrUpdateDialog.lrDateEdit.setText(AppUtils.formatShortDate(lrUpdateDialog.lrDate));
                return;
        }
    }

    @Override
    public void onRetry() {
        switch (this.kind) {
            // Kind 0 expects PartyVisitCallbacks2. Other kinds expect a PickerAction whose target
            // is a Product_Demo_Followup_Activity.
            case 0:
                ((PartyVisitCallbacks2) this.target).activity.refresh();
                return;
            default:
                ((Product_Demo_Followup_Activity) ((PickerAction) this.target).target).loadFollowups();
                return;
        }
    }

    @Override
    public void onDismiss4() {
    }

    /**
     * Failure path for the visiting card: hides the progress bar (8 is View.GONE), shows a toast
     * from a string resource and closes the activity.
     */
    @Override
    public void onError(Exception e) {
        Visiting_Card_Activity visiting_Card_Activity = (Visiting_Card_Activity) this.target;
        visiting_Card_Activity.progressBar.setVisibility(8);
        AppUtils.showToast(1, visiting_Card_Activity.getApplicationContext(), visiting_Card_Activity.getResources().getString(2131886695));
        visiting_Card_Activity.finish();
    }

    /**
     * Receives the row picked in a selection list. Kinds 3, 7, 10 and 13 each write it into a
     * specific screen; every other kind treats target as an OptionClickListener and fills its
     * form.
     */
    @Override
    public void onResult(HashMap map) {
        switch (this.kind) {
            case 3: {
                Payment_Add_Activity payment_Add_Activity = ((PaymentAddClickListener) this.target).activity;
                payment_Add_Activity.selectedBank = map;
                FormUtils.setTextFromMap(payment_Add_Activity.billSearchField, "Text", map);
                return;
            }
            case 7: {
                // selectedType is static on ProductPlan_Activity, so the choice is shared by every
                // instance of that screen and outlives any one of them.
                ProductPlan_Activity.selectedType = map;
                ProductPlanClickListener productPlanClickListener = (ProductPlanClickListener) this.target;
                RequestParams.showValue(map, "Typename", productPlanClickListener.activity.typeInput);
                ProductPlan_Activity productPlan_Activity = productPlanClickListener.activity;
                // Setting needsReload and going back to page 1 before reload makes the list start
                // over from its first page for the newly chosen type.
                productPlan_Activity.needsReload = true;
                productPlan_Activity.pageIndex = 1;
                productPlan_Activity.reload();
                return;
            }
            case 10: {
                ProductDemoClickListener2 demoSelectListener = (ProductDemoClickListener2) this.target;
                Product_Demo_Activity product_Demo_Activity = demoSelectListener.activity;
                product_Demo_Activity.selectedEmployee = map;
                product_Demo_Activity.showSelection();
                demoSelectListener.activity.loadData();
                return;
            }
            case 13: {
                Product_Demo_Review_Activity product_Demo_Review_Activity = ((DemoReviewClickListener) this.target).activity;
                product_Demo_Review_Activity.resultMap = map;
                FormUtils.setTextFromMap(product_Demo_Review_Activity.resultInput, "Text", map);
                return;
            }
            default: {
                OptionForm optionForm = ((OptionClickListener) this.target).form;
                optionForm.selectedOption = map;
                FormUtils.setTextFromMap(optionForm.optionInput, "Text", map);
                return;
            }
        }
    }

    @Override
    public void e() {
    }

    /**
     * Kinds 5 and 6 only store the list; every other kind stores it as report groups on
     * Report_Activity and then starts a UiTask with code 14 for that activity.
     */
    @Override
    public void onResult2(ArrayList arrayList) {
        switch (this.kind) {
            case 5:
                ((ProductList_Activity) this.target).filteredList = arrayList;
                return;
            case 6:
                ((ProductPlan_Activity) this.target).employeeList = arrayList;
                return;
            default:
                Report_Activity report_Activity = (Report_Activity) this.target;
                report_Activity.groups = arrayList;
                new UiTask(report_Activity, 14).start();
                return;
        }
    }

    /**
     * Accepts only calls whose first argument is null or empty (TextUtils.isEmpty treats both as
     * empty); anything else throws IllegalStateException. The bundle is then passed on with the
     * fixed strings "auto" and "_err", two true flags and the current time in milliseconds.
     */
    @Override
    public void g(String str, String str2, Bundle bundle) {
        boolean empty = TextUtils.isEmpty(str);
        // The cast runs before the check, so a target of the wrong type throws ClassCastException
        // even on the rejected path.
        N2.M0_2 client = (N2.M0_2) this.target;
        if (!empty) {
            throw new IllegalStateException("Unexpected call on client side");
        }
        client.N("auto", "_err", bundle, true, true, System.currentTimeMillis());
    }

    @Override
    public ViewModel create(Class cls) {
        // Always throws; callers must use create(Class, CreationExtras).
        throw new UnsupportedOperationException("Factory.create(String) is unsupported.  This Factory requires `CreationExtras` to be passed into `create` method.");
    }

    /**
     * Passes the chosen text to the Product_Demo_Activity that hosts the clicked row's adapter,
     * along with that row's position and the fixed code 3.
     */
    @Override
    public void onResult(String str) {
        ListItemMenuClickListener listItemMenuClickListener = (ListItemMenuClickListener) this.target;
        ((Product_Demo_Activity) ((RecordListAdapter) listItemMenuClickListener.adapter).host).showConfirmDialog(listItemMenuClickListener.position, 3, str);
    }

    /**
     * Kind 9 handles a picked video for Product_Demo_Activity; every other kind handles a picked
     * image for Product_Demo_Review_Activity. Both act only when the result code is -1
     * (Activity.RESULT_OK) and print, rather than rethrow, any exception.
     */
    @Override
    public void onActivityResult(Object obj) {
        switch (this.kind) {
            case 9:
                Product_Demo_Activity product_Demo_Activity = (Product_Demo_Activity) this.target;
                Log.e("onActivityResult", "Path " + ((ActivityResult) obj));
                if (((ActivityResult) obj).getResultCode() == -1) {
                    Log.e("RESULT_OK", "Path " + ((ActivityResult) obj));
                    try {
                        if (((ActivityResult) obj).getData() != null) {
                            Uri data = ((ActivityResult) obj).getData().getData();
                            // The picked URI is turned into a File; if that file does not exist
                            // the method ends with no toast.
                            File file = AppUtils.getFileFromUri(product_Demo_Activity.getApplicationContext(), data);
                            Log.e("File", "Path " + file.getAbsolutePath());
                            if (file.exists()) {
                                String absolutePath = file.getAbsolutePath();
                                // Takes the text from the last "." onward. A path with no "."
                                // gives empty text, so the MP4 toast below appears.
                                int dotIndex = absolutePath.lastIndexOf(".");
                                String substring = dotIndex >= 0 ? absolutePath.substring(dotIndex, absolutePath.length()) : "";
                                Log.e("File", "sExtention " + substring);
                                // Integer division rounds both sizes down: a 52,000,000-byte file
                                // is 50781 KB and 49 MB.
                                long sizeInKB = file.length() / 1024;
                                long sizeInMB = sizeInKB / 1024;
                                Log.e("File", "sizeInKB " + sizeInKB);
                                Log.e("File", "sizeInMB " + sizeInMB);
                                // The test is "contains mp4" on the lower-cased extension, so
                                // ".MP4" passes as well as ".mp4".
                                if (substring.toLowerCase(Locale.ROOT).contains("mp4")) {
                                    // Accepts from 50 KB up to 100 whole MB: a file of 100 MB plus
                                    // 1023 KB still passes because sizeInMB rounds down to 100,
                                    // while anything under 50 KB is reported as corrupted.
                                    if (sizeInKB >= 50) {
                                        if (sizeInMB <= 100) {
                                            product_Demo_Activity.uploadVideo(file.getAbsolutePath());
                                            return;
                                        }
                                        AppUtils.showToast(1, product_Demo_Activity.getApplicationContext(), "Video size too large, Max size allow 100 MB only.");
                                        return;
                                    }
                                    AppUtils.showToast(1, product_Demo_Activity.getApplicationContext(), "Selected file corrupted.");
                                    return;
                                }
                                AppUtils.showToast(1, product_Demo_Activity.getApplicationContext(), "Please select MP4 file.");
                                return;
                            }
                        }
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                }
                return;
            default:
                Product_Demo_Review_Activity product_Demo_Review_Activity = (Product_Demo_Review_Activity) this.target;
                if (((ActivityResult) obj).getResultCode() == -1) {
                    try {
                        if (((ActivityResult) obj).getData() != null) {
                            // Loads the full-size bitmap through the content resolver; reviewType
                            // 1, 2 or 3 picks the preview slot and encoded field, and any other
                            // value drops the image.
                            Bitmap bitmap = MediaStore.Images.Media.getBitmap(product_Demo_Review_Activity.getApplicationContext().getContentResolver(), ((ActivityResult) obj).getData().getData());
                            if (bitmap != null) {
                                if (product_Demo_Review_Activity.reviewType == 1) {
                                    product_Demo_Review_Activity.photoView1.setImageBitmap(bitmap);
                                    product_Demo_Review_Activity.photoPath1 = AppUtils.encodeBitmap(bitmap);
                                } else if (product_Demo_Review_Activity.reviewType == 2) {
                                    product_Demo_Review_Activity.photoView2.setImageBitmap(bitmap);
                                    product_Demo_Review_Activity.photoPath2 = AppUtils.encodeBitmap(bitmap);
                                } else if (product_Demo_Review_Activity.reviewType == 3) {
                                    product_Demo_Review_Activity.photoView3.setImageBitmap(bitmap);
                                    product_Demo_Review_Activity.photoPath3 = AppUtils.encodeBitmap(bitmap);
                                }
                            }
                        }
                        return;
                    } catch (Exception e2) {
                        e2.printStackTrace();
                        return;
                    }
                }
                return;
        }
    }

    /**
     * Passes the status, exception and body on with true as the first argument; the string and map
     * arguments are not passed on.
     */
    @Override
    public void k(String str, int i, IOException iOException, byte[] bArr, Map map) {
        ((N2.I1_2) this.target).u(true, i, iOException, bArr);
    }

    /**
     * Success path for the visiting card: shows the hidden layout, fills the card from saved
     * preferences, hides each empty part, then schedules TaskRunnable code 27 on the main thread.
     */
    @Override
    public void onSuccess() {
        Visiting_Card_Activity visiting_Card_Activity = (Visiting_Card_Activity) this.target;
        visiting_Card_Activity.progressBar.setVisibility(8);
        visiting_Card_Activity.hiddenLayout.setVisibility(0);
        String p = StringUtils.clean(AppUtils.getPreference(visiting_Card_Activity.getApplicationContext(), "EmpName"));
        String p2 = StringUtils.clean(AppUtils.getPreference(visiting_Card_Activity.getApplicationContext(), "DESIGNATIONINTEXT"));
        String p3 = StringUtils.clean(AppUtils.getPreference(visiting_Card_Activity.getApplicationContext(), "CompanyName"));
        String p4 = StringUtils.clean(AppUtils.getPreference(visiting_Card_Activity.getApplicationContext(), "MobileNo1"));
        String p5 = StringUtils.clean(AppUtils.getPreference(visiting_Card_Activity.getApplicationContext(), "MobileNo2"));
        String p6 = StringUtils.clean(AppUtils.getPreference(visiting_Card_Activity.getApplicationContext(), "EmailID"));
        // Built as name(designation) - company; for example name "A", designation "B" and company
        // "C" give "A(B) - C".
        visiting_Card_Activity.cardPath = p + "(" + p2 + ") - " + p3;
        // Numbers of five characters or fewer are dropped. A kept second number is joined after
        // the first with ", " by RequestParams.concat, or used alone when the first was dropped;
        // for example MobileNo1 "12345" with MobileNo2 "1234567" gives just "1234567".
        if (p4.length() <= 5) {
            p4 = "";
        }
        if (p5.length() > 5) {
            if (!p4.equals("")) {
                p5 = RequestParams.concat(p4, ", ", p5);
            }
            p4 = p5;
        }
        if (!p.equals("")) {
            visiting_Card_Activity.nameText.setText(p);
        } else {
            visiting_Card_Activity.nameText.setVisibility(8);
        }
        if (!p2.equals("")) {
            visiting_Card_Activity.titleText.setText(p2);
        } else {
            visiting_Card_Activity.titleText.setVisibility(8);
        }
        if (!p4.equals("")) {
            visiting_Card_Activity.phoneText.setText(p4);
        } else {
            // An empty phone hides detailsLayout as a whole, and an empty email hides
            // contactLayout, not just the text views.
            visiting_Card_Activity.detailsLayout.setVisibility(8);
        }
        if (!p6.equals("")) {
            visiting_Card_Activity.emailText.setText(p6);
        } else {
            visiting_Card_Activity.contactLayout.setVisibility(8);
        }
        // Posted to the main looper with a 1000 ms delay, so TaskRunnable code 27 runs one second
        // after the card is filled.
        new Handler(Looper.getMainLooper()).postDelayed(new TaskRunnable(visiting_Card_Activity, 27), 1000L);
    }

    /**
     * Scans every initializer without stopping at the first match, so when two share a class the
     * last one wins. A matching initializer whose result is not a ViewModel leaves null, and if it
     * is the last match the IllegalArgumentException follows.
     */
    @Override
    public ViewModel create(Class cls, CreationExtras extras) {
        ViewModelInitializer[] initializers = (ViewModelInitializer[]) this.target;
        ViewModel viewModel = null;
        for (ViewModelInitializer initializer : initializers) {
            if (Intrinsics.areEqual(initializer.getClazz$lifecycle_viewmodel_release(), cls)) {
                Object invoke = initializer.getInitializer$lifecycle_viewmodel_release().invoke(extras);
                viewModel = invoke instanceof ViewModel ? (ViewModel) invoke : null;
            }
        }
        if (viewModel != null) {
            return viewModel;
        }
        throw new IllegalArgumentException("No initializer set for given class ".concat(cls.getName()));
    }

    /**
     * Passes the bundle on with the fixed strings "clx" and "_ae".
     */
    @Override
    public void n(Bundle bundle) {
        K3.b_2 connector = (K3.b_2) this.target;
        connector.a("clx", "_ae", bundle);
    }

    /**
     * Starts Camera_Activity through the review screen's cameraLauncher, so the photo comes back
     * to whatever callback that launcher was registered with, not to this method.
     */
    @Override
    public void onCameraChosen() {
        DemoReviewClickListener demoReviewClickListener = (DemoReviewClickListener) this.target;
        Intent intent = new Intent(demoReviewClickListener.activity, Camera_Activity.class);
        demoReviewClickListener.activity.cameraLauncher.launch(intent);
    }

    @Override
    public void onGalleryChosen() {
        // A failure to replace the VM policy is printed and does not stop the picker from opening.
        try {
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // ACTION_PICK on the external images URI opens the system image picker; its result returns
        // through galleryLauncher.
        Intent intent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        ((DemoReviewClickListener) this.target).activity.galleryLauncher.launch(intent);
    }

    /**
     * Kind 26 passes the token from a successful task to the wrapper's E, and passes the fixed
     * text "NO_RECAPTCHA" when the task failed. Every other kind ignores the task and returns the
     * Callable target's result, so an exception from call() makes the continuation fail.
     */
    @Override
    public Object then(Task task) throws Exception {
        switch (this.kind) {
            case 26:
                Y3.v0_2 recaptchaWrapper = (Y3.v0_2) this.target;
                if (task.isSuccessful()) {
                    return recaptchaWrapper.E((String) task.getResult());
                }
                Throwable exception = task.getException();
                com.google.android.gms.common.internal.M_2.j(exception);
                Log.e("RecaptchaCallWrapper", "Failed to get Recaptcha token, error - " + exception.getMessage() + "\n\n Failing open with a fake token.");
                return recaptchaWrapper.E("NO_RECAPTCHA");
            default:
                return ((Callable) this.target).call();
        }
    }

    /**
     * Kind 22; the argument goes through M_2.j before it is stored.
     */
    public ActivityResultHandler(N2.h0_2 h0_2Var) {
        this.kind = 22;
        com.google.android.gms.common.internal.M_2.j(h0_2Var);
        this.target = h0_2Var;
    }

    /**
     * Kind 24; the string argument is not stored or used.
     */
    public ActivityResultHandler(N2.I1_2 i1_2, String str) {
        this.kind = 24;
        this.target = i1_2;
    }

    /**
     * Kind 25, the form create(Class, CreationExtras) expects; a null array fails
     * checkNotNullParameter here instead of at the first create call.
     */
    public ActivityResultHandler(ViewModelInitializer[] d_2VarArr) {
        this.kind = 25;
        Intrinsics.checkNotNullParameter(d_2VarArr, "initializers");
        this.target = d_2VarArr;
    }

    /**
     * Closing a search list (kind 10) without a choice changes nothing.
     */
    @Override
    public void onCancel() {
    }
}
