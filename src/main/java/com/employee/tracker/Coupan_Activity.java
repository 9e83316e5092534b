/*
 * Runs the coupon screen with two tabs and a date and employee filter, and sends the coupon query
 * to the InvokeSelMulti service. onCreate binds the views, applies an optional Title extra to the
 * title and both tab labels, wires the click and page listeners, then calls updateDateRangeLabel
 * and updateTabs. updateTabs applies the current showDownline value to the tab colors and visible
 * list, may start a hierarchy fetch, and calls fetchCoupons, whose reply goes to
 * ActivityCallback2. fetchCoupons reads showDownline, selectedEmployee, isDownline, fromDate and
 * toDate at send time, so these must be set before it is called. requestLoad guards UiTask starts
 * with the loading and reloadPending flags.
 */
package com.employee.tracker;

import app.net.ApiRequest;

import app.request.RequestParams;

import app.listener.ExpandToggleListener;
import app.listener.ActionClickListener;
import app.listener.FormUtils;

import app.order.ui.PageChangeListener;
import app.order.ui.UiTask;

import app.ui2.DispatchListener;
import app.ui2.CouponClickListener;
import app.ui2.CardPagerAdapter;
import app.ui2.ActionCallback;
import app.ui2.ActivityCallback2;

import app.util.StringUtils;
import app.util.AppUtils;
import app.util.RippleDialog;

import app.data.ActivityTracker;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.employee.utils.ExpandableHeightListView;
import com.employee.utils.MyViewPagerSize;

import base.BaseActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import app.api.ApiClient;

/**
 * Coupon screen with two tabs. When showDownline is false, the my-coupons tab is highlighted, the
 * scroll view is shown and the GETCOUPAN_FOR_ASSIGN call is used. When it is true, the assign tab,
 * couponListView and GETCOUPAN_FOR_EMPLOYEE are used.
 */
public class Coupan_Activity extends BaseActivity {
    public RippleDialog progressDialog;
    public HashMap filterParams = new HashMap();
    public ListView assignedListView;
    public TextView assignTitleView;

    /**
     * Both stay null until a filter sets them; a range is only shown when both are set.
     */
    public Date fromDate=null, toDate=null;
    public ArrayList<HashMap<String, Object>> coupons = new ArrayList<>();
    public ArrayList assignedCoupons = new ArrayList();
    public HashMap couponData = new HashMap();
    public  ArrayList employees = new ArrayList();
    public ArrayList<HashMap<String, Object>> selectedCoupons = new ArrayList<>();
   /**
    * Empty means no employee is chosen; a non-empty map must hold EmployeeID and is read for
    * EmployeeName in the label.
    */
   public HashMap selectedEmployee = new HashMap();
   public RippleDialog dataHelper;
   public CardPagerAdapter couponAdapter;
   public ArrayList items= new ArrayList();

    public ImageView filterIcon;
    public String title = "";
    public ExpandableHeightListView expandableCouponList;
    public TextView employeeNameView;
    public TextView myCouponsTab;
   public TextView assignTab;
   public TextView countView;
    public MyViewPagerSize couponPager;
    public View overlayView;
    public ProgressBar progressBar;
    public ListView couponListView;
    public CardView filterCard;
    public ScrollView myCouponsScroll;
    public TextView assignLabel;
    public String searchText = "";
    /**
     * refreshOnStart makes the next onStart fetch once; isDownline is sent as ISDOWNLINE only when
     * no employee is selected.
     */
    public boolean showDownline=false, refreshOnStart=false, isDownline=false, loading=false, reloadPending=false;
    public String lastStatus = "", lastFilter = "";
    public float pageScale = 0;

    /**
     * Builds one request for the current tab: mName selects the service method, map holds its
     * parameters and mapHead the headers. On the my-coupons tab the state and employee come from
     * stored preferences; on the assign tab a selected employee's ID is sent with ISDOWNLINE
     * false, and with no selection the stored EmployeeID is sent with the current isDownline.
     */
    public final void fetchCoupons() {
        String mName="";
        HashMap map = RequestParams.createParams(dataHelper);
        HashMap mapHead = new HashMap();
        if (!showDownline){
            mName ="GETCOUPAN_FOR_ASSIGN";
            int id = (int) AppUtils.getPrefValue(getApplicationContext(), "FStateID");
            map.put("FStateID", id);
            int id1 = (int) AppUtils.getPrefValue(getApplicationContext(), "EmployeeID");
            map.put("FEmployeeID", id1);
        }else {
            mName="GETCOUPAN_FOR_EMPLOYEE";
            if (selectedEmployee.size()>0){
                // The raw map returns Object, so the int cast unboxes an Integer: a missing
                // EmployeeID throws NullPointerException and a value of another type throws
                // ClassCastException.
                map.put("EMPLOYEEID", (int) selectedEmployee.get("EmployeeID"));
                map.put("ISDOWNLINE", false);
            }else {
                int id1 = (int) AppUtils.getPrefValue(getApplicationContext(), "EmployeeID");
                map.put("EMPLOYEEID", id1);
                map.put("ISDOWNLINE", isDownline);
            }
        }
        // Both dates are sent whichever tab is active, and they may be null here.
        map.put("FROMDATE", AppUtils.formatServerDate(fromDate));
        map.put("TODATE", AppUtils.formatServerDate(toDate));
        // The header map, the parameter map and the text s1 built from them all go to
        // buildRequest, and the same mapHead is then sent as the request headers.
        String s1 = FormUtils.logMapAppend(map, FormUtils.putAndNewBuilder(mapHead, "AuthKey", "", "="), "Para", "=").toString();
        String data = RequestParams.buildRequest("Header", mName, s1, mapHead, map);
        new ApiRequest(getApplicationContext(), "WSRest/KCaller.svc/InvokeSelMulti", mapHead, data, new ActivityCallback2(this, 21)).send();
    }

    /**
     * Builds the text for employeeNameView from the date range and the selected employee. With
     * both dates and an employee, the label is the range, the "  |  " separator and the employee's
     * EmployeeName entry; with an employee but no full range it is just the name; with neither it
     * is empty and the view becomes GONE.
     */
    public final void updateDateRangeLabel() {
        String label;
        if (fromDate == null || toDate == null) {
            label = "";
        } else {
            label = AppUtils.formatDisplayDate(fromDate) + " To " + AppUtils.formatDisplayDate(toDate);
        }
        if (selectedEmployee.size() > 0) {
            if (!label.equals("")) {
                label = RequestParams.appendValue(
                        "EmployeeName",
                        FormUtils.concat(label, "  |  "),
                        selectedEmployee);
            } else {
                label = StringUtils.asString(selectedEmployee.get("EmployeeName"));
            }
        }
        if (!label.equals("")) {
            employeeNameView.setVisibility(View.VISIBLE);
            employeeNameView.setText(label);
        } else {
            employeeNameView.setVisibility(View.GONE);
        }
    }

    /**
     * Starts a UiTask only when loading is false; a call made while it is true just sets
     * reloadPending. Nothing in this class sets loading back to false.
     */
    public final void requestLoad() {
        if (!loading) {
            loading = true;
            reloadPending = false;
            new UiTask(this, 5).execute();
        } else {
            reloadPending = true;
        }
    }

    /**
     * The active tab gets the tab_toggle_closemenu_color background with white text and the other
     * tab the reverse; the assign tab shows couponListView and the my-coupons tab shows
     * myCouponsScroll.
     */
    public final void updateTabs() {
        if (showDownline) {
            assignTab.setBackgroundColor(AppUtils.getColorCompat(getApplicationContext(), R.color.tab_toggle_closemenu_color));
            assignTab.setTextColor(AppUtils.getColorCompat(getApplicationContext(), R.color.white));
            myCouponsTab.setBackgroundColor(AppUtils.getColorCompat(getApplicationContext(), R.color.white));
            myCouponsTab.setTextColor(AppUtils.getColorCompat(getApplicationContext(), R.color.tab_toggle_closemenu_color));
            couponListView.setVisibility(View.VISIBLE);
            myCouponsScroll.setVisibility(View.GONE);
        } else {
            myCouponsTab.setBackgroundColor(AppUtils.getColorCompat(getApplicationContext(), R.color.tab_toggle_closemenu_color));
            myCouponsTab.setTextColor(AppUtils.getColorCompat(getApplicationContext(), R.color.white));
            assignTab.setBackgroundColor(AppUtils.getColorCompat(getApplicationContext(), R.color.white));
            assignTab.setTextColor(AppUtils.getColorCompat(getApplicationContext(), R.color.tab_toggle_closemenu_color));
            couponListView.setVisibility(View.GONE);
            myCouponsScroll.setVisibility(View.VISIBLE);
        }

        ImageView mTogle = findViewById(R.id.image_toogle);
        LinearLayout linearOne = findViewById(R.id.linearOne);
        LinearLayout linearTwo = findViewById(R.id.linearTwo);
        // Read as a string preference; "1" or "true" in any letter case counts as hierarchical.
        String t = AppUtils.getPrefString(getApplicationContext(), "IsHirarchi");

        // The hierarchy filter is only offered for hierarchical accounts on the assign tab
        if ((t.equals("1") || t.toLowerCase(Locale.ROOT).equals("true")) && showDownline) {
            // linearOne starts hidden in both branches; in this branch ExpandToggleListener
            // receives linearOne and the toggle image so it can change them later.
            linearOne.setVisibility(View.GONE);
            linearTwo.setVisibility(View.VISIBLE);
            mTogle.setOnClickListener(new ExpandToggleListener(this, linearOne, mTogle, 5));
            linearOne.setOnClickListener(new CouponClickListener(this, 4));

            ApiClient apiClient = new ApiClient(6, getApplicationContext(), new ActionCallback(this, 8));
            apiClient.fetchHierarchy();
        } else {
            linearOne.setVisibility(View.GONE);
            linearTwo.setVisibility(View.GONE);
        }


        // Sent on every updateTabs call, after the tab state above is applied, so the request
        // matches the current showDownline.
        fetchCoupons();

        new ApiClient(6, this, new DispatchListener(this, 18)).fetch();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.coupan_activity);

        ActivityTracker.register(this);

        TextView titleView = findViewById(R.id.titleview);
        titleView.setText(getResources().getString(R.string.coupan_issues));

        filterIcon = findViewById(R.id.filter_icon);
        expandableCouponList = findViewById(R.id.coupan_list);
        employeeNameView = findViewById(R.id.txtselectemployee);
        myCouponsTab = findViewById(R.id.tabMyTab);
        assignTab = findViewById(R.id.tabAsign);
        couponPager = findViewById(R.id.myViewpagerCoupan);
        progressBar = findViewById(R.id.progressbar);
        countView = findViewById(R.id.total_count_view);
        overlayView = findViewById(R.id.overlay_view);
        couponListView = findViewById(R.id.list_view);
        // assignedListView is the same view object as couponListView, not a second list.
        assignedListView = couponListView;
        myCouponsScroll = findViewById(R.id.scrollviewmycoupan);
        filterCard = findViewById(R.id.filter_card);
        assignLabel = findViewById(R.id.txt_assign_to);
        // assignTitleView likewise refers to the same view as assignLabel.
        assignTitleView = assignLabel;

        filterCard.setVisibility(View.GONE);
        // With clipToPadding off and a 20-pixel page margin, the pager can draw neighbouring pages
        // inside its padding, spaced 20 pixels apart.
        couponPager.setClipToPadding(false);
        couponPager.setPageMargin(20);
        expandableCouponList.setExpanded(true);

        // Without a Title extra, title stays empty and the tabs keep their layout text.
        if (getIntent() != null && getIntent().hasExtra("Title")) {
            title = getIntent().getStringExtra("Title");
            titleView.setText(title);
            myCouponsTab.setText(title);
            // Example: a Title extra of "Coupon" labels the second tab "Assign Coupon".
            assignTab.setText("Assign "+title);
        }

        dataHelper = new RippleDialog(this);
        // progressDialog and dataHelper refer to the same RippleDialog, so anything done through
        // one is seen through the other.
        progressDialog = dataHelper;

        filterIcon.setOnClickListener(new CouponClickListener(this, 0));

        myCouponsTab.setOnClickListener(new CouponClickListener(this, 1));
        overlayView.setOnClickListener(new ActionClickListener(3));

        assignTab.setOnClickListener(new CouponClickListener(this, 2));

        filterCard.setOnClickListener(new CouponClickListener(this, 3));

        couponPager.addOnPageChangeListener(new PageChangeListener(this, 2));
        // Called last, once every view is bound and listeners are attached, because updateTabs
        // immediately sends the first coupon request.
        updateDateRangeLabel();
        updateTabs();
    }

    @Override
    public final void onStart() {
        super.onStart();

        // The flag is cleared before fetching so one request produces one fetch, not one on every
        // later start.
        if (refreshOnStart) {
            refreshOnStart = false;
            fetchCoupons();
        }
    }

    /** Reloads the coupons (after an assignment or the filter toggle). */
    public final void refresh() {
        requestLoad();
    }

    /**
     * Unlike refresh and loadCoupons, this refreshes the label and sends the request directly,
     * without the loading and reloadPending gate.
     */
    public final void loadList() {
        updateDateRangeLabel();
        fetchCoupons();
    }

    /**
     * Goes through the same requestLoad gate as refresh.
     */
    public final void loadCoupons() {
        requestLoad();
    }
}
