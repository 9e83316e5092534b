/*
 * Routes callbacks from dialogs, pickers, network loaders, image loads and activity results back
 * into the screen or helper that asked for them. One instance implements many listener interfaces.
 * Each method casts target to the type it expects. Methods that serve several screens switch on
 * caseId to choose that type and the fields to update. Several branches store the result on the
 * host, refresh its views and then start the host's next load, such as loading districts after a
 * state is picked. SharedState.valueMap links onResult and onCancel for the picking and drying
 * screen.
 */
package app.ui2;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.employee.camera.Camera_Activity;
import com.employee.m20.FollowUp_Add_Activity;
import com.employee.tracker.Dealer_Stock_Activity;
import com.employee.tracker.Dealer_Transaction_Activity;
import com.employee.tracker.Dealer_Update_Activity;
import com.employee.tracker.Document_Download_Activity;
import com.employee.tracker.Expense_Activity;
import com.employee.tracker.Expense_Add_Activity;
import com.employee.tracker.Farm_Add_Activity;
import com.employee.tracker.Farmer_Activity;
import com.employee.tracker.Farmer_Add_Activity;
import com.employee.tracker.Farmer_Field_Inspection_Activity;
import com.employee.tracker.Farmer_Field_Inspection_Add_Activity;
import com.employee.tracker.Farmer_PickingDrying_Activity;
import com.employee.tracker.Farmer_PickingDrying_Add_Activity;
import com.employee.tracker.Help_Tutorial_Activity;
import com.employee.tracker.ICard_Activity;
import com.employee.tracker.LR_List_Activity;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import app.request.RequestParams;
import app.data.DownloadListener2;
import app.data.ListCallback;
import app.data.SharedState;
import app.dialog.CaptureCallback;
import app.dialog.DateRangeListener;
import app.dialog.DialogCallback;
import app.dialog.DialogLayoutListener;
import app.dialog.ErrorDialog;
import app.dialog.ResultCallback;
import app.dialog.SelectionCallback2;
import app.listener.DropdownFocusListener;
import app.listener.FormUtils;
import app.order.ui.TypeListAdapter;
import app.util.AppUtils;
import app.util.CircleCropTransform;
import app.util.DateCallback;
import app.util.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public final class CallbackRouter implements ListCallback, DateRangeListener, DateCallback, DialogCallback, DownloadListener2, ResultCallback, ActivityResultCallback, CaptureCallback, SelectionCallback2, app.util.ResultCallback, Callback {

    /**
     * Selects the branch in every method that switches on it. The id must match the type held in
     * target, because each branch casts target without checking and a mismatch throws
     * ClassCastException.
     */
    public final int caseId;
    /**
     * The object the callbacks act on. Depending on the method and caseId, it is an activity, a
     * dialog, or a click listener that wraps one.
     */
    public final Object target;

    public CallbackRouter(Object obj, int i) {
        this.caseId = i;
        this.target = obj;
    }

    private final void noOpG() {
    }
    private final void noOpH() {
    }
    private final void noOpI() {
    }
    private final void noOpK() {
    }
    private final void noOpM() {
    }
    private final void noOpN() {
    }

    @Override
    public void onUnreachable() {
        // The document list listener's holder carries the Document_Download_Activity whose
        // application context and string resources the toast uses.
        DocumentClickListener documentClickListener = (DocumentClickListener) this.target;
        AppUtils.showToast(1, ((Document_Download_Activity) documentClickListener.holder.host).getApplicationContext(), ((Document_Download_Activity) documentClickListener.holder.host).getResources().getString(2131886650));
    }

    @Override
    public void onError(int i, String str) {
        // Reports a failed request on the field inspection list. The progress dialog is hidden
        // first, but only when it exists and is showing. An ErrorDialog then shows the error code
        // and message with Cancel and Retry buttons.
        Farmer_Field_Inspection_Activity farmer_Field_Inspection_Activity = (Farmer_Field_Inspection_Activity) this.target;
        Dialog dialog = farmer_Field_Inspection_Activity.dataHelper;
        if (dialog != null && dialog.isShowing()) {
            farmer_Field_Inspection_Activity.dataHelper.hideProgress();
        }
        // The retry dialog calls back into an ActivityCallback built with case 6 around this
        // router.
        ActivityCallback dialogListener = new ActivityCallback(this, 6);
        Farmer_Field_Inspection_Activity farmer_Field_Inspection_Activity2 = (Farmer_Field_Inspection_Activity) this.target;
        new ErrorDialog(farmer_Field_Inspection_Activity2, i, str, "Cancel", "Retry", dialogListener).show();
    }

    @Override
    public void onDateRangeChanged(Date date, Date date2) {
        // Both bounds are stored before the label is refreshed and the reload starts, so the label
        // and the request use the same new range. Case 1 serves the dealer transaction screen, and
        // every other id serves the LR list.
        Object obj = this.target;
        switch (this.caseId) {
            case 1:
                DialogClickListener dealerTransactionClickListener = (DialogClickListener) obj;
                Dealer_Transaction_Activity dealer_Transaction_Activity = dealerTransactionClickListener.target;
                dealer_Transaction_Activity.startDate = date;
                dealer_Transaction_Activity.endDate = date2;
                dealer_Transaction_Activity.updateDateRangeLabel();
                dealerTransactionClickListener.target.loadPendingOrders();
                break;
            default:
                LrListClickListener lrListClickListener = (LrListClickListener) obj;
                LR_List_Activity lR_List_Activity = lrListClickListener.activity;
                lR_List_Activity.fromDate = date;
                lR_List_Activity.toDate = date2;
                lR_List_Activity.updateFilterLabel();
                lrListClickListener.activity.loadOrders();
                break;
        }
    }

    @Override
    public void onSuccess2(String str) {
        RequestParams.log("=", str, "Result");
        Farmer_Field_Inspection_Activity farmer_Field_Inspection_Activity = (Farmer_Field_Inspection_Activity) this.target;
        farmer_Field_Inspection_Activity.dataHelper.hideProgress();
        // Items are replaced only when the response reports a positive count. With a count of zero
        // the previous inspectionItems stay, and the adapter below is still recreated.
        if (AppUtils.getCount(str) > 0) {
            farmer_Field_Inspection_Activity.inspectionItems = AppUtils.toList(StringUtils.emptyIfNull(AppUtils.getData(str)));
        }
        EmployeeListAdapter employeeListAdapter = new EmployeeListAdapter(farmer_Field_Inspection_Activity);
        farmer_Field_Inspection_Activity.inspectionList.setAdapter(employeeListAdapter);
    }

    @Override
    public void onDateSelected(Date date) {
        // Stores the picked date on the form that asked for it and writes its text into the
        // matching field. Cases 2, 4 and 5 fill three different dates on the dealer update form
        // with the full format, while cases 11 and 18 fill dialog fields with the short format.
        switch (this.caseId) {
            case 2:
                DealerUpdateClickListener dealerUpdateClickListener = (DealerUpdateClickListener) this.target;
                Dealer_Update_Activity dealer_Update_Activity = dealerUpdateClickListener.activity;
                dealer_Update_Activity.dob2 = date;
                dealer_Update_Activity.dob2Field.setText(AppUtils.formatDate(date));
                break;
            case 4:
                DealerUpdateClickListener dealerUpdateClickListener2 = (DealerUpdateClickListener) this.target;
                Dealer_Update_Activity dealer_Update_Activity2 = dealerUpdateClickListener2.activity;
                dealer_Update_Activity2.doa2 = date;
                dealer_Update_Activity2.doa2Field.setText(AppUtils.formatDate(date));
                break;
            case 5:
                DealerUpdateClickListener dealerUpdateClickListener3 = (DealerUpdateClickListener) this.target;
                Dealer_Update_Activity dealer_Update_Activity3 = dealerUpdateClickListener3.activity;
                dealer_Update_Activity3.seedsExpiry = date;
                dealer_Update_Activity3.seedsExpiryField.setText(AppUtils.formatDate(date));
                break;
            case 11:
                ExpenseClickListener2 expenseClickListener2 = (ExpenseClickListener2) this.target;
                DetailDialog detailDialog = expenseClickListener2.dialog;
                detailDialog.date = date;
                detailDialog.dateField.setText(AppUtils.formatShortDate(date));
                break;
            case 16:
                // The picked date and the current time both go through the same formatDate and
                // parseDate round trip. They are therefore compared at the precision that format
                // keeps, not with the current time of day.
                Date selectedDay = AppUtils.parseDate(AppUtils.formatDate(date));
                Date today = AppUtils.parseDate(AppUtils.formatDate(new Date()));
                long time = selectedDay.getTime();
                long time2 = today.getTime();
                FarmerAddClickListener farmerAddClickListener = (FarmerAddClickListener) this.target;
                // A date on or before today is accepted. For example, a date equal to today's
                // round-tripped value passes because the test is <=. Any later date shows a toast
                // and leaves anniversaryDate unchanged.
                if (time <= time2) {
                    Farmer_Add_Activity farmer_Add_Activity = farmerAddClickListener.activity;
                    farmer_Add_Activity.anniversaryDate = date;
                    farmer_Add_Activity.anniversaryDateInput.setText(AppUtils.formatDate(date));
                    break;
                } else {
                    FarmerAddClickListener farmerAddClickListener2 = (FarmerAddClickListener) this.target;
                    AppUtils.showToast(1, farmerAddClickListener2.activity.getApplicationContext(), farmerAddClickListener2.activity.getResources().getString(2131886823));
                    break;
                }
            // Java still matches case 18 by its value even though default is written before it,
            // and the break here keeps default from falling into case 18. Every id not listed sets
            // the picking and drying sealing date.
            default:
                Farmer_PickingDrying_Add_Activity farmer_PickingDrying_Add_Activity = ((PickingActionClickListener) this.target).activity;
                farmer_PickingDrying_Add_Activity.sealingDate = date;
                farmer_PickingDrying_Add_Activity.sealingDateEditText.setText(AppUtils.formatDate(date));
                break;
            case 18:
                CropInfoDialog cropInfoDialog = ((DialogClickListener4) this.target).dialog;
                cropInfoDialog.date1 = date;
                cropInfoDialog.dateField1.setText(AppUtils.formatShortDate(date));
                break;
        }
    }

    @Override
    public void onFileReady(Uri uri, String str) {
    }

    @Override
    public void onRetry() {
        // Re-runs the action that failed. Case 3 saves the dealer's additional info, case 14
        // reloads farmers, case 19 resubmits the crop info dialog, and any other id resubmits the
        // invoice form. Case 14 and the default reach their host through the target of an inner
        // CallbackRouter2.
        switch (this.caseId) {
            case 3:
                ((DealerUpdateCallback) this.target).activity.saveAdditionalInfo();
                return;
            case 14:
                ((Farmer_Activity) ((CallbackRouter2) this.target).target).loadFarmers();
                return;
            case 19:
                ((CropInfoDialog) ((CropSaveCallback) this.target).dialog).submit();
                return;
            default:
                ((InvoiceFormDialog) ((CallbackRouter2) this.target).target).submit();
                return;
        }
    }

    @Override
    public void onCancel() {
        Object obj = this.target;
        // Only case 22 does anything on cancel.
        switch (this.caseId) {
            case 17:
                return;
            case 22:
                // onResult case 22 fills SharedState.valueMap, so an empty map means nothing has
                // been chosen yet and the picking and drying screen closes. Once a choice exists,
                // cancelling keeps the screen open.
                if (SharedState.valueMap.size() <= 0) {
                    ((Farmer_PickingDrying_Activity) obj).finish();
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public void onError(Exception e) {
        // A failure ends the ID card screen: the progress bar is hidden, a toast is shown and the
        // activity finishes.
        ICard_Activity iCard_Activity = (ICard_Activity) this.target;
        iCard_Activity.progressBar.setVisibility(8);
        AppUtils.showToast(1, iCard_Activity.getApplicationContext(), iCard_Activity.getResources().getString(2131886695));
        iCard_Activity.finish();
    }

    @Override
    public void onResult(HashMap hashMap) {
        switch (this.caseId) {
            case 8:
                Expense_Activity expense_Activity = ((ExpenseClickListener) this.target).activity;
                // Case 8 replaces the expense screen's child details and refreshes its data.
                expense_Activity.childDetails = hashMap;
                expense_Activity.refreshData();
                return;
            case 17:
                FarmerAddClickListener farmerAddClickListener = (FarmerAddClickListener) this.target;
                Farmer_Add_Activity farmer_Add_Activity = farmerAddClickListener.activity;
                // A new state invalidates everything chosen below it. The district, taluka and
                // village inputs are cleared and their option lists reset before districts are
                // requested, so values picked under the previous state do not remain in the form.
                farmer_Add_Activity.stateIdMap = hashMap;
                FormUtils.setTextFromMap(farmer_Add_Activity.locationInput, "StateName", hashMap);
                Farmer_Add_Activity farmer_Add_Activity2 = farmerAddClickListener.activity;
                farmer_Add_Activity2.districtIdMap = new HashMap();
                farmer_Add_Activity2.seasonList = new ArrayList();
                farmer_Add_Activity2.districtInput.setText("");
                Farmer_Add_Activity farmer_Add_Activity3 = farmerAddClickListener.activity;
                new HashMap();
                farmer_Add_Activity3.hybridList = new ArrayList();
                farmer_Add_Activity3.talukaDropdown.setText("");
                Farmer_Add_Activity farmer_Add_Activity4 = farmerAddClickListener.activity;
                farmer_Add_Activity4.cropNameList = new ArrayList();
                farmer_Add_Activity4.villageDropdown.setText("");
                // StateID must hold an Integer, because the cast throws ClassCastException for any
                // other type.
                farmerAddClickListener.activity.loadDistricts((Integer) farmerAddClickListener.activity.stateIdMap.get("StateID"));
                return;
            case 22:
                // The chosen row is kept in SharedState so onCancel can tell whether a selection
                // exists.
                SharedState.valueMap = hashMap;
                Farmer_PickingDrying_Activity farmer_PickingDrying_Activity = (Farmer_PickingDrying_Activity) this.target;
                String cropName = StringUtils.asString(SharedState.valueMap.get("CropName"));
                String hybridCode = StringUtils.asString(SharedState.valueMap.get("HybridCode"));
                String fsIssued = StringUtils.asString(SharedState.valueMap.get("FSISSUED"));
                String lastVisitedOn = StringUtils.asString(SharedState.valueMap.get("LastVisitedOn"));
                String visitedBy = StringUtils.asString(SharedState.valueMap.get("VisitedBy"));
                String season = StringUtils.asString(SharedState.valueMap.get("Season"));
                // Each detail label is shown only when its value is non-empty. Otherwise it is set
                // to GONE, so an absent field takes no space in the layout.
                if (!cropName.equals("")) {
                    farmer_PickingDrying_Activity.cropNameView.setVisibility(0);
                    farmer_PickingDrying_Activity.cropNameView.setText(farmer_PickingDrying_Activity.getResources().getString(2131886501) + ": " + cropName + " (" + hybridCode + ")");
                } else {
                    farmer_PickingDrying_Activity.cropNameView.setVisibility(8);
                }
                if (!fsIssued.equals("")) {
                    farmer_PickingDrying_Activity.issuedView.setVisibility(0);
                    farmer_PickingDrying_Activity.issuedView.setText(farmer_PickingDrying_Activity.getResources().getString(2131887307) + ": " + fsIssued);
                } else {
                    farmer_PickingDrying_Activity.issuedView.setVisibility(8);
                }
                if (!season.equals("")) {
                    farmer_PickingDrying_Activity.seasonView.setVisibility(0);
                    farmer_PickingDrying_Activity.seasonView.setText(farmer_PickingDrying_Activity.getResources().getString(2131887161) + ": " + season);
                } else {
                    farmer_PickingDrying_Activity.seasonView.setVisibility(8);
                }
                if (!lastVisitedOn.equals("")) {
                    farmer_PickingDrying_Activity.lastVisitedView.setVisibility(0);
                    farmer_PickingDrying_Activity.lastVisitedView.setText(farmer_PickingDrying_Activity.getResources().getString(2131886712) + ": " + AppUtils.formatDateString(lastVisitedOn));
                } else {
                    farmer_PickingDrying_Activity.lastVisitedView.setVisibility(8);
                }
                if (!visitedBy.equals("")) {
                    farmer_PickingDrying_Activity.visitedByView.setVisibility(0);
                    farmer_PickingDrying_Activity.visitedByView.setText(farmer_PickingDrying_Activity.getResources().getString(2131887379) + ": " + visitedBy);
                } else {
                    farmer_PickingDrying_Activity.visitedByView.setVisibility(8);
                }
                String farmPhotoPath = StringUtils.asString(SharedState.valueMap.get("FarmPhotoPath1"));
                RequestCreator imageRequest;
                // Only paths containing http, in any letter case, are loaded from the network.
                // Spaces are encoded first, so a name such as my farm.jpg becomes my%20farm.jpg.
                // Any other path loads the same drawable that serves as placeholder and error
                // image.
                if (farmPhotoPath.toLowerCase(Locale.ROOT).contains("http")) {
                    String photoUrl = farmPhotoPath.replace(" ", "%20");
                    imageRequest = Picasso.get().load(photoUrl);
                    imageRequest.transform(new CircleCropTransform());
                    imageRequest.placeholder(2131165455);
                    imageRequest.error(2131165455);
                } else {
                    imageRequest = Picasso.get().load(2131165455);
                }
                imageRequest.into(farmer_PickingDrying_Activity.farmPhotoView, null);
                // The list loads only after the header has been filled from the new selection.
                farmer_PickingDrying_Activity.loadPickingDryingList();
                return;
            default:
                LrListClickListener lrListClickListener = (LrListClickListener) this.target;
                LR_List_Activity lR_List_Activity = lrListClickListener.activity;
                // The default branch applies the chosen employee as the LR list filter and reloads
                // the orders.
                lR_List_Activity.selectedEmployee = hashMap;
                lR_List_Activity.updateFilterLabel();
                lrListClickListener.activity.loadOrders();
                return;
        }
    }

    @Override
    public void onDismiss4() {
        // No case takes any action on this dismissal.
        int i = this.caseId;
    }

    @Override
    public void onResult2(ArrayList arrayList) {
        Object obj = this.target;
        switch (this.caseId) {
            case 0:
                Dealer_Stock_Activity dealer_Stock_Activity = (Dealer_Stock_Activity) obj;
                dealer_Stock_Activity.progressDialog.hideProgress();
                int i = 0;
                // Sums NoOfProducts over every returned type for the synthetic ALL entry. Rows
                // with 3 and 5 products give an ALL count of 8, and an empty list gives 0.
                for (int i2 = 0; i2 < arrayList.size(); i2++) {
                    i += StringUtils.asInt(((HashMap) arrayList.get(i2)).get("NoOfProducts"));
                }
                dealer_Stock_Activity.filteredProducts = new ArrayList<>();
                HashMap hashMap = new HashMap();
                // ALL gets ProductTypeID 0 and IsSelect true, and productTypeIds points at it, so
                // the whole stock is the starting selection.
                hashMap.put("ProductTypeID", 0);
                hashMap.put("Typename", "ALL");
                hashMap.put("IsSelect", Boolean.TRUE);
                hashMap.put("NoOfProducts", i);
                dealer_Stock_Activity.filteredProducts.add(hashMap);
                dealer_Stock_Activity.productTypeIds = hashMap;
                // addAll appends the server rows after ALL, so position 0 of filteredProducts
                // holds the ALL entry.
                dealer_Stock_Activity.filteredProducts.addAll(arrayList);
                TypeListAdapter typeListAdapter = new TypeListAdapter(dealer_Stock_Activity, 2);
                // Orientation 0 is horizontal, so the types appear in a single scrolling row.
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(dealer_Stock_Activity, 0, false);
                dealer_Stock_Activity.stockRecyclerView.setLayoutManager(linearLayoutManager);
                dealer_Stock_Activity.stockRecyclerView.setAdapter(typeListAdapter);
                // Dealer check-in and check-out data loads only after the type list is in place.
                dealer_Stock_Activity.loadDealerCheckInOut();
                return;
            case 7:
                ((Expense_Activity) obj).filteredItems = arrayList;
                return;
            case 13:
                // Case 13 turns each row's NAME into an option and gives each of the six crop
                // inputs its own ArrayAdapter over the same companyOptions list. cropOptions ends
                // up holding the raw rows.
                ArrayList arrayList2 = new ArrayList();
                Farm_Add_Activity farm_Add_Activity = (Farm_Add_Activity) obj;
                farm_Add_Activity.companyOptions = arrayList2;
                farm_Add_Activity.cropOptions = new ArrayList();
                farm_Add_Activity.cropOptions = arrayList;
                int i3 = 0;
                while (i3 < arrayList.size()) {
                    ArrayList arrayList3 = farm_Add_Activity.companyOptions;
                    // addToList returns the index of the next entry
                    i3 = FormUtils.addToList((HashMap) arrayList.get(i3), "NAME", arrayList3, i3, 1);
                }
                ArrayAdapter arrayAdapter = new ArrayAdapter(farm_Add_Activity, 2131492925, farm_Add_Activity.companyOptions);
                farm_Add_Activity.cropNameInput.setAdapter(arrayAdapter);
                farm_Add_Activity.setupDropdown(farm_Add_Activity.cropNameInput);
                ArrayAdapter arrayAdapter2 = new ArrayAdapter(farm_Add_Activity, 2131492925, farm_Add_Activity.companyOptions);
                farm_Add_Activity.previousCropInput.setAdapter(arrayAdapter2);
                farm_Add_Activity.setupDropdown(farm_Add_Activity.previousCropInput);
                ArrayAdapter arrayAdapter3 = new ArrayAdapter(farm_Add_Activity, 2131492925, farm_Add_Activity.companyOptions);
                farm_Add_Activity.eastCropInput.setAdapter(arrayAdapter3);
                farm_Add_Activity.setupDropdown(farm_Add_Activity.eastCropInput);
                ArrayAdapter arrayAdapter4 = new ArrayAdapter(farm_Add_Activity, 2131492925, farm_Add_Activity.companyOptions);
                farm_Add_Activity.northCropInput.setAdapter(arrayAdapter4);
                farm_Add_Activity.setupDropdown(farm_Add_Activity.northCropInput);
                ArrayAdapter arrayAdapter5 = new ArrayAdapter(farm_Add_Activity, 2131492925, farm_Add_Activity.companyOptions);
                farm_Add_Activity.southCropInput.setAdapter(arrayAdapter5);
                farm_Add_Activity.setupDropdown(farm_Add_Activity.southCropInput);
                ArrayAdapter arrayAdapter6 = new ArrayAdapter(farm_Add_Activity, 2131492925, farm_Add_Activity.companyOptions);
                farm_Add_Activity.westCropInput.setAdapter(arrayAdapter6);
                farm_Add_Activity.setupDropdown(farm_Add_Activity.westCropInput);
                return;
            case 15:
                ((Farmer_Activity) obj).selectedItems = arrayList;
                return;
            case 20:
                // The follow-up status rows (FollowUpStatus) that the status picker lists.
                ((FollowUp_Add_Activity) obj).Status_Items = arrayList;
                return;
            case 21:
                // Case 21 fills pendingItems with each row's Description and attaches them to the
                // crop health dropdown, adding a focus listener built with case 11.
                ArrayList arrayList4 = new ArrayList();
                Farmer_Field_Inspection_Add_Activity farmer_Field_Inspection_Add_Activity = (Farmer_Field_Inspection_Add_Activity) obj;
                farmer_Field_Inspection_Add_Activity.pendingItems = arrayList4;
                int i5 = 0;
                while (i5 < arrayList.size()) {
                    ArrayList arrayList5 = farmer_Field_Inspection_Add_Activity.pendingItems;
                    i5 = FormUtils.addToList((HashMap) arrayList.get(i5), "Description", arrayList5, i5, 1);
                }
                ArrayAdapter arrayAdapter7 = new ArrayAdapter(farmer_Field_Inspection_Add_Activity, 2131492925, farmer_Field_Inspection_Add_Activity.pendingItems);
                farmer_Field_Inspection_Add_Activity.cropHealthInput.setAdapter(arrayAdapter7);
                MaterialAutoCompleteTextView materialAutoCompleteTextView = farmer_Field_Inspection_Add_Activity.cropHealthInput;
                materialAutoCompleteTextView.setOnFocusChangeListener(new DropdownFocusListener(materialAutoCompleteTextView, 11));
                return;
            default:
                // Every other id delivers the help tutorial list: progress is hidden, the items
                // are stored, and then the tutorials are loaded.
                Help_Tutorial_Activity help_Tutorial_Activity = (Help_Tutorial_Activity) obj;
                help_Tutorial_Activity.helper.hideProgress();
                help_Tutorial_Activity.items = arrayList;
                help_Tutorial_Activity.loadTutorials();
                return;
        }
    }

    @Override
    public void onActivityResult(Object obj) {
        ActivityResult activityResult = (ActivityResult) obj;
        Expense_Add_Activity expense_Add_Activity = (Expense_Add_Activity) this.target;
        // -1 is RESULT_OK, so a cancelled or failed capture leaves the expense form untouched.
        if (activityResult.getResultCode() != -1) {
            return;
        }
        Intent intent = activityResult.getData();
        if (intent != null) {
            try {
                // The result carries the image as a file path in the FILE extra. A missing extra,
                // a missing file or an undecodable image changes nothing. Any exception is printed
                // and also leaves the form as it was.
                if (intent.hasExtra("FILE")) {
                    File file = new File(intent.getStringExtra("FILE"));
                    if (file.exists()) {
                        Bitmap bitmap = AppUtils.decodeBitmap(file.getAbsolutePath());
                        if (bitmap != null) {
                            Bitmap processedBitmap = AppUtils.processBitmap(expense_Add_Activity.getApplicationContext(), bitmap, "Expense");
                            expense_Add_Activity.attachPhotoButton.setImageBitmap(processedBitmap);
                            // The processed bitmap is both shown on the button and stored as an
                            // encoded string in photoPath, and the clear button is made visible
                            // alongside it.
                            expense_Add_Activity.photoPath = AppUtils.encodeBitmap(processedBitmap);
                            expense_Add_Activity.clearPhotoButton.setVisibility(0);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onSuccess() {
        // Fills the ID card from saved preferences: progress is hidden and the header and content
        // are shown. Each field whose preference is empty has its row or view hidden.
        ICard_Activity iCard_Activity = (ICard_Activity) this.target;
        iCard_Activity.progressBar.setVisibility(8);
        iCard_Activity.headerLayout.setVisibility(0);
        iCard_Activity.contentLayout.setVisibility(0);
        String empCode = StringUtils.emptyIfNull(AppUtils.getPreference(iCard_Activity.getApplicationContext(), "EmpCode"));
        String photo = StringUtils.emptyIfNull(AppUtils.getPreference(iCard_Activity.getApplicationContext(), "Photo"));
        String empName = StringUtils.emptyIfNull(AppUtils.getPreference(iCard_Activity.getApplicationContext(), "EmpName"));
        String designation = StringUtils.emptyIfNull(AppUtils.getPreference(iCard_Activity.getApplicationContext(), "DESIGNATIONINTEXT"));
        String companyName = StringUtils.emptyIfNull(AppUtils.getPreference(iCard_Activity.getApplicationContext(), "CompanyName"));
        String mobileNo1 = StringUtils.emptyIfNull(AppUtils.getPreference(iCard_Activity.getApplicationContext(), "MobileNo1"));
        String mobileNo2 = StringUtils.emptyIfNull(AppUtils.getPreference(iCard_Activity.getApplicationContext(), "MobileNo2"));
        String emailId = StringUtils.emptyIfNull(AppUtils.getPreference(iCard_Activity.getApplicationContext(), "EmailID"));
        String dateOfBirth = StringUtils.emptyIfNull(AppUtils.getPreference(iCard_Activity.getApplicationContext(), "DateOfBirth"));
        String bloodGroup = StringUtils.emptyIfNull(AppUtils.getPreference(iCard_Activity.getApplicationContext(), "BloodGroup"));
        String dateOfJoining = StringUtils.emptyIfNull(AppUtils.getPreference(iCard_Activity.getApplicationContext(), "DateOfJoining"));
        String dateOfLeaving = StringUtils.emptyIfNull(AppUtils.getPreference(iCard_Activity.getApplicationContext(), "DateOfLiving"));
        String address = StringUtils.emptyIfNull(AppUtils.getPreference(iCard_Activity.getApplicationContext(), "Address"));
        // For example, name A, designation B and company C give the title A(B) - C.
        iCard_Activity.fileTitle = empName + "(" + designation + ") - " + companyName;
        RequestCreator imageRequest;
        ImageView imageView;
        // A photo path containing http is loaded from the network with spaces encoded, then circle
        // cropped and fitted. Any other path shows a built-in drawable. Both branches use the same
        // placeholder and error image.
        if (photo.toLowerCase(Locale.ROOT).contains("http")) {
            String photoUrl = photo.replaceAll(" ", "%20");
            Log.e("sUserPhoto", "=" + photoUrl);
            imageRequest = Picasso.get().load(photoUrl);
            imageRequest.transform(new CircleCropTransform());
            imageRequest.centerCrop(Gravity.CENTER);
            imageRequest.fit();
            imageRequest.placeholder(2131165556);
            imageRequest.error(2131165556);
            imageView = iCard_Activity.logoImage;
        } else {
            imageRequest = Picasso.get().load(2131165555);
            imageRequest.placeholder(2131165556);
            imageRequest.error(2131165556);
            imageView = iCard_Activity.logoImage;
        }
        imageRequest.into(imageView, null);
        // A number of five characters or fewer counts as absent. Traces: 9876543210 and 123 show
        // 9876543210; 12 and 9123456780 show 9123456780; two long numbers show both, joined with a
        // comma; two short ones give an empty string and hide the mobile row.
        if (mobileNo1.length() <= 5) {
            mobileNo1 = "";
        }
        if (mobileNo2.length() > 5) {
            if (!mobileNo1.equals("")) {
                mobileNo2 = RequestParams.concat(mobileNo1, ", ", mobileNo2);
            }
        } else {
            mobileNo2 = mobileNo1;
        }
        if (!empName.equals("")) {
            iCard_Activity.titleText.setText(empName);
        } else {
            iCard_Activity.titleText.setVisibility(8);
        }
        if (!designation.equals("")) {
            iCard_Activity.subtitleText.setText(designation);
        } else {
            iCard_Activity.subtitleText.setVisibility(8);
        }
        if (!empCode.equals("")) {
            // The employee code is written into dateText, and an empty code hides empCodeRow.
            iCard_Activity.dateText.setText(empCode);
        } else {
            iCard_Activity.empCodeRow.setVisibility(8);
        }
        if (!mobileNo2.equals("")) {
            iCard_Activity.mobileText.setText(mobileNo2);
        } else {
            iCard_Activity.mobileRow.setVisibility(8);
        }
        if (!dateOfBirth.equals("")) {
            iCard_Activity.dobText.setText(AppUtils.formatDateString(dateOfBirth));
        } else {
            iCard_Activity.dobRow.setVisibility(8);
        }
        if (!bloodGroup.equals("")) {
            iCard_Activity.bloodGroupText.setText(bloodGroup);
        } else {
            iCard_Activity.bloodGroupRow.setVisibility(8);
        }
        if (!dateOfJoining.equals("")) {
            iCard_Activity.joiningDateText.setText(AppUtils.formatDateString(dateOfJoining));
        } else {
            iCard_Activity.joiningDateRow.setVisibility(8);
        }
        if (!dateOfLeaving.equals("")) {
            iCard_Activity.leavingDateText.setText(AppUtils.formatDateString(dateOfLeaving));
        } else {
            iCard_Activity.leavingDateRow.setVisibility(8);
        }
        if (!emailId.equals("")) {
            iCard_Activity.emailText.setText(emailId);
        } else {
            iCard_Activity.emailRow.setVisibility(8);
        }
        if (!address.equals("")) {
            iCard_Activity.addressText.setText(address);
        } else {
            iCard_Activity.addressRow.setVisibility(8);
        }
        // Registered last, after every text and visibility has been set, so the layout listener
        // built with case 1 works on the card's final content.
        iCard_Activity.cardLayout.getViewTreeObserver().addOnGlobalLayoutListener(new DialogLayoutListener(iCard_Activity, 1));
    }

    @Override
    public void onCameraChosen() {
        // Case 12 opens the camera for the farm form. Every other id opens it for the expense
        // form.
        switch (this.caseId) {
            case 12:
                FarmAddClickListener farmAddClickListener = (FarmAddClickListener) this.target;
                Intent intent = new Intent(farmAddClickListener.activity, Camera_Activity.class);
                // The expense branch below launches the same Camera_Activity through
                // permissionLauncher. Each result goes to whatever callback its launcher was
                // registered with.
                farmAddClickListener.activity.photo2Launcher.launch(intent);
                return;
            default:
                ExpenseAddClickListener expenseAddClickListener = (ExpenseAddClickListener) this.target;
                Intent intent2 = new Intent(expenseAddClickListener.activity, Camera_Activity.class);
                expenseAddClickListener.activity.permissionLauncher.launch(intent2);
                return;
        }
    }

    @Override
    public void onGalleryChosen() {
        switch (this.caseId) {
            case 12:
                try {
                    // A VmPolicy built from an empty builder enables no checks and replaces the
                    // process-wide VM policy. A failure is only printed, so the picker still
                    // opens.
                    StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Case 12 picks for the farm form. The default picks for the expense form. Both
                // query the external images store.
                Intent intent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                ((FarmAddClickListener) this.target).activity.photo1Launcher.launch(intent);
                return;
            default:
                try {
                    StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Intent intent2 = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                ((ExpenseAddClickListener) this.target).activity.photoPickerLauncher.launch(intent2);
                return;
        }
    }

    @Override
    public void onTimeout() {
        // Same pattern as onUnreachable, with a different message and 2 instead of 1 as the first
        // showToast argument.
        DocumentClickListener documentClickListener = (DocumentClickListener) this.target;
        AppUtils.showToast(2, ((Document_Download_Activity) documentClickListener.holder.host).getApplicationContext(), ((Document_Download_Activity) documentClickListener.holder.host).getResources().getString(2131887289));
    }
}
