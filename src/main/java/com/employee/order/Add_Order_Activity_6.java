/*
 * Runs an order screen with a two-page pager, started either to edit an existing order or to take
 * an order for one dealer. The intent extras ID, NAME, OID and ISEDIT fill dealerId, dealerName,
 * orderId and isEdit before onCreate picks one of three starts: fetch the order, fetch the
 * dealer's check-in details, or ask the user to pick a dealer when none came in. Replies go to
 * AddOrderCallback, ActionHandler or SalesCallbackHandler, each built on this activity, so they
 * read and fill its public fields. Back handling and panel visibility both follow the pager's
 * current page.
 */
package com.employee.order;

import com.employee.tracker.R;

import app.dialog.ActionDialog;
import app.dialog.EmployeeSelectDialog;
import app.listener.FormUtils;
import app.listener2.SalesCallbackHandler;
import app.net.ApiRequest;
import app.order.ui.AddOrderCallback;
import app.order.ui.ActionHandler;
import app.order.ui.OrderButtonClickListener;
import app.order.ui.OrderPagerAdapter;
import app.order.ui.OrderProductFragment;
import app.order.ui.PageChangeListener;
import app.data.ActivityTracker;
import app.request.RequestParams;
import app.util.AppUtils;
import app.util.RippleDialog;
import app.util.StringUtils;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.contract.ActivityResultContracts;

import com.employee.utils.ViewPagerSwipeLock;

import androidx.activity.result.ActivityResultLauncher;

import base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;

public class Add_Order_Activity_6 extends BaseActivity {
    public HashMap productFilter = new HashMap();
    public ViewPagerSwipeLock viewPager;
    public RelativeLayout detailsTab, checkoutTab;
    public View headerPanel;
    public View footerPanel;

    public TextView dealerNameView, dealerCodeView;
    public ArrayList itemList = new ArrayList();
    public HashMap itemMap = new HashMap();
    public ArrayList fragmentList = new ArrayList();
    public RippleDialog sessionHelper;

    /**
     * A dealerId of 0 or below counts as no dealer. When not editing, onCreate then opens the
     * selection dialog instead of loading details.
     */
    public int dealerId = 0, pageIndex = 0;
    public int orderId = 0;
    /**
     * When true, onCreate fetches order orderId and skips both dealer paths.
     */
    public boolean isEdit = false;
    public String dealerName = "";
    public HashMap paramMap = new HashMap();
    public HashMap resultMap = new HashMap();
    public HashMap extraMap = new HashMap();
    public OrderPagerAdapter pagerAdapter;
    public ArrayList selectedItems = new ArrayList();
    public boolean isFirstLoad = true;
    /**
     * Created with the activity object, before onCreate runs. Its results are handled by an
     * ActionHandler built on this activity.
     */
    public final ActivityResultLauncher permissionLauncher = registerForResult(new ActivityResultContracts.StartActivityForResult(), new ActionHandler(this));

    /**
     * Requires dealerId to be set before the call. The reply goes to ActionHandler, the
     * same callback type used by permissionLauncher.
     */
    public final void loadDealerDetails() {
        // This method builds API request and sends it.
        HashMap apiParams = RequestParams.createParamsWith(sessionHelper, "AuthKey", "");
        apiParams.put("DealerID", dealerId);

        // Build header log
        Integer empId = (Integer) AppUtils.getPreference(getApplicationContext(), "EmployeeID");
        // headerStr feeds only the log line below. The request sends apiParams, which
        // putAndBuilder is also given.
        String headerStr = RequestParams.putAndBuilder(empId, apiParams, "EMPLOYEEID", empId, "=").append(apiParams.toString()).toString();
        Log.e("DealerDetailsHeader", headerStr);

        String url = "WSRest/KCaller.svc/GetDealerCheckInOut";
        Log.e("DealerDetailsURL", "=" + url);

        // The request gets the application context, but the reply handler still refers to this
        // activity.
        new ApiRequest(getApplicationContext(), url, apiParams, new ActionHandler(this)).sendQuietly();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, or they find nothing.
        setContentView(R.layout.activity_shop_slider);
        ActivityTracker.register(this);

        TextView titleView = findViewById(R.id.toolbar_title);
        titleView.setText(getResources().getString(R.string.oraplac));

        ImageView doneIcon = findViewById(R.id.doneicon);
        // Only this view is null-checked. The views found below are used without a check.
        if (doneIcon != null) {
            doneIcon.setOnClickListener(new OrderButtonClickListener(this, 0));
        }

        viewPager = findViewById(R.id.pager);
        detailsTab = findViewById(R.id.detailsTab);
        checkoutTab = findViewById(R.id.checkoutTab);
        headerPanel = findViewById(R.id.panel1);
        footerPanel = findViewById(R.id.panel2);
        dealerNameView = findViewById(R.id.dealername);
        dealerCodeView = findViewById(R.id.dealercode);
        LinearLayout layoutButtons = findViewById(R.id.layoutbuttons);

        // Built before any request, because RequestParams.createParams in edit mode and
        // loadDealerDetails both take it.
        sessionHelper = new RippleDialog(this);

        // Parse intent extras
        if (getIntent() != null) {
            if (getIntent().hasExtra("ID")) {
                dealerId = getIntent().getIntExtra("ID", 0);
            }
            if (getIntent().hasExtra("NAME")) {
                dealerName = getIntent().getStringExtra("NAME");
            }
            if (getIntent().hasExtra("OID")) {
                orderId = getIntent().getIntExtra("OID", 0);
            }
            if (getIntent().hasExtra("ISEDIT")) {
                isEdit = getIntent().getBooleanExtra("ISEDIT", false);
            }
        }

        // The integer passed to each OrderButtonClickListener picks which action that view
        // triggers.
        dealerNameView.setOnClickListener(new OrderButtonClickListener(this, 1));
        detailsTab.setOnClickListener(new OrderButtonClickListener(this, 2));
        checkoutTab.setOnClickListener(new OrderButtonClickListener(this, 3));

        viewPager.setSwipeLocked(true);
        // Page changes are reported to PageChangeListener with tag 1.
        viewPager.addOnPageChangeListener(new PageChangeListener(this, 1));

        // Setup pager adapter with an empty fragment list
        OrderPagerAdapter adapter = new OrderPagerAdapter(getSupportFragmentManager(), 1);
        // The adapter starts with no fragments. handleBackPress expects index 0 to hold an
        // OrderProductFragment by the time back is pressed on page 0.
        adapter.fragments = new ArrayList();
        pagerAdapter = adapter;
        viewPager.setAdapter(adapter);

        // Runs while the pager is on page 0, so the header panel shows and the footer panel is
        // hidden at start.
        updateTabVisibility();

        // Edit mode wins over dealerId. With ISEDIT true and ID 5, the order is still fetched and
        // the dealer paths are skipped.
        if (isEdit) {
            // Edit mode: build request to SAP_GETORDER
            HashMap authParams = RequestParams.createParams(sessionHelper);
            HashMap paramExtra = new HashMap();
            // ISEDIT and OrderID go into the body parameters. paramExtra gets AuthKey and is sent
            // as the request's header map.
            authParams.put("ISEDIT", 1);
            authParams.put("OrderID", orderId);
            StringBuilder paramBuilder = FormUtils.putAndNewBuilder(paramExtra, "AuthKey", "", "=");
            paramBuilder = FormUtils.logMapAppend(authParams, paramBuilder, "Para", "=");
            String requestStr = RequestParams.buildRequest("Header", "SAP_GETORDER", paramBuilder, paramExtra, authParams);
            // Unlike loadDealerDetails, this sends the built body string with send(), and
            // AddOrderCallback receives the order.
            new ApiRequest(this.getApplicationContext(), "WSRest/KCaller.svc/InvokeSelMulti", paramExtra, requestStr, new AddOrderCallback(this)).send();
        } else {
            // This covers a missing ID extra (default 0) as well as a negative one.
            if (dealerId <= 0) {
                // Show dealer selection dialog
                EmployeeSelectDialog dialog = new EmployeeSelectDialog(this, false, false, new ArrayList(), new HashMap(), new SalesCallbackHandler(this, 22));
                dialog.show();
            } else {
                // The dealer name is shown right away, before the detail request goes out.
                dealerNameView.setText(StringUtils.asString(dealerName));
                loadDealerDetails();
            }
        }
    }

    @Override
    public final void onBackPressed() {
        handleBackPress();
    }

    public final void handleBackPress() {
        // On page 0, back first closes a visible emptyContainer, then asks for confirmation if
        // items were added, and otherwise finishes. On page 1 it steps back to page 0.
        if (viewPager.getCurrentItem() == 0) {
            // On the first page, hide its open panel before anything else
            Object frag = pagerAdapter.fragments.get(0);
            OrderProductFragment productFrag = (OrderProductFragment) frag;
            if (productFrag.emptyContainer.getVisibility() == View.VISIBLE) {
                productFrag.emptyContainer.setVisibility(View.GONE);
                return;
            }
            // With items in itemList, the ActionDialog and AddOrderCallback decide what happens
            // next, so the activity does not finish here.
            if (!itemList.isEmpty()) {
                ActionDialog dialog = new ActionDialog(this, "", getResources().getString(R.string.wyaafo),
                        getResources().getString(R.string.drime_moc), getResources().getString(R.string.thesood), new AddOrderCallback(this));
                dialog.show();
                return;
            }
        } else if (viewPager.getCurrentItem() == 1) {
            viewPager.setCurrentItem(0);
            return;
        }
        // This is reached on page 0 with nothing open and an empty itemList, or on any page other
        // than 0 and 1.
        finish();
    }

    /**
     * Exactly one of the two panels is visible: the header on page 0, the footer on every other
     * page.
     */
    public final void updateTabVisibility() {
        if (viewPager.getCurrentItem() == 0) {
            headerPanel.setVisibility(View.VISIBLE);
            footerPanel.setVisibility(View.GONE);
        } else {
            headerPanel.setVisibility(View.GONE);
            footerPanel.setVisibility(View.VISIBLE);
        }
    }
}
