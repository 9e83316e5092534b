/*
 * Serves the dealer order screen as list callback, pull-to-refresh handler and result callback for
 * an image pick. A refresh resets paging to the first page and reloads the orders. A picked image
 * is decoded from its content URI, shown in the activity's lrDialog and stored there as a Base64
 * string.
 */
package app.ui2;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import app.data.ListCallback;
import app.util.AppUtils;

import com.employee.tracker.DealerOrder_Activity;

import java.util.ArrayList;
import java.util.HashMap;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResult;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class DealerOrderImageListener
        implements ListCallback, ActivityResultCallback, SwipeRefreshLayout.OnRefreshListener {
    public final DealerOrder_Activity activity;

    public DealerOrderImageListener(DealerOrder_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult2(ArrayList items) {
        activity.pendingItems = items;
    }

    /**
     * The spinner is stopped at once, and canLoadMore is turned back on so paging can resume after
     * an earlier empty page switched it off.
     */
    @Override
    public void onRefresh() {
        DealerOrder_Activity a = activity;
        a.swipeRefresh.setRefreshing(false);
        a.canLoadMore = true;
        a.pageIndex = 1;
        a.loadOrders();
    }

    @Override
    public void onActivityResult(Object raw) {

        ActivityResult result = (ActivityResult) raw;
        DealerOrder_Activity d = activity;
        int resultCode = result.getResultCode();
        Intent data = result.getData();

        // -1 is the platform's RESULT_OK; a cancelled pick is ignored.
        if (resultCode == -1) {
            try {
                // A decoding failure, such as an unreadable URI, is caught and logged and leaves
                // the dialog's photo as it was.
                if (data != null) {

                    Uri imageUri = data.getData();

                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(
                            d.getApplicationContext().getContentResolver(),
                            imageUri
                    );

                    if (bitmap != null) {
                        String path = AppUtils.bitmapToBase64(bitmap);
                        LrUpdateDialog dialog = d.lrDialog;
                        dialog.photoView.setImageBitmap(bitmap);
                        dialog.photoPath = path;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
