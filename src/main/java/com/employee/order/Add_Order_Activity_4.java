/*
 * Runs a two-page order entry for one dealer, either a new order or an edited one. onCreate reads
 * the dealer and order IDs from the intent and takes one of three paths: in edit mode it fetches
 * the order through SAP_GETORDER, with no dealer it opens EmployeeSelectDialog, and otherwise it
 * shows the dealer name and calls loadDealerDetails. The pages live in the fragment list of
 * OrderPagerAdapter. handleBack steps backward through the screen state before finishing: it
 * closes the first page's search panel, warns before a non-empty cart is discarded, and moves from
 * page 1 to page 0. updatePageIndicator keeps the two indicators in step with the current page.
 */
package com.employee.order;

import app.net.ApiRequest;

import app.request.RequestParams;

import app.listener.FormUtils;

import app.dialog.ActionDialog;
import app.dialog.EmployeeSelectDialog;

import handler.SelectCallback;

import app.order.ui.ClickAction;
import app.order.ui.DealerDetailsCallback;
import app.order.ui.OrderCallback;
import app.order.ui.OrderPagerAdapter;
import app.order.ui.PageChangeListener;
import app.order.ui.ProductTypeFragment;

import app.data.ActivityTracker;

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

public class Add_Order_Activity_4 extends BaseActivity {
    /**
     * Copies isEdit when the ISEDIT extra is present; otherwise both stay false.
     */
    public boolean isEditMode;
    public ArrayList myProductItems = new ArrayList();
    public int pageIndex;
    public ArrayList pendingItems = new ArrayList();
    public HashMap itemMap = new HashMap();
    public ArrayList productItems = new ArrayList();
    public HashMap dealerInfo = new HashMap();
    public RippleDialog dialogHelper;
    /**
     * After onCreate this is the same ViewPagerSwipeLock as viewPager.
     */
    public ViewPagerSwipeLock orderPager;
    public TextView dealerCodeText;
    public TextView dealerNameText;
    public TextView orderTotalText;
    public RippleDialog progressDialog;
    public ViewPagerSwipeLock viewPager;
    public OrderPagerAdapter pagerAdapter;
    public RelativeLayout productLayout;
    public RelativeLayout schemeOfferLayout;
    public View page1Indicator;
    public View page2Indicator;
    public ArrayList cartItems = new ArrayList<>();
    /**
     * One list under two names; the unsaved-cart check in handleBack reads it as cartItems.
     */
    public final ArrayList myShoppingCartItems = cartItems;
    public final ArrayList productList = new ArrayList<>();
    public HashMap dealerDetails = new HashMap<>();
    public ArrayList schemeList = new ArrayList<>();
    public int dealerId = 0;
    public int selectedPosition = 0;
    public int orderId = 0;
    public boolean isEdit = false;
    public String dealerName = "";
    public HashMap orderSummary = new HashMap<>();
    public boolean isFirstLoad = true;
    public final ActivityResultLauncher resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new DealerDetailsCallback(this));
    /**
     * pickLauncher and resultLauncher are one launcher, and its results go to
     * DealerDetailsCallback, the same callback class that handles loadDealerDetails replies.
     */
    public final ActivityResultLauncher pickLauncher = resultLauncher;

    public final void handleBack() {
        if (this.viewPager.getCurrentItem() == 0) {
            // Assumes the adapter's fragment list already holds a ProductTypeFragment at index 0;
            // onCreate starts that list empty, so it must be filled before back is pressed on page
            // 0.
            ProductTypeFragment productTypeFragment = (ProductTypeFragment) this.pagerAdapter.fragments.get(0);
            if (productTypeFragment.searchPanel.getVisibility() == 0) {
                productTypeFragment.searchPanel.setVisibility(View.GONE);
                return;
            }
            // A non-empty cart gets a confirmation dialog instead of an immediate finish, and the
            // answer goes to OrderCallback.
            if (!this.cartItems.isEmpty()) {
                new ActionDialog(this, "", getResources().getString(2131886679), getResources().getString(2131886807),
                        getResources().getString(2131887397), new OrderCallback(this)).show();
                return;
            }
        } else if (this.viewPager.getCurrentItem() == 1) {
            // Page 1 always steps back to page 0 rather than closing the screen.
            this.viewPager.setCurrentItem(0);
            return;
        }
        // Reached on page 0 when no search panel is open and the cart is empty, or on any page
        // index other than 0 or 1.
        finish();
    }

    public final void updatePageIndicator() {
        // Exactly one indicator is visible at a time: page1Indicator on page 0, and page2Indicator
        // on any other page.
        if (this.viewPager.getCurrentItem() == 0) {
            this.page1Indicator.setVisibility(View.VISIBLE);
            this.page2Indicator.setVisibility(View.GONE);
        } else {
            this.page1Indicator.setVisibility(View.GONE);
            this.page2Indicator.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onBackPressed() {
        handleBack();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(2131492907);
        ActivityTracker.register(this);
        ((TextView) findViewById(2131297842)).setText(getResources().getString(2131886494));
        ImageView imageView = (ImageView) findViewById(2131296888);
        // The back image is optional in the layout, hence the null check before ClickAction code 0
        // is wired to it.
        if (imageView != null) {
            imageView.setOnClickListener(new ClickAction(this, 0));
        }

        this.viewPager = (ViewPagerSwipeLock) findViewById(2131297941);
        orderPager = viewPager;
        this.productLayout = (RelativeLayout) findViewById(2131297101);
        this.schemeOfferLayout = (RelativeLayout) findViewById(2131297088);
        this.page1Indicator = findViewById(2131297927);
        this.page2Indicator = findViewById(2131297925);
        this.dealerNameText = (TextView) findViewById(2131297585);
        this.orderTotalText = (TextView) findViewById(2131297573);
        // dealerCodeText is not a separate view; it points at the order total TextView.
        dealerCodeText = orderTotalText;
        LinearLayout mainContent = (LinearLayout) findViewById(2131297025);
        this.progressDialog = new RippleDialog(this);
        dialogHelper = progressDialog;
        // Each extra is read only when present, so a missing one keeps the field's default:
        // dealerId 0, an empty dealerName, orderId 0 and isEdit false.
        if (getIntent() != null) {
            if (getIntent().hasExtra("ID")) {
                this.dealerId = getIntent().getIntExtra("ID", 0);
            }
            if (getIntent().hasExtra("NAME")) {
                this.dealerName = getIntent().getStringExtra("NAME");
            }
            if (getIntent().hasExtra("OID")) {
                this.orderId = getIntent().getIntExtra("OID", 0);
            }
            if (getIntent().hasExtra("ISEDIT")) {
                this.isEdit = getIntent().getBooleanExtra("ISEDIT", false);
                this.isEditMode = this.isEdit;
            }
        }
        this.dealerNameText.setOnClickListener(new ClickAction(this, 1));
        this.productLayout.setOnClickListener(new ClickAction(this, 2));
        this.schemeOfferLayout.setOnClickListener(new ClickAction(this, 3));
        this.viewPager.setSwipeLocked(true);
        // Page changes are reported to PageChangeListener code 0.
        this.viewPager.addOnPageChangeListener(new PageChangeListener(this, 0));
        OrderPagerAdapter adapter = new OrderPagerAdapter(getSupportFragmentManager(), 0);
        // The adapter gets a new, empty fragment list, and handleBack reads index 0 of this same
        // list.
        adapter.fragments = new ArrayList<>();
        this.pagerAdapter = adapter;
        this.viewPager.setAdapter(adapter);
        // Sets the indicators for the starting page before any page change is reported.
        updatePageIndicator();
        // Edit mode takes priority over the dealer ID, so with ISEDIT true the order is loaded
        // even when an ID was also passed.
        if (this.isEdit) {
            HashMap params = RequestParams.newMap(this.progressDialog);
            HashMap hashMap = new HashMap<>();
            params.put("ISEDIT", 1);
            params.put("OrderID", this.orderId);
            // The query names SAP_GETORDER with ISEDIT 1 and the OrderID, and it is logged under
            // "Header" while it is built.
            String query = RequestParams.logAndBuildQuery("Header", "SAP_GETORDER", FormUtils.logMapAppend(params, FormUtils.putAndNewBuilder(hashMap, "AuthKey", "", "="), "Para", "="), hashMap, params);
            // This request goes to InvokeSelMulti, and its reply goes to OrderCallback, the same
            // class that handles the discard dialog.
            new ApiRequest(getApplicationContext(), "WSRest/KCaller.svc/InvokeSelMulti", hashMap, query, new OrderCallback(this)).sendWithBody();
        } else if (this.dealerId <= 0) {
            new EmployeeSelectDialog(this, false, false, new ArrayList<>(), new HashMap<>(), new SelectCallback(this, 23)).show();
        } else {
            this.dealerNameText.setText(StringUtils.toDisplayText(this.dealerName));
            loadDealerDetails();
        }
    }

    public final void loadDealerDetails() {
        // One map carries both the AuthKey and the body fields, and it is the only map passed to
        // ApiRequest here, unlike the header-plus-query requests elsewhere in this activity.
        HashMap params = RequestParams.newMapWith(this.progressDialog, "AuthKey", "");
        params.put("DealerID", this.dealerId);
        Integer employeeId = (Integer) AppUtils.getPrefValue(getApplicationContext(), "EmployeeID");

        // EMPLOYEEID comes from preferences; the returned builder is used only for the log line
        // below.
        StringBuilder header = RequestParams.putAndBuilder(employeeId, params, "EMPLOYEEID", employeeId, "=");
        header.append(params.toString());

        Log.e("DealerDetailsHeader", header.toString());
        Log.e("DealerDetailsURL", "=WSRest/KCaller.svc/GetDealerCheckInOut");
        // This request uses send(), not sendWithBody(), and DealerDetailsCallback handles the
        // reply.
        new ApiRequest(getApplicationContext(), "WSRest/KCaller.svc/GetDealerCheckInOut", params, new DealerDetailsCallback(this)).send();
    }

    /** Shows the page indicator of the page now selected (PageChangeListener 0). */
    public final void updatePageVisibility() {
        updatePageIndicator();
    }

    /** Reloads the dealer's details after a failed request (DealerDetailsCallback's Retry). */
    public final void loadData() {
        loadDealerDetails();
    }
}
