/*
 * Lists products page by page, with search, product type filters and scroll loading. onCreate
 * binds the views, wires listeners by numeric code, and starts the product type, settings and
 * lookup loaders as well as the first product request. loadProducts builds a request from the
 * search text, filters and current page and posts it to InvokeSelSingle, with MultiCallback code
 * 27 taking the reply. isLoading and reloadPending keep one product request in flight, so a call
 * made during a load only records that another load is wanted.
 */
package com.employee.tracker;

import app.net.ApiRequest;

import app.order.ui.ListScrollListener;

import app.data.ActivityTracker;
import app.data.LookupLoader;

import app.ui2.ActivityResultHandler;
import app.ui2.CallbackDispatcher;
import app.ui2.CallbackHandler;
import app.ui2.EditorActionListener;
import app.ui2.EmployeeListAdapter;
import app.ui2.MultiCallback;
import app.ui2.ActivityTextWatcher;
import app.ui2.ProductListClickHandler;

import app.util.AppUtils;
import app.util.RippleDialog;
import app.util.StringUtils;

import app.request.RequestParams;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;

import app.api.ApiClient;

public class ProductList_Activity extends BaseActivity
{

    /**
     * productList and pageProducts are replaced with new empty lists whenever page 1 is requested.
     */
    public ArrayList productList = new ArrayList();
    public ArrayList filteredList = new ArrayList();
    public ArrayList pageProducts = new ArrayList();
    public ArrayList selectedProducts = new ArrayList();

    /**
     * When it is non-empty and no search text is typed, its ProductTypeID selects one product
     * type. Paging is then replaced by one page of up to 200 rows.
     */
    public HashMap filters = new HashMap();

    public EmployeeListAdapter productAdapter;
    public ListView productListView;

    public TextView emptyView;
    public EditText searchField;
    public ImageView searchButton, clearButton;
    public ProgressBar loadingBar;

    public int loadedCount = 0;
    public int totalCount = 0;
    public String searchText = "";

    public RippleDialog requestHelper;

    /**
     * Used only when there is no search text and no filter; search asks for 100 rows and a filter
     * for 200, both from page 1.
     */
    public final int pageSize = 10;
    public int pageNumber = 1;
    public boolean hasMore = true;
    public boolean isLoading = false;
    /**
     * loadProducts sets this flag when it is called during a load. loadProducts sets isLoading to
     * true but never clears it or this flag.
     */
    public boolean reloadPending = false;

    public int pageCount = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_list);
        ActivityTracker.register(this);
        TextView titleView = (TextView) findViewById(R.id.toolbar_title);
        String title = getResources().getString(R.string.product);
        titleView.setText(title);

        searchField = (EditText) findViewById(R.id.etSearch);
        searchButton = (ImageView) findViewById(R.id.ivSearchmanageOrder);
        productListView = (ListView) findViewById(R.id.lvProductList);
        loadingBar = (ProgressBar) findViewById(R.id.pbSearchList);
        emptyView = (TextView) findViewById(R.id.tvEmptyList);
        clearButton = (ImageView) findViewById(R.id.ivClearmanageOrder);

        loadingBar.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);

        requestHelper = new RippleDialog(this);

        clearButton.setOnClickListener(new ProductListClickHandler(this, 0));
        searchField.setOnEditorActionListener(new EditorActionListener(this, 7));
        searchField.addTextChangedListener(new ActivityTextWatcher(this, 9));
        searchButton.setOnClickListener(new ProductListClickHandler(this, 1));
        productListView.setOnScrollListener(new ListScrollListener(this, 9));

        ApiClient orderApiClient = new ApiClient(6, getApplicationContext(),new CallbackHandler(this,23));
        orderApiClient.loadProductTypes();

        ApiClient settingsApiClient = new ApiClient(6, this,new CallbackDispatcher(this,15));
        settingsApiClient.start();

        // pageNumber is still 1 here, so this first load clears the lists and shows the full
        // progress dialog.
        loadProducts();

        ApiClient lookupApiClient = new ApiClient(6, getApplicationContext(), new ActivityResultHandler(this,5));
        LookupLoader lookupLoader = new LookupLoader(lookupApiClient);
        lookupLoader.execute();
    }

    public final void loadProducts() {
        if (this.isLoading) {
            this.reloadPending = true;
            return;
        }

        this.isLoading = true;

        // Declared as Object so the same variable can later hold the product type ID when a filter
        // applies.
        Object cText = this.searchField.getText().toString();

        // Page 1 starts fresh lists and shows the full dialog; later pages keep the earlier
        // results and show only the small progress bar.
        if (this.pageNumber == 1) {
            this.productList = new ArrayList();
            this.pageProducts = new ArrayList();
            this.requestHelper.show();
        } else {
            this.loadingBar.setVisibility(View.VISIBLE);
        }

        HashMap reqParams = new HashMap();
        reqParams.put("FSTATEID", StringUtils.toIntValue(AppUtils.readPreference(this.getApplicationContext(), "FStateID")));
        reqParams.put("FEMPLOYEEID", StringUtils.toIntValue(AppUtils.readPreference(this.getApplicationContext(), "EmployeeID")));
        reqParams.put("IsActive", true);

        // Search text takes priority over filters, and a non-empty search always asks for page 1
        // with up to 100 rows. Without search, an empty filter map pages normally: pageNumber 3
        // asks for PageIndex 3 with PageSize 10. A filter asks for page 1 with up to 200 rows of
        // that type.
        if (!((String) cText).isEmpty()) {
            reqParams.put("PageIndex", 1);
            reqParams.put("PageSize", 100);
            reqParams.put("SearchText", cText);
        } else {
            if (this.filters.isEmpty()) {
                reqParams.put("PageIndex", this.pageNumber);
                reqParams.put("PageSize", this.pageSize);
            } else {
                reqParams.put("PageIndex", 1);
                reqParams.put("PageSize", 200);
                cText = StringUtils.toIdValue(this.filters.get("ProductTypeID"));
                reqParams.put("ProductType", cText);
            }
        }

        // Only the first page asks the server for a total count.
        if (this.pageNumber == 1) {
            reqParams.put("GETCOUNT", true);
        } else {
            reqParams.put("GETCOUNT", false);
        }

        Log.e("mapParameter", "=" + reqParams.toString());

        String GETPRODUCTLIST = "GETPRODUCTLIST1";
        // buildInvokeParams combines the GETPRODUCTLIST1 name with reqParams into the body posted
        // below.
        String sParameter = AppUtils.buildInvokeParams(GETPRODUCTLIST, reqParams);
        
        String AuthKey = "";
        HashMap mapHeader = RequestParams.create("AuthKey", AuthKey);
        Log.e("sParameter", "=" + sParameter);
        String sUrl = "WSRest/KCaller.svc/InvokeSelSingle";
        ApiRequest msHttpPostAsync = new ApiRequest(this.getApplicationContext(), sUrl, mapHeader, sParameter, new MultiCallback(this,27));
        msHttpPostAsync.executePost();
    }
}
