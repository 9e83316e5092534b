/*
 * Groups three callbacks for Order_Return_Add_Activity. A dealer selection stores the dealer's ID
 * and name, shows the name and refreshes the summary. A product search reply replaces the product
 * list and adapter, and shows the list container only when the list has entries. A camera or
 * picker result loads the returned image file, stamps it with an "Order Return" label, then shows
 * and encodes it into one of two photo slots. Employee selection and errors are ignored.
 */
package app.ui2;

import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;

import com.employee.tracker.Order_Return_Add_Activity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import app.request.RequestParams;
import app.dialog.SelectionCallback;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import app.util.AppUtils;
import app.util.ResultCallback;
import app.util.StringUtils;

public final class OrderReturnCallbacks implements SelectionCallback, ResultCallback, ActivityResultCallback {

    public final Order_Return_Add_Activity activity;

    public OrderReturnCallbacks(Order_Return_Add_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDetailsLoaded(HashMap map, HashMap hashMap) {
        // DealerID must be present as an Integer. If it is missing, unboxing throws
        // NullPointerException before any activity field changes.
        int iIntValue = ((Integer) map.get("DealerID")).intValue();
        Order_Return_Add_Activity order_Return_Add_Activity = this.activity;
        order_Return_Add_Activity.dealerId = iIntValue;
        order_Return_Add_Activity.dealerName = StringUtils.asString(map.get("DealerCompanyName"));
        order_Return_Add_Activity.dealerField.setText(order_Return_Add_Activity.dealerName);
        order_Return_Add_Activity.updateSummary();
    }

    @Override
    public final void onEmployeesSelected(ArrayList arrayList) {
    }

    @Override
    public final void onError(int i, String str) {
    }

    @Override // app.util.ResultCallback
    public final void onSuccess2(String str) {
        Order_Return_Add_Activity order_Return_Add_Activity = this.activity;
        // The flag is cleared before parsing, so it is already off if anything below throws.
        order_Return_Add_Activity.productSearching = false;
        Log.e("ProductAuto", "=" + str);
        String data = StringUtils.normalize(AppUtils.extractData(str));
        order_Return_Add_Activity.productList = RequestParams.logAndParse("=", data, "ProductAuto", data);
        // Each reply gets a new adapter with code 2 instead of updating the old one.
        order_Return_Add_Activity.productAdapter = new OrderReturnAdapter(order_Return_Add_Activity, 2);
        order_Return_Add_Activity.productAdapter.notifyDataSetChanged();
        order_Return_Add_Activity.productListView.setAdapter(order_Return_Add_Activity.productAdapter);
        // 0 is View.VISIBLE and 8 is View.GONE, so an empty result removes the container from the
        // layout entirely.
        if (order_Return_Add_Activity.productList.size() > 0) {
            order_Return_Add_Activity.productListContainer.setVisibility(0);
        } else {
            order_Return_Add_Activity.productListContainer.setVisibility(8);
        }
    }

    @Override // app.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        ActivityResult activityResult = (ActivityResult) obj;
        Order_Return_Add_Activity order_Return_Add_Activity = this.activity;
        // -1 is Activity.RESULT_OK. Cancelled results, and results that carry no intent, change
        // nothing.
        if (activityResult.getResultCode() == -1) {
            Intent intent = activityResult.getData();
            if (intent == null) {
                return;
            }
            try {
                // The image path arrives in the FILE extra. A missing extra, a missing file or a
                // failed decode leaves both the preview and the stored image unchanged, and any
                // exception is printed and swallowed.
                if (intent.hasExtra("FILE")) {
                    File file = new File(intent.getStringExtra("FILE"));
                    if (file.exists()) {
                        Bitmap bitmapA = AppUtils.decodeFile(file.getAbsolutePath());
                        if (bitmapA != null) {
                            Bitmap bitmapG = AppUtils.stampBitmap(order_Return_Add_Activity.getApplicationContext(), bitmapA, "Order Return");
                            // Slot 1 is the reference photo and every other value writes the LR
                            // photo. The stamped bitmap is both shown and encoded, so the stored
                            // data matches the preview.
                            if (order_Return_Add_Activity.returnType == 1) {
                                order_Return_Add_Activity.frontPhotoView.setImageBitmap(bitmapG);
                                order_Return_Add_Activity.imageRef = AppUtils.encodeBitmap(bitmapG);
                            } else {
                                order_Return_Add_Activity.backPhotoView.setImageBitmap(bitmapG);
                                order_Return_Add_Activity.imageLr = AppUtils.encodeBitmap(bitmapG);
                            }
                        }
                    }
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }
}
