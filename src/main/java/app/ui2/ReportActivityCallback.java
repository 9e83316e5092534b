/*
 * Serves the day-end screen in two ways. As a list callback it builds the day-summary report URL
 * from the first row's WebsiteURL. As an activity-result callback it loads a captured photo file,
 * watermarks it, shows it and stores it encoded. Both paths write into fields of Day_End_Activity.
 */
package app.ui2;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResult;

import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;

import app.data.ListCallback;
import app.util.AppUtils;
import app.util.StringUtils;

import com.employee.tracker.Day_End_Activity;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public final class ReportActivityCallback implements ListCallback, ActivityResultCallback {
    public final Day_End_Activity activity;
    public ReportActivityCallback(Day_End_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult2(ArrayList result) {
        // An empty result leaves currentStatus unchanged.
        if (result.size() > 0) {
            HashMap<String, Object> first = (HashMap<String, Object>) result.get(0);
            String websiteUrl = StringUtils.toStringSafe(first.get("WebsiteURL"));
            activity.currentStatus = websiteUrl;
            // Logged before the path is appended, so the log shows only the base URL.
            Log.e("sReportURL", "=" + activity.currentStatus);
            Day_End_Activity act = activity;
            String empId = AppUtils.getStoredString(act.getApplicationContext(), "EmployeeID");
            String currentDate = AppUtils.formatDate(new Date());
            // For employee id 7 this gives the base URL plus
            // "/Arpt/FrmEmpDaySummary.aspx?empid=7&sdt=" and today's date as formatted by
            // AppUtils.formatDate.
            act.currentStatus = act.currentStatus + "/Arpt/FrmEmpDaySummary.aspx?empid=" + empId + "&sdt=" + currentDate;
        }
    }

    @Override
    public void onActivityResult(Object result) {
        ActivityResult structured = (ActivityResult) result;
        Day_End_Activity act = activity;
        // -1 is Activity.RESULT_OK; any other result code, or a result with no data, is ignored.
        if (structured.getResultCode() != -1 || structured.getData() == null) return;
        try {
            Intent data = structured.getData();
            // Only the path in the "FILE" extra is used; a missing extra, a missing file or a
            // bitmap that fails to load leaves the view and dayStartPhoto as they were.
            if (data.hasExtra("FILE")) {
                File imgFile = new File(data.getStringExtra("FILE"));
                if (imgFile.exists()) {
                    Bitmap bInside = AppUtils.loadBitmap(imgFile.getAbsolutePath());
                    if (bInside != null) {
                        // The watermark is applied before both display and encoding, so the stored
                        // photo also carries the "Day End" label.
                        bInside = AppUtils.addWatermark(act.getApplicationContext(), bInside, "Day End");
                        act.photoView.setImageBitmap(bInside);
                        act.dayStartPhoto = AppUtils.encodeBitmap(bInside);
                    }
                }
            }
        } catch (Exception ee) {
            // Any failure while loading is only logged, and the earlier photo stays in place.
            ee.printStackTrace();
        }
    }

}
