/*
 * Shows a business summary for a chosen type and date range in an expandable list grouped by key.
 * The cards and text views open pickers through ClickHandler, and applySelectedType turns the
 * chosen type into startDate and endDate before calling fetchSummaryList. The list's children open
 * details through ChildClickListener, which reads groupKeys and groupedItems and writes
 * selectedItem. loadPendingSummary finds the first row whose balance is not updated and requests
 * that row's type for the same range. loading is set by fetchSummaryList and cleared once no such
 * row remains.
 */
package app.ui2;

import app.data.PaymentModeState;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.employee.tracker.HomeActivity;
import com.employee.tracker.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import app.api.ApiClient;
import app.request.RequestParams;
import app.data.DataLoadTask;
import app.dealer.ui.MultiModeExpandableAdapter;
import app.net.ApiRequest;
import app.text.UrlBuilder;
import app.util.AppUtils;
import app.util.RippleDialog;
import app.util.StringUtils;

public class SummaryFragment extends Fragment {
    public View rootView;
    public TextView typeView;
    public TextView dateView;
    public CardView typeCard;
    public CardView dateCard;
    public CardView rangeCard;

    public ExpandableListView expandableList;
    public MultiModeExpandableAdapter adapter;
    public RippleDialog dataHelper;

    public ArrayList items = new ArrayList();
    public ArrayList options = new ArrayList();

    /**
     * Chosen summary type. When not empty it must hold an Integer under ID and a Text label, read
     * both here and by ChildClickListener.
     */
    public HashMap selectedType = new HashMap();
    /**
     * Group keys in display order; each key maps in groupedItems to the list of row maps for that
     * group.
     */
    public ArrayList groupKeys = new ArrayList();
    public HashMap groupedItems = new HashMap();

    public ArrayList reportItems = new ArrayList();
    public ArrayList summaryItems = new ArrayList();
    public ArrayList detailItems = new ArrayList();
    public ArrayList extraItems = new ArrayList();
    public ArrayList balanceItems = new ArrayList();

    public ArrayList pendingItems = new ArrayList();
    public HashMap selectedItem = new HashMap();

    /**
     * Range sent as FromDate and ToDate; both start as the current moment until applySelectedType
     * replaces them.
     */
    public Date startDate = new Date();
    public Date endDate = new Date();

    /**
     * Set by loadPendingSummary to the group list holding the first row whose IsUpdateBalance is
     * not "1", along with that row's Tp, group key and index; an empty list means no such row was
     * found.
     */
    public ArrayList firstPendingList = new ArrayList();
    public int pendingType = 0;
    public String pendingGroup = "";
    public int pendingIndex = 0;

    /**
     * Set true by fetchSummaryList and false by loadPendingSummary once no pending row is left.
     */
    public boolean loading = false;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.activity_nav_summery, container, false);
        this.typeView = (TextView)this.rootView.findViewById(R.id.txt_fragSummary_Type);
        this.dateView = (TextView)this.rootView.findViewById(R.id.txt_fragSummary_Date);
        this.expandableList = (ExpandableListView)this.rootView.findViewById(R.id.expandableList);
        this.typeCard = (CardView)this.rootView.findViewById(R.id.card_fragSummary_Type);
        this.dateCard = (CardView)this.rootView.findViewById(R.id.card_fragSummary_Date);
        this.rangeCard = (CardView)this.rootView.findViewById(R.id.card_fragSummary_Range_Picker);
        LayoutInflater layoutInflater = (LayoutInflater) this.getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.dataHelper = new RippleDialog(this.getActivity());
        // Kinds 0 to 4 tell the shared ClickHandler which of the five views was tapped.
        this.typeView.setOnClickListener(new ClickHandler(this, 0));
        this.dateView.setOnClickListener(new ClickHandler(this, 1));
        this.expandableList.setOnGroupClickListener(new NavGroupClickListener(0));
        this.expandableList.setOnChildClickListener(new ChildClickListener(this, 0));
        this.typeCard.setOnClickListener(new ClickHandler(this, 2));
        this.dateCard.setOnClickListener(new ClickHandler(this, 3));
        this.rangeCard.setOnClickListener(new ClickHandler(this, 4));
        return this.rootView;
    }

    /**
     * Requests the summary for the first pending row, but only while the host HomeActivity is
     * visible and in its loading-tab state. Any failure in these checks, such as a host of another
     * type, ends the call with nothing sent.
     */
    public final void loadPendingSummary() {
        try {
            if(this.getActivity() == null) {
                return;
            }
            if(!((HomeActivity)this.getActivity()).isVisible) {
                return;
            }
            if(!((HomeActivity)this.getActivity()).isLoadingTab) {
                return;
            }
        }
        catch(Exception e) {
            return;
        }

        // Reset so that a pass finding no pending row leaves firstPendingList empty, and loading
        // is cleared below.
        this.pendingType = 0;
        this.pendingGroup = "";
        this.pendingIndex = 0;
        this.firstPendingList = new ArrayList();
        // Finds the first entry whose balance has not been updated yet
        for(int groupIndex = 0; groupIndex < this.groupKeys.size(); ++groupIndex) {
            String group = StringUtils.clean((String)this.groupKeys.get(groupIndex));
            // Keys are cleaned before lookup, so groupedItems must hold a list under each cleaned
            // key, or size() below throws.
            ArrayList items = (ArrayList)this.groupedItems.get(group);
            for(int i = 0; i < items.size(); ++i) {
                Object obj = items.get(i);
                if(!StringUtils.asString(((HashMap)obj).get("IsUpdateBalance")).equals("1")) {
                    // Tp must be stored as an Integer for this cast.
                    this.pendingType = ((Integer)(((HashMap)obj).get("Tp"))).intValue();
                    this.pendingGroup = group;
                    this.pendingIndex = i;
                    this.firstPendingList = items;
                    // This break leaves only the inner loop; the size check after it stops the
                    // outer loop, so at most one row is chosen. With groups A=[updated, pending]
                    // and B=[pending], A at index 1 is picked.
                    break;
                }
            }
            if(this.firstPendingList.size() > 0) {
                break;
            }
        }

        if(this.firstPendingList.size() > 0) {
            // The map carries the stored employee ID and name. The JSON body names the pending
            // row's Tp, the selected type ID and the current range in API date format.
            HashMap map = RequestParams.newMap("AuthKey", "");
            map.put("EMPLOYEEID", ((Integer) AppUtils.getPreference(this.getActivity(), "EmployeeID")).intValue());
            map.put("EmpName", AppUtils.getStringPreference(this.getActivity(), "EmpName"));
            HashMap header = new HashMap();
            header.put("Tp", this.pendingType);
            header.put("Type", ((Integer) this.selectedType.get("ID")).intValue());
            header.put("FromDate", AppUtils.formatApiDate(this.startDate));
            header.put("ToDate", AppUtils.formatApiDate(this.endDate));

            // The response is handled by MenuCallback for this fragment.
            new ApiRequest(this.getActivity(), "WSRest/KCaller.svc/GetBusinessSummaryByType", map, AppUtils.toJson(header), new MenuCallback(this)).send();
        }
        else {
            this.loading = false;
        }
    }

    /**
     * Starts two independent loads bound to this fragment: PaymentModeState reporting to
     * GroupedListCallback kind 1, and the menu reporting to MenuCallback.
     */
    public final void refreshData() {
        new PaymentModeState(new ApiClient(6, this.getActivity(), new GroupedListCallback(this, 1)), 20).execute();
        new ApiClient(6, this.getActivity(), new MenuCallback(this)).loadMenu();
    }

    public final void fetchSummaryList() {
        // loading is marked before the grouped list request is started, and that request reports
        // to GroupedListCallback kind 0.
        this.loading = true;
        new DataLoadTask(new ApiClient(6, this.getActivity(), new GroupedListCallback(this, 0)), 2).execute();
    }

    /**
     * Sets the labels and date range from selectedType and then calls fetchSummaryList. With no
     * type chosen it only resets the labels to Type and Date and fetches nothing. An ID other than
     * 1 to 4 changes only the type label before fetching.
     */
    public final void applySelectedType() {
        LinearLayout.LayoutParams params;
        if(this.selectedType.size() <= 0) {
            this.typeView.setText("Type");
            this.dateView.setText("Date");
            return;
        }

        RequestParams.setText(this.selectedType, "Text", this.typeView);
        // ID 4 uses today as both ends of the range.
        if(((Integer) this.selectedType.get("ID")).intValue() == 4) {
            String today = AppUtils.formatDisplayDate(new Date());
            this.dateView.setText(today);
            this.startDate = AppUtils.parseDate(today);
            this.endDate = AppUtils.parseDate(today);
            // -1 is MATCH_PARENT for width and height, with weight 1; ID 3 below uses weight 2.
            params = new LinearLayout.LayoutParams(-1, -1, 1f);
            this.typeView.setLayoutParams(params);
        }
        else if(((Integer) this.selectedType.get("ID")).intValue() == 1) {
            // ID 1 spans the current month. Calendar fields 1, 2 and 5 are YEAR, MONTH and
            // DAY_OF_MONTH, so getActualMaximum gives the month's last day, for example 30 in June
            // and 28 or 29 in February.
            SimpleDateFormat monthFormat = new SimpleDateFormat("MM", Locale.US);
            int currentMonth = StringUtils.toInt(monthFormat.format(new Date()));
            int currentYear = StringUtils.toInt(AppUtils.getYear());
            String monthAndYear = AppUtils.getMonthYear();
            String fromDate = UrlBuilder.join("01-", monthAndYear);
            Calendar cal = Calendar.getInstance();
            cal.set(1, currentYear);
            // Calendar months are zero-based, hence the minus one.
            cal.set(2, currentMonth - 1);
            String toDate = "" + cal.getActualMaximum(5) + "-" + AppUtils.formatMonthYear(monthAndYear);
            this.dateView.setText(AppUtils.getMonthYear());
            this.startDate = AppUtils.parseDate(fromDate);
            this.endDate = AppUtils.parseDate(toDate);
            params = new LinearLayout.LayoutParams(-1, -1, 1f);
            this.typeView.setLayoutParams(params);
        }
        else if(((Integer) this.selectedType.get("ID")).intValue() == 2) {
            // Financial year: April of its start year to March of the next
            int startYear = Integer.parseInt(AppUtils.getYear());
            // From January to March the financial year began in April of the previous calendar year.
            if(Calendar.getInstance().get(Calendar.MONTH) < Calendar.APRIL) {
                startYear -= 1;
            }
            // In February of year Y, startYear becomes Y-1, giving 01-Apr-(Y-1) to 31-Mar-Y and
            // the label "Y-1 - Y".
            int nextYear = startYear + 1;
            String fromDate = "01-Apr-" + startYear;
            String toDate = "31-Mar-" + nextYear;
            this.dateView.setText(startYear + " - " + nextYear);
            this.startDate = AppUtils.parseDate(fromDate);
            this.endDate = AppUtils.parseDate(toDate);
            params = new LinearLayout.LayoutParams(-1, -1, 1f);
            this.typeView.setLayoutParams(params);
        }
        else if(((Integer) this.selectedType.get("ID")).intValue() == 3) {
            // ID 3 spans from the first of the current month to today.
            String monthYear = AppUtils.getMonthYear();
            String fromDate = "01-" + monthYear;
            String toDate = AppUtils.formatDisplayDate(new Date());
            this.dateView.setText(fromDate + " To " + toDate);
            this.startDate = AppUtils.parseDate(fromDate);
            this.endDate = AppUtils.parseDate(toDate);
            // Weight 2 here versus weight 1 for the other types.
            params = new LinearLayout.LayoutParams(-1, -1, 2f);
            this.typeView.setLayoutParams(params);
        }

        this.fetchSummaryList();
    }

}
