/*
 * Serves Product_Demo_Review_Activity in two roles. As a list callback it stores the result
 * options and preselects the first one. As an activity-result callback it reads a captured photo
 * file, stamps it with a "Product Review" label and places it in the preview slot chosen by
 * reviewType. Both roles write straight into the activity's fields.
 */
package app.ui2;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResult;

import android.graphics.Bitmap;

import app.data.ListCallback;
import app.listener.FormUtils;
import app.util.AppUtils;
import com.employee.tracker.Product_Demo_Review_Activity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public final class ReviewPhotoHandler implements ActivityResultCallback, ListCallback {
    public final Product_Demo_Review_Activity activity;

    public ReviewPhotoHandler(Product_Demo_Review_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult2(ArrayList arrayList) {
        activity.resultList = arrayList;
        // An empty list is still stored, but resultMap and the input text keep their previous
        // values.
        if (activity.resultList.size() > 0) {
            activity.resultMap = (HashMap) activity.resultList.get(0);
            FormUtils.setTextFromMap(activity.resultInput, "Text", activity.resultMap);
        }
    }

    @Override
    public void onActivityResult(Object obj) {
        ActivityResult activityResult = (ActivityResult) obj;
        if (activityResult.getResultCode() == -1) {
            try {
                // Acts only on result code -1 (RESULT_OK) with a FILE extra holding a path; a
                // missing file or an image that fails to load ends with no message.
                if (activityResult.getData() != null && activityResult.getData().hasExtra("FILE")) {
                    File file = new File(activityResult.getData().getStringExtra("FILE"));
                    if (file.exists()) {
                        String absolutePath = file.getAbsolutePath();
                        Bitmap bitmap = AppUtils.loadBitmap(absolutePath);
                        if (bitmap != null) {
                            Bitmap labeled = AppUtils.addLabel(activity.getApplicationContext(), bitmap,
                                    "Product Review");
                            // reviewType 1, 2 or 3 picks which view shows the labeled image and
                            // which field gets its encoding; any other value drops it.
                            if (activity.reviewType == 1) {
                                activity.photoView1.setImageBitmap(labeled);
                                activity.photoPath1 = AppUtils.encodeBitmap(labeled);
                            } else if (activity.reviewType == 2) {
                                activity.photoView2.setImageBitmap(labeled);
                                activity.photoPath2 = AppUtils.encodeBitmap(labeled);
                            } else if (activity.reviewType == 3) {
                                activity.photoView3.setImageBitmap(labeled);
                                activity.photoPath3 = AppUtils.encodeBitmap(labeled);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // Any exception in reading, labeling or encoding is printed and not rethrown, so
                // the activity keeps running.
                e.printStackTrace();
            }
        }
    }
}
