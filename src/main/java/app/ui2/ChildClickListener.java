/*
 * Handles child taps in two expandable lists, with kind choosing which one. Kind 0 serves
 * SummaryFragment and opens the business summary detail screen for the tapped row. Any other kind
 * serves Report_Activity and either opens the report view or first runs an authenticated page
 * load. In both cases the group position picks a group key and the child position indexes that
 * group's list.
 */
package app.ui2;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;

import com.employee.tracker.BusinessSummery_Details_Activity;
import com.employee.tracker.Report_Activity;
import com.employee.tracker.Report_View_Activity;

import java.util.ArrayList;
import java.util.HashMap;

import app.api.ApiClient;
import app.data.DataLoadTask2;
import app.net.ApiRequest;
import app.util.AppUtils;
import app.util.StringUtils;

/**
 * kind fixes the type host must have: SummaryFragment for 0 and Report_Activity otherwise, or the
 * cast in onChildClick throws ClassCastException.
 */
public final class ChildClickListener implements ExpandableListView.OnChildClickListener {
    public final int kind;
    public final Object host;

    public ChildClickListener(Object host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    public final boolean onChildClick(ExpandableListView parent, View v, int position, int pos, long id) {
        switch (kind) {
            case 0:
                SummaryFragment fragment = (SummaryFragment)host;
                // position is the group index and pos the child index, so the row is
                // groupedItems[groupKeys[position]][pos].
                Object key = ((ArrayList) fragment.groupedItems.get(fragment.groupKeys.get(position))).get(pos);
                fragment.selectedItem = (HashMap) key;
                Intent intent = new Intent(fragment.getActivity(), BusinessSummery_Details_Activity.class);
                intent.putExtra("STARTDATE", AppUtils.formatApiDate(fragment.startDate));
                intent.putExtra("ENDDATE", AppUtils.formatApiDate(fragment.endDate));
                // selectedType must hold an Integer under ID, so tapping before a type is chosen
                // throws here.
                intent.putExtra("TYPE", ((Integer) fragment.selectedType.get("ID")).intValue());
                intent.putExtra("TYPENAME", StringUtils.asString(fragment.selectedType.get("Text")));
                // Concatenating with "" lets Tp arrive as any type before it is converted to int.
                intent.putExtra("TP", StringUtils.toInt("" + fragment.selectedItem.get("Tp")));
                intent.putExtra("TITLE", StringUtils.asString(fragment.selectedItem.get("Title")));
                fragment.startActivity(intent);
                return true;
            default:
                Report_Activity activity = (Report_Activity)host;
                // The row is stored in a static field that Report_View_Activity reads, so it is
                // set before either launch below.
                Report_View_Activity.reportParams = (HashMap) ((ArrayList) activity.childMap.get(((HashMap) activity.children.get(position)).get(activity.titleKey))).get(pos);
                Log.e("ReportMap", "=" + Report_View_Activity.reportParams);
                // Auth pages run a request built from the row's PageURL and MenuTitle instead of
                // opening Report_View_Activity directly.
                if(StringUtils.isTrue(Report_View_Activity.reportParams.get("IsAuthPage"))) {
                    String title = StringUtils.asString(Report_View_Activity.reportParams.get("MenuTitle"));
                    String url = StringUtils.asString(Report_View_Activity.reportParams.get("PageURL"));
                    activity.requestHelper.reset();

                    new DataLoadTask2(new ApiRequest(activity, "",
                            new HashMap(), new ApiClient(activity, url, title, 10)), activity.getApplicationContext()).execute();
                    return false;
                }
                activity.startActivity(new Intent(activity, Report_View_Activity.class));
                return false;
        }
    }
}
