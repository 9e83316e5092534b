/*
 * Handles a choice from a popup menu on an attendance list row. It dismisses the popup, maps the
 * clicked position to a label through the LabelIconPair list, and compares that label with
 * resource strings to choose an action. The actions show an image viewer dialog with the row's
 * title or message, open a tracking or day summary report page in WebView_Activity, or open
 * Timeline_Activity with every row field as an extra. Report URLs combine the activity's
 * selectedFilter, the row's EmployeeID and a formatted DayStartOn.
 */
package app.ui2;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListPopupWindow;

import app.analytics.MainMenuPresenter;
import app.data.LabelIconPair;
import app.menu.VisitMenuPanel;
import app.order.ui.ActionMatcher;
import app.util.AppUtils;
import app.util.StringUtils;

import com.employee.tracker.Attandence_Activity;
import com.employee.tracker.Timeline_Activity;
import com.employee.tracker.WebView_Activity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class QuotationPresenter implements
        AdapterView.OnItemClickListener {

    public final String dialogMessage;
    public final String dialogTitle;
    /**
     * Field map of the attendance row: EmployeeID and DayStartOn feed the report URLs, and every
     * entry becomes a timeline extra.
     */
    public final HashMap params;
    public final ListPopupWindow popup;
    public final AttendanceExpenseAdapter host;
    /**
     * Label and icon pairs in popup order; onItemClick indexes this list by the clicked position.
     */
    public final List items;

    public QuotationPresenter(AttendanceExpenseAdapter host, ListPopupWindow popupWindow, ArrayList<?> labelsIcons, String dTitle, String dMsg, HashMap mapData) {
        this.host = host;
        this.popup = popupWindow;
        this.items = labelsIcons;
        this.dialogTitle = dTitle;
        this.dialogMessage = dMsg;
        this.params = mapData;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int pos, long l) {
        // The popup is dismissed first, so it closes whichever action, if any, matches.
        popup.dismiss();
        // Expects the adapter's host to be an Attandence_Activity; the cast throws for any other
        // host.
        Attandence_Activity activity = (Attandence_Activity) host.host;
        // Matching is by displayed text rather than position, so the first branch whose string
        // equals the label runs, and a label matching none does nothing.
        String selectedLabel = activity.getResources().getString(((LabelIconPair) items.get(pos)).textResId);

        // Check which action was selected from popup menu
        if (selectedLabel.equals(activity.getResources().getString(2131887202))) {
            MainMenuPresenter presenter = new MainMenuPresenter(10);
            String title = this.dialogTitle;
            new ImageViewerDialog(activity, title, presenter).show();
            return;
        }
        if (selectedLabel.equals(activity.getResources().getString(2131886603))) {
            VisitMenuPanel menuPanel = new VisitMenuPanel(10);
            String dMsg = this.dialogMessage;
            new ImageViewerDialog(activity, dMsg, menuPanel).show();
            return;
        }
        if (selectedLabel.equals(activity.getResources().getString(2131887321))) {
            String dateStr = StringUtils.toStringSafe(this.params.get("DayStartOn"));

            // Only a value containing both a T and a colon, i.e. a date with a time part, is
            // reformatted; a plain date passes through unchanged.
            if (dateStr.contains("T") && dateStr.contains(":")) {
                dateStr = AppUtils.formatDateTime(dateStr);
            }

            String employeeId = StringUtils.toStringSafe(this.params.get("EmployeeID"));
            Log.e("Map", "=" + this.params.toString());

            StringBuilder builder = new StringBuilder();
            // dateStr is appended after the pieces handed to appendQuery, so the date value ends
            // the tracking URL.
            ActionMatcher.appendQuery(builder, activity.selectedFilter, "/Arpt/FrmEmployeeTrackLiveApp.aspx?eid=", employeeId, "&date=");
            String trackingUrl = builder.append(dateStr).toString();
            Log.e("sReportURL2", "=" + trackingUrl);

            Intent webIntent = new Intent(activity, WebView_Activity.class);
            webIntent.putExtra("PAGEURL", trackingUrl);
            webIntent.putExtra("TITLE", "Tracking");
            activity.startActivity(webIntent);
            return;
        }
        if (selectedLabel.equals(activity.getResources().getString(2131887287))) {
            Intent timelineIntent = new Intent(activity, Timeline_Activity.class);

            // Pass all attendance data to timeline activity
            for (Object key : this.params.keySet()) {
                timelineIntent.putExtra((String) key, StringUtils.toStringSafe(this.params.get(key)));
            }
            activity.startActivity(timelineIntent);
            return;
        }
        if (selectedLabel.equals(activity.getResources().getString(2131886534))) {
            // Uses the same date handling as the tracking branch, but this report takes the
            // employee id as empid and the date as sdt.
            String employeeId = StringUtils.toStringSafe(this.params.get("EmployeeID"));
            String dateStr = StringUtils.toStringSafe(this.params.get("DayStartOn"));

            if (dateStr.contains("T") && dateStr.contains(":")) {
                dateStr = AppUtils.formatDateTime(dateStr);
            }

            StringBuilder builder = new StringBuilder();
            ActionMatcher.appendQuery(builder, activity.selectedFilter, "/Arpt/FrmEmpDaySummary.aspx?empid=", employeeId, "&sdt=");
            String summaryUrl = builder.append(dateStr).toString();

            Intent webIntent = new Intent(activity, WebView_Activity.class);
            webIntent.putExtra("PAGEURL", summaryUrl);
            webIntent.putExtra("TITLE", "Day Summery");
            activity.startActivity(webIntent);
        }
    }
}
