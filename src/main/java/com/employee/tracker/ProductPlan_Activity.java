/*
 * Shows one month's products and their plans as a searchable, paged list, and keeps the month,
 * plan type and tapped product in static fields for ProductPlan_Update_Activity to read. onCreate
 * binds the views, sets the month to the current one, attaches listener objects that call back
 * into this activity, and requests product types and, for hierarchy users, the hierarchy. onStart
 * calls loadPage when needsReload is set. loadPage builds the request from preferences, the month,
 * selectedType, selectedEmployee and either paging values or the search text, then posts it with a
 * ProductPlanCallback. Several fields are second names for one object (rippleDialog, productList,
 * searchInput, statusView), so code using either name sees the same instance.
 */
package com.employee.tracker;

import app.net.ApiRequest;

import app.listener.FormUtils;

import app.order.ui.ListScrollListener;

import app.data.ActivityTracker;

import app.ui2.ListItemClickListener;
import app.ui2.MultiCallback;
import app.ui2.EditorActionListener;
import app.ui2.ActivityResultHandler;
import app.ui2.ProductPlanCallback;
import app.ui2.ActivityTextWatcher;
import app.ui2.ProductPlanClickListener;
import app.ui2.ProductPlanAdapter;

import app.util.StringUtils;
import app.util.AppUtils;
import app.util.RippleDialog;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import base.BaseActivity;

import app.request.RequestParams;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import app.api.ApiClient;

public class ProductPlan_Activity extends BaseActivity {
    public boolean resetList;
    public ArrayList targetItems = new ArrayList();
    public boolean needsRefresh;
    public boolean hasMore = true;
    public ArrayList optionList = new ArrayList();
    public boolean filterEnabled;
    public int firstVisibleItem;
    public int visibleItemCount;
    public int totalItemCount;
    public boolean isMoreProductPlan = true;
    public static String planKey = "";
    public TextView typeInput;
    public TextView totalView;
    public SwipeRefreshLayout refreshLayout;
    public RippleDialog progressDialog;
    public View loadMoreView;
    public ProductPlanAdapter planAdapter;
    public TextView monthLabel;
    public EditText searchEdit;
    public RippleDialog progress;
   /**
    * Static maps are shared with ProductPlan_Update_Activity and outlive any one instance;
    * onCreate swaps in new maps each time, so a product or type from an earlier visit is not
    * carried over.
    */
   public static HashMap selectedProduct = new HashMap();
   public static HashMap selectedType = new HashMap();
   /**
    * Month key shown in monthText and sent in every request; onCreate overwrites it with the
    * current month.
    */
   public static String monthYear = "";
   public ArrayList productList = new ArrayList();
   public ArrayList filteredList = new ArrayList();
   /** The plan rows the list callbacks and the row click read; the same list as productList. */
   public ArrayList planItems = productList;
   /**
    * These initialisers copy the first productList reference, so when loadPage replaces
    * productList on page 1 it must reassign planList, planItems and targetItems too, or they would
    * keep the old rows.
    */
   public ArrayList planList = productList;
   /**
    * Filled in onCreate with exactly two entries, Monthly (ID 0) and Budget (ID 1), each holding
    * ProductTypeID and Typename.
    */
   public final ArrayList planTypes = new ArrayList();
   public ListView listView;
   public EditText searchInput;
   public ImageView clearButton;
   public LinearLayout dateLayout;
   public LinearLayout planTypeLayout;
   public TextView monthText;
   public TextView typeText;
   public ProductPlanAdapter adapter;
   public RippleDialog rippleDialog;
   public ImageView filterButton;
   /**
    * When not empty and the search box is empty, its ProductTypeID goes out as the ProductType
    * filter; a search ignores it.
    */
   public HashMap planValues = new HashMap();
   public int pageIndex = 0;
   public int dealerIndex = 0;
   public int scrollIndex = 0;
   public boolean needsReload = true;
   public ArrayList employeeList = new ArrayList();
   /**
    * Empty means no employee was picked: the name view hides and 0 is sent as
    * EmployeeIDToGetMyDealers; otherwise its EmployeeName is shown and its EmployeeID is sent.
    */
   public HashMap selectedEmployee = new HashMap();
   public TextView employeeNameView;
   public SwipeRefreshLayout swipeRefresh;
   public ProgressBar progressBar;
   public TextView statusView;
   /**
    * Paging counter for unsearched loads; onStart and reloadItems put it back to 1, which also
    * starts a fresh list.
    */
   public int pageNumber = 1;
   public final int pageSize = 20;
   public boolean firstLoad = true;
   public boolean isLoading = false;
   /**
    * Set by loadPage when it is called while isLoading is true, so that request is not dropped
    * silently.
    */
   public boolean reloadPending = false;

   @Override
   public final void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      this.setContentView(2131493222);
      ActivityTracker.register(this);
      selectedType = new HashMap();
      selectedProduct = new HashMap();
      TextView titleView = this.findViewById(2131297842);
      String title = this.getResources().getString(2131887094);
      titleView.setText(title);
      // One dialog serves under three names, so showing or hiding it through any of them acts on
      // the same dialog.
      this.rippleDialog = new RippleDialog(this);
      progress = rippleDialog;
      progressDialog = rippleDialog;
      View view = this.findViewById(2131296742);
      this.searchInput = (EditText)view;
      searchEdit = searchInput;
      view = this.findViewById(2131296912);
      this.clearButton = (ImageView)view;
      view = this.findViewById(2131297081);
      this.dateLayout = (LinearLayout)view;
      view = this.findViewById(2131297098);
      this.planTypeLayout = (LinearLayout)view;
      view = this.findViewById(2131297698);
      this.monthText = (TextView)view;
      monthLabel = monthText;
      view = this.findViewById(2131297752);
      this.typeText = (TextView)view;
      typeInput = typeText;
      view = this.findViewById(2131297170);
      this.listView = (ListView)view;
      view = this.findViewById(2131297686);
      this.employeeNameView = (TextView)view;
      view = this.findViewById(2131297149);
      LinearLayout layout = (LinearLayout)view;
      view = this.findViewById(2131297877);
      this.statusView = (TextView)view;
      totalView = statusView;
      view = this.findViewById(2131296949);
      this.filterButton = (ImageView)view;
      view = this.findViewById(2131297402);
      this.swipeRefresh = (SwipeRefreshLayout)view;
      refreshLayout = swipeRefresh;
      view = this.findViewById(2131297313);
      this.progressBar = (ProgressBar)view;
      loadMoreView = progressBar;
      // The bar stays hidden until loadPage asks for a page after the first; page 1 uses the
      // ripple dialog instead.
      this.progressBar.setVisibility(View.GONE);
      // "MM" with Locale.US gives a two-digit month, so in March the string is "03-" followed by
      // whatever AppUtils.currentYear returns.
      SimpleDateFormat monthFormat = new SimpleDateFormat("MM", Locale.US);
      Date now = new Date();
      String month = monthFormat.format(now);
      String monthYear = month + "-" + AppUtils.currentYear();
      // monthYear is both displayed and sent. loadPage prefixes "01-" to it for the DATE
      // parameter, and the update screen puts it in URLs and the saved plan.
      ProductPlan_Activity.monthYear = AppUtils.toMonthKey(monthYear);
      this.monthText.setText(ProductPlan_Activity.monthYear);
      // ProductPlanClickListener gets 0 to 4 here for the hierarchy, date, clear, plan-type and
      // filter views; each number must match the view it is set on.
      this.dateLayout.setOnClickListener(new ProductPlanClickListener(this, 1));
      this.clearButton.setOnClickListener(new ProductPlanClickListener(this, 2));
      this.planTypeLayout.setOnClickListener(new ProductPlanClickListener(this, 3));
      SwipeRefreshLayout refreshLayout = this.swipeRefresh;
      MultiCallback refreshListener = new MultiCallback(this, 29);
      refreshLayout.setOnRefreshListener(refreshListener);
      EditText searchField = this.searchInput;
      EditorActionListener editorActionListener = new EditorActionListener(this, 8);
      searchField.setOnEditorActionListener(editorActionListener);
      this.filterButton.setOnClickListener(new ProductPlanClickListener(this, 4));
      EditText watchedField = this.searchInput;
      ActivityTextWatcher textWatcher = new ActivityTextWatcher(this, 10);
      watchedField.addTextChangedListener(textWatcher);
      ListView scrollList = this.listView;
      ListScrollListener scrollListener = new ListScrollListener(this, 10);
      scrollList.setOnScrollListener(scrollListener);
      ListView clickList = this.listView;
      ListItemClickListener itemClickListener = new ListItemClickListener(this, 8);
      clickList.setOnItemClickListener(itemClickListener);
      Context context = this.getApplicationContext();
      // This client uses ProductPlanCallback, the same callback type as the paged product request
      // in loadPage: its rows are the product types the type picker offers.
      ApiClient apiClient = new ApiClient(6, context, new ProductPlanCallback(this));
      apiClient.loadProductTypes();
      // selectedEmployee is still empty at this point, so the name view starts hidden.
      this.updateEmployeeName();
      ArrayList types = this.planTypes;
      try {
         // "Monthly" (ID 0) is added first and becomes the default selectedType, so loadPage
         // always has a Typename to send. Each entry has its own try block, so a failure on one
         // still adds the other.
         HashMap planType = new HashMap();
         planType.put("ProductTypeID", 0);
         planType.put("Typename", "Monthly");
         types.add(planType);
         selectedType = planType;
         this.typeText.setText(StringUtils.asString(planType.get("Typename")));
      } catch (Exception e) {
         e.printStackTrace();
      }
      try {
         HashMap planType = new HashMap();
         planType.put("ProductTypeID", 1);
         planType.put("Typename", "Budget");
         types.add(planType);
      } catch (Exception e) {
         e.printStackTrace();
      }
      view = this.findViewById(2131297048);
      LinearLayout hierarchyLayout = (LinearLayout)view;
      Context prefContext = this.getApplicationContext();
      // The hierarchy row and its request exist only when the IsHirarchi preference reads as true;
      // otherwise the row is hidden and no hierarchy request is sent.
      boolean isHierarchy = StringUtils.isTrue(AppUtils.getStringPref(prefContext, "IsHirarchi"));
      if(isHierarchy) {
         hierarchyLayout.setVisibility(View.VISIBLE);
         hierarchyLayout.setOnClickListener(new ProductPlanClickListener(this, 0));
         Context hierarchyContext = this.getApplicationContext();
         ApiClient hierarchyClient = new ApiClient(6, hierarchyContext, new ActivityResultHandler(this, 6));
         hierarchyClient.fetchHierarchy();
      } else {
         hierarchyLayout.setVisibility(View.GONE);
      }
   }

   /**
    * Shows the picked employee's name, or hides the view when no employee is picked or the name is
    * blank.
    */
   public final void updateEmployeeName() {
      String employeeName = "";
      HashMap employee = this.selectedEmployee;
      if(employee.size() > 0) {
         employeeName = StringUtils.asString(this.selectedEmployee.get("EmployeeName"));
      }

      if(!employeeName.equals("")) {
         this.employeeNameView.setVisibility(View.VISIBLE);
         this.employeeNameView.setText(employeeName);
      } else {
         this.employeeNameView.setVisibility(View.GONE);
      }
   }

   @Override
   public final void onStart() {
      super.onStart();
      // needsReload makes the automatic load happen on the first start and on the return from a
      // product's plan (the row click sets it), not every time the activity returns to the
      // foreground. Paging restarts at page 1.
      if(this.needsReload) {
         this.needsReload = false;
         this.firstLoad = true;
         this.pageNumber = 1;
         this.loadPage();
      }
   }

   /**
    * Only one request runs at a time. While isLoading is true, a call just sets reloadPending. This
    * method sets isLoading but never clears it.
    */
   public final void loadPage() {
      if(!this.isLoading) {
         this.isLoading = true;
         String searchText = this.searchInput.getText().toString();
         // The first page starts a new list and reassigns every alias, then shows the full-screen
         // ripple; later pages keep the current list and show only the footer bar.
         if(this.pageNumber == 1) {
            this.productList = new ArrayList();
            this.planList = productList;
            this.planItems = productList;
            this.targetItems = productList;
            this.rippleDialog.showRipple();
         } else {
            this.progressBar.setVisibility(View.VISIBLE);
         }

         HashMap params = new HashMap();
         HashMap headers = RequestParams.getParams("AuthKey", "");
         Context context = this.getApplicationContext();
         // Employee and state IDs come from stored preferences; DATE becomes "01-" plus monthYear,
         // and PlanType is the Typename of selectedType, which is Monthly until the user picks
         // another type.
         params.put("FEMPLOYEEID", StringUtils.asInt(AppUtils.getPref(context, "EmployeeID")));
         params.put("FSTATEID", StringUtils.asInt(AppUtils.getPref(this.getApplicationContext(), "FStateID")));
         params.put("DATE", "01-" + monthYear);
         params.put("PlanType", selectedType.get("Typename"));
         int dealerEmployeeId = 0;
         if(this.selectedEmployee.size() > 0) {
            // The cast needs EmployeeID in selectedEmployee to be an Integer; any other type
            // throws ClassCastException before the request is sent.
            dealerEmployeeId = (Integer)this.selectedEmployee.get("EmployeeID");
         }

         headers.put("EmployeeIDToGetMyDealers", dealerEmployeeId);
         // Without search text the request pages by pageNumber and pageSize (20) and may filter by
         // type; with search text, paging comes from RequestParams.putPaging and no type filter is
         // sent.
         if(searchText.isEmpty()) {
            if(!this.planValues.isEmpty()) {
               params.put("ProductType", this.planValues.get("ProductTypeID"));
            }

            params.put("PageIndex", this.pageNumber);
            params.put("PageSize", this.pageSize);
         } else {
            RequestParams.putPaging(1, params, "PageIndex", 100, "PageSize");
            params.put("SearchText", searchText);
         }

         Log.e("Header", FormUtils.appendWithLabel(params, new StringBuilder("="), "Parameter", "=").append(headers.toString()).toString());
         Log.e("URL", "=GETPRODUCTSWITHPRODUCTPLANNING_FORAPP_WITH_PAGING");
         // AppUtils.buildRequest wraps the procedure name and params into the body posted to
         // InvokeSelSingle; the new ProductPlanCallback receives the result.
         String requestBody = AppUtils.buildRequest("GETPRODUCTSWITHPRODUCTPLANNING_FORAPP_WITH_PAGING", params);
         Context requestContext = this.getApplicationContext();
         ProductPlanCallback callback = new ProductPlanCallback(this);
         ApiRequest request = new ApiRequest(requestContext, "WSRest/KCaller.svc/InvokeSelSingle", headers, requestBody, callback);
         request.execute();
      } else {
         this.reloadPending = true;
      }
   }

    /** Reloads the plan list from the first page (after a filter change). */
    public final void reloadItems() {
        this.pageNumber = 1;
        loadPage();
    }

    /**
     * Unlike reloadItems, this wrapper and the three below it leave pageNumber as it is, so they
     * ask for whatever page it names now.
     */
    public final void refreshView() {
        loadPage();
    }

    public final void reload() {
        loadPage();
    }

    public final void loadPlans() {
        loadPage();
    }

    public final void loadProductPlan() {
        loadPage();
    }
}
