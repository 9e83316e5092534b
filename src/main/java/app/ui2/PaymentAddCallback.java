/*
 * Serves the payment form as a dealer selection callback, a list callback and a photo result
 * callback. A chosen dealer's ID and company name are stored and shown, and then dealer check-in
 * data is loaded. Lists are stored by kind: kind 1 stores the cheque list and preselects its first
 * row, while other kinds store the branch list and bind it to the branch dropdown. A captured
 * photo is loaded, stamped, shown and encoded, and the attach view is made visible.
 */
package app.ui2;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResult;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ArrayAdapter;

import com.employee.tracker.Payment_Add_Activity;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import app.data.ListCallback;
import app.dialog.SelectionCallback;
import app.listener.DropdownFocusListener;
import app.listener.FormUtils;
import app.util.AppUtils;
import app.util.StringUtils;

// Handles the dealer selection, the loaded lists and the attached photo for Payment_Add_Activity
public final class PaymentAddCallback implements SelectionCallback, ListCallback, app.data.ResultCallback, ActivityResultCallback {

    public final int kind;
    public final Payment_Add_Activity activity;

    public PaymentAddCallback(Payment_Add_Activity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onDetailsLoaded(HashMap dataMap, HashMap extraDetails) {
        // A DealerID value of any type other than Integer fails this cast before any field
        // changes.
        activity.dealerId = (Integer) dataMap.get("DealerID");
        activity.dealerName = StringUtils.asString(dataMap.get("DealerCompanyName"));
        activity.dealerNameView.setText(activity.dealerName);
        // This runs after dealerId is set, so the check-in load sees the new dealer.
        activity.loadDealerCheckInOut();
    }

    @Override
    public void onEmployeesSelected(ArrayList result) {
    }

    @Override
    public void onResult2(ArrayList result) {
        switch (kind) {
            case 1: {
                activity.chequeList = result;
                // An empty cheque list leaves selectedBank and the search field as they were.
                if (activity.chequeList.size() > 0) {
                    HashMap firstMap = (HashMap) activity.chequeList.get(0);
                    activity.selectedBank = firstMap;
                    // selectedBank holds the same map object as the list's first row, not a copy.
                    FormUtils.setTextFromMap(activity.billSearchField, "Text", firstMap);
                }
                break;
            }
            default: {
                activity.branchList = result;
                ArrayAdapter chequeAdapter = new ArrayAdapter(
                        activity,
                        2131492925,
                        activity.branchList
                );
                activity.branchNameDropdown.setAdapter(chequeAdapter);
                MaterialAutoCompleteTextView brDrop = activity.branchNameDropdown;
                brDrop.setOnFocusChangeListener(new DropdownFocusListener(brDrop, 16));
                break;
            }
        }
    }

    @Override
    public void onActivityResult(Object data) {
        ActivityResult result = (ActivityResult) data;
        // Only RESULT_OK with a returned intent is handled, and its FILE extra must name an
        // existing, decodable image. Exceptions are printed and swallowed.
        if (result.getResultCode() == -1 && result.getData() != null) {
            try {
                Bitmap bitmap;
                if (result.getData().hasExtra("FILE")) {
                    File imgFile = new File(result.getData().getStringExtra("FILE"));
                    if (imgFile.exists()) {
                        String imagePath = imgFile.getAbsolutePath();
                        bitmap = AppUtils.loadBitmap(imagePath);
                        if (bitmap != null) {
                            bitmap = AppUtils.stampBitmap(
                                    activity.getApplicationContext(),
                                    bitmap,
                                    "Payment"
                            );
                            activity.chequePhotoView.setImageBitmap(bitmap);
                            activity.chequePhotoPath = AppUtils.encodeBitmap(bitmap);
                            // The attach view becomes visible only once a photo has been stored,
                            // and nothing here hides it again.
                            activity.attachImageView.setVisibility(View.VISIBLE);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
