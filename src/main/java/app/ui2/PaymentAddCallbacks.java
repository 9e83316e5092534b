/*
 * Delivers results to the payment form, with behaviour chosen by kind. With kind 0, onResult2
 * takes WebsiteURL from the first row and extends it into a receipt-share address kept in
 * pendingMessage. With any other kind, it stores the bank list and binds it to the bank dropdown.
 * onActivityResult works the same for every kind: it loads a picked image into the cheque photo
 * view, stores an encoded copy in chequePhotoPath and shows attachImageView.
 */
package app.ui2;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResult;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;

import com.employee.tracker.Payment_Add_Activity;
import com.employee.tracker.R;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;

import app.data.ListCallback;
import app.data.ResultCallback;
import app.listener.DropdownFocusListener;
import app.text.UrlBuilder;
import app.util.AppUtils;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

public final class PaymentAddCallbacks implements ListCallback, ResultCallback, ActivityResultCallback {
    public final int kind; // 0=report URL result, other=bank list result
    public final Payment_Add_Activity activity;

    public PaymentAddCallbacks(Payment_Add_Activity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onResult2(ArrayList list) {
        switch (kind) {
            case 0:
        // An empty list leaves pendingMessage as it was.
        if (list.size() > 0) {
            activity.pendingMessage = StringUtils.nonNullString(((HashMap<String, Object>) list.get(0)).get("WebsiteURL"));
            // The raw site URL is logged before it is extended.
            Log.e("sReportURL", "=" + activity.pendingMessage);
            final String employeeId = AppUtils.getStringPref(activity.getApplicationContext(), "EmployeeID");
            // pendingMessage is rebuilt from the site URL, the share-receipt page path, the stored
            // EmployeeID and a trailing "&recid=" with no value, so a receipt id has to be added
            // after it.
            activity.pendingMessage = UrlBuilder.appendAll(new StringBuilder(), activity.pendingMessage, "/Arpt/FrmSharePaymentReceipt.aspx?empid=", employeeId, "&recid=");
        }
        break;
            default:
                activity.bankList = list;
                // ArrayAdapter shows each element through toString, so the type of the bank list's
                // elements decides the dropdown text.
                final ArrayAdapter<?> adapter = new ArrayAdapter<>(activity, R.layout.feedback_drop_down_item, activity.bankList);
                activity.bankNameDropdown.setAdapter(adapter);
                final MaterialAutoCompleteTextView dropdown = activity.bankNameDropdown;
                // The focus listener is attached only after the adapter is set, so it acts on a
                // dropdown that already has its entries.
                dropdown.setOnFocusChangeListener(new DropdownFocusListener(dropdown, 16));
                break;
        }
    }

    @Override
    public void onActivityResult(Object result) {
        final ActivityResult activityResult = (ActivityResult) result;
        final Payment_Add_Activity activity = this.activity;
        // Non-OK results, such as a cancelled pick, are ignored.
        if (activityResult.getResultCode() == Activity.RESULT_OK) {
            try {
                final Intent data = activityResult.getData();
                if (data != null) {
                    final Uri imageUri = data.getData();
                    final Bitmap bitmap = MediaStore.Images.Media.getBitmap(activity.getApplicationContext().getContentResolver(), imageUri);
                    if (bitmap != null) {
                        activity.chequePhotoView.setImageBitmap(bitmap);
                        activity.chequePhotoPath = AppUtils.encodeBitmap(bitmap);
                        activity.attachImageView.setVisibility(View.VISIBLE);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
