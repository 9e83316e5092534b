/*
 * Shows a paged, searchable list of orders with their LR details, filtered by date range, selected
 * employee and LR status. onCreate binds the views, attaches listener objects that hold this
 * activity, fills the status choices and starts the first load. loadOrders reads fromDate, toDate,
 * selectedEmployee, the search box and pageIndex into one request and hands the response to
 * LRListCallbacks. Several views, lists and dialogs are kept under two field names that refer to
 * the same object, so either name reaches it. The isLoadingData/reloadPending and
 * isLoadingEmployees/employeesReloadPending pairs keep one order load and one employee task
 * running at a time and record calls made meanwhile.
 */
package com.employee.tracker;


import app.net.ApiRequest;

import app.location.BackgroundTask;

import app.listener.SearchTextWatcher;
import app.listener.FormUtils;
import app.listener.ExpandToggleListener;

import app.order.ui.ListScrollListener;

import app.data.ActivityTracker;

import app.ui2.ListItemClickListener;
import app.ui2.EditorActionListener;
import app.ui2.RecordListAdapter;
import app.ui2.LRListCallbacks;
import app.ui2.LrListClickListener;
import app.ui2.LrImageResultCallback;
import app.ui2.LrListResultHandler;
import app.ui2.InvoiceFormDialog;

import app.util.StringUtils;
import app.util.AppUtils;
import app.util.RippleDialog;

import app.alert.AlertDialogBuilder;

import app.ui.OpenAppSettingsListener;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.result.contract.ActivityResultContracts;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.activity.result.ActivityResultLauncher;

import base.BaseActivity;
import base.AlertParams;

import app.request.RequestParams;

import app.api.ApiClient;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public class LR_List_Activity extends BaseActivity {
    public RecordListAdapter adapter;
    public String searchText = "";
    public ArrayList filteredEntries = new ArrayList();
    public boolean hasMoreData;
    public InvoiceFormDialog imageHolder;
    public int lastIndex;
    public RippleDialog sessionHelper;
    /**
     * Set in onCreate to the same ProgressBar as pb_dialog; orderList, swipeRefresh and searchBox
     * are likewise set to lv_order, sr_refresh and edt_search.
     */
    public View progressBar;
    public ListView orderList;
    public SwipeRefreshLayout swipeRefresh;
    public InvoiceFormDialog listAdapter;
    /**
     * These labels are set in onCreate to the total, pending-count and updated-count TextViews, in
     * that order.
     */
    public TextView dateLabel;
    public TextView totalLabel;
    public TextView statusLabel;
    public EditText searchBox;
    public ListView lv_order;
    public RecordListAdapter orderListAdapter = null;
    public ImageView img_employee, img_update;
    public ProgressBar pb_dialog;
    public SwipeRefreshLayout sr_refresh;
    public EditText edt_search;
    public TextView txt_employee, txt_date, txt_status, txt_total;
    public LinearLayout lyt_date_input, lyt_status_input, lyt_employee_input;
    public InvoiceFormDialog invoiceFormDialog;

    /**
     * Both stay null until a range is picked; updateFilterLabel shows the range only when both are
     * set, while loadOrders passes them through AppUtils.formatApiDate even when null.
     */
    public Date fromDate = null;
    public Date toDate = null;
    /**
     * loadOrders replaces both lists with new empty ones whenever it starts page 1, so a new
     * search or filter does not add to rows from earlier pages.
     */
    public ArrayList fetchedOrderArrayList = new ArrayList<>();
    public ArrayList<HashMap<String, Object>> pendingEntries = new ArrayList<>();

    /**
     * statusFilters is the same list object, not a copy; onCreate adds three maps with "ID" 0
     * "All", 1 "LR Pending" and 2 "LR Updated", in that order.
     */
    public final ArrayList orderStatusArrayList = new ArrayList<>();
    public final ArrayList statusFilters = orderStatusArrayList;
    public HashMap filterParams = new HashMap();

    public int pageCount = 0;
    public int totalCount = 0;
    public int currentPosition = 0;

    public String currentSearchText = "";
    public boolean isLrUpdateEnabled = false;

    public ArrayList allRightsArrayList = new ArrayList();
    /**
     * Empty means no employee is chosen; loadOrders then sends the logged-in user's EmployeeID
     * preference and uses isDownline.
     */
    public HashMap selectedEmployee = new HashMap();
    public boolean isDownline = false;
    /**
     * Starts at 1; page 1 clears the lists and shows rpd, while later pages only show pb_dialog.
     * pageSize 10 applies only when the search box is empty.
     */
    public int pageIndex = 1;
    public final int pageSize = 10;

    public RippleDialog rpd;
    public boolean hasMore = true;
    /**
     * Only loadOrders sets isLoadingData, and it never clears it. Until something else resets it,
     * every further call just sets reloadPending.
     */
    public boolean isLoadingData = false;
    public boolean reloadPending = false;
    // Guard for the employee loading task, separate from the order paging guard
    public boolean isLoadingEmployees = false;
    public boolean employeesReloadPending = false;
    /**
     * Registered in field initializers, so both launchers exist before onCreate runs.
     */
    public final ActivityResultLauncher imageResultLauncher = registerForResult(new ActivityResultContracts.StartActivityForResult(), new LrImageResultCallback(this));
    public final ActivityResultLauncher listResultLauncher = registerForResult(new ActivityResultContracts.StartActivityForResult(), new LrListResultHandler(this));
    // the camera's photo (its "FILE") goes to LrListResultHandler, the gallery's (a content Uri) to
    // LrImageResultCallback
    public final ActivityResultLauncher pickerLauncher = listResultLauncher;
    public final ActivityResultLauncher permissionLauncher = imageResultLauncher;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.lr_list_activity);

        ActivityTracker.register(this);

        TextView txtHeader = (TextView) findViewById(R.id.txt_header);
        txtHeader.setText(getResources().getString(R.string.lr_details));

        edt_search = (EditText) findViewById(R.id.edt_search);
        searchBox = edt_search;
        sr_refresh = (SwipeRefreshLayout) findViewById(R.id.sr_refresh);
        swipeRefresh = sr_refresh;
        pb_dialog = (ProgressBar) findViewById(R.id.pb);
        progressBar = pb_dialog;
        // Hidden at start because pb_dialog is shown only for pages after the first.
        pb_dialog.setVisibility(View.GONE);

        img_employee = (ImageView) findViewById(R.id.filter_icon);
        img_update = (ImageView) findViewById(R.id.img_update);
        lv_order = (ListView) findViewById(R.id.lv_order);
        orderList = lv_order;
        txt_employee = (TextView) findViewById(R.id.txt_employee);

        lyt_date_input = (LinearLayout) findViewById(R.id.lyt_date_input);
        lyt_status_input = (LinearLayout) findViewById(R.id.lyt_status_input);
        lyt_employee_input = (LinearLayout) findViewById(R.id.lyt_employee_input);

        txt_date = (TextView) findViewById(R.id.txt_date);
        txt_status = (TextView) findViewById(R.id.txt_status);
        txt_total = (TextView) findViewById(R.id.txt_total);
        // LrCountTask's names for the total, pending and updated counts
        dateLabel = txt_total;
        totalLabel = (TextView) findViewById(R.id.txt_pending_count);
        statusLabel = (TextView) findViewById(R.id.txt_updated_count);

        // rpd is the dialog shown while page 1 loads; sessionHelper refers to the same instance.
        rpd = new RippleDialog(LR_List_Activity.this);
        sessionHelper = rpd;

        // The same LrListClickListener class serves five views, each built with this activity and
        // a different second argument.
        sr_refresh.setOnRefreshListener(new LRListCallbacks(this));
        img_employee.setOnClickListener(new LrListClickListener(this, 1));
        lyt_date_input.setOnClickListener(new LrListClickListener(this, 2));
        lyt_employee_input.setOnClickListener(new LrListClickListener(this, 3));
        lyt_status_input.setOnClickListener(new LrListClickListener(this, 4));
        edt_search.setOnEditorActionListener(new EditorActionListener(this, 4));
        img_update.setOnClickListener(new LrListClickListener(LR_List_Activity.this, 5));
        edt_search.addTextChangedListener(new SearchTextWatcher(this, 29));
        lv_order.setOnScrollListener(new ListScrollListener(this, 6));
        lv_order.setOnItemClickListener(new ListItemClickListener(LR_List_Activity.this, 2));

        // Runs before any filter is chosen, so with null dates and an empty selectedEmployee it
        // hides txt_employee.
        updateFilterLabel();

        final ImageView imgExpandCollapse = (ImageView) findViewById(R.id.img_expand_collapse);
        final LinearLayout lytFilter = (LinearLayout) findViewById(R.id.lyt_filter);
        final LinearLayout lytHeaderFilter = (LinearLayout) findViewById(R.id.lyt_header_filter);


        // The IsHirarchi preference counts as on for "1" or "true" in any letter case; Locale.ROOT
        // keeps the lowercasing the same on every device locale.
        final String isHierarchy = AppUtils.getPrefString(getApplicationContext(), "IsHirarchi");
        if (isHierarchy.equals("1") || isHierarchy.toLowerCase(Locale.ROOT).equals("true")) {
            // In both branches the filter panel starts hidden; only hierarchy users get the header
            // bar and the expand toggle that can show it, plus a silent ApiClient call answered by
            // LrImageResultCallback.
            lytFilter.setVisibility(View.GONE);
            lytHeaderFilter.setVisibility(View.VISIBLE);

            imgExpandCollapse.setOnClickListener(new ExpandToggleListener(this, lytFilter, imgExpandCollapse, 11));
            lytFilter.setOnClickListener(new LrListClickListener(this, 0));

            new ApiClient(6, getApplicationContext(), new LrImageResultCallback(this)).performSilentServiceCall();
        } else {
            lytFilter.setVisibility(View.GONE);
            lytHeaderFilter.setVisibility(View.GONE);
        }


        // The first load runs with pageIndex 1, no dates and no employee, so it requests the
        // user's own orders, 10 rows at a time.
        loadOrders();

        StringUtils.isTrue(AppUtils.getPrefString(getApplicationContext(), "IsOrderRights"));

        // Read once here; a later change to the ISLRUPDATE preference has no effect until the
        // activity is created again.
        isLrUpdateEnabled = StringUtils.isTrue(AppUtils.getPrefString(getApplicationContext(), "ISLRUPDATE"));
        new ApiClient(6, this, new LRListCallbacks(this)).performServiceCall();
        // Each status entry is added in its own try block, so a failure on one entry does not stop
        // the others from being added.
        try {
            HashMap mapStatus = new HashMap();
            mapStatus.put("ID", 0);
            mapStatus.put("Text", "All");
            orderStatusArrayList.add(mapStatus);
        } catch (Exception ex) {
        }
        try {
            HashMap mapStatus = new HashMap();
            mapStatus.put("ID", 1);
            mapStatus.put("Text", "LR Pending");
            orderStatusArrayList.add(mapStatus);
        } catch (Exception ex) {
        }
        try {
            HashMap mapStatus = new HashMap();
            mapStatus.put("ID", 2);
            mapStatus.put("Text", "LR Updated");
            orderStatusArrayList.add(mapStatus);
        } catch (Exception ex) {
        }
    }

    /**
     * Collects each media or camera permission not yet granted for this API level and requests
     * them together with request code 7. It returns true only when nothing was missing; false
     * means the user is being asked and the answer comes later in onRequestPermissionsResult.
     * Example: on Android 13 without READ_MEDIA_IMAGES and CAMERA, both are requested and false is
     * returned.
     */
    public final boolean checkAndRequestPermissions() {
        int currentApiVersion = Build.VERSION.SDK_INT;
        ArrayList listPermissionsNeeded = new ArrayList();
        // API 33 and up check READ_MEDIA_IMAGES; below that READ_EXTERNAL_STORAGE is checked, plus
        // WRITE_EXTERNAL_STORAGE only up to API 28, so an API 30 device checks read storage and
        // camera only.
        if (currentApiVersion >= Build.VERSION_CODES.TIRAMISU) {
            try {
                if (checkSelfPermission(Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED) {
                    listPermissionsNeeded.add(Manifest.permission.READ_MEDIA_IMAGES);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            try {
                if (currentApiVersion <= 28) {
                    if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            try {
                if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    listPermissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        try {
            if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(Manifest.permission.CAMERA);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        if (listPermissionsNeeded.size() > 0) {
            // requestPermissions takes a String array, so the raw list is copied element by
            // element.
            String[] permissionsNeeded = new String[listPermissionsNeeded.size()];
            for (int i = 0; i < listPermissionsNeeded.size(); i++) {
                permissionsNeeded[i] = (String) listPermissionsNeeded.get(i);
            }
            requestPermissions(permissionsNeeded, 7);
        }

        if (listPermissionsNeeded.size() > 0)
            return false;
        return true;
    }

    /**
     * Runs for any request code. If at least one result is denied it shows a dialog whose positive
     * button goes to OpenAppSettingsListener; an empty grantResults, as for a cancelled request,
     * or all grants, returns without showing anything.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        boolean isDenied = false;
        try {
            for (int x : grantResults) {
                if (x == PackageManager.PERMISSION_DENIED) {
                    isDenied = true;
                    break;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            return;
        }
        if (!isDenied) {
            return;
        }

        AlertDialogBuilder akDialog = new AlertDialogBuilder(LR_List_Activity.this);
        String titleStr = getResources().getString(R.string.permission_required);
        String msgStr = getResources().getString(R.string.msg_permission_required);
        String buttonText = getResources().getString(R.string.setting);
        AlertParams dialogParams = (AlertParams) akDialog.params;
        dialogParams.title = titleStr;
        dialogParams.message = msgStr;
        akDialog.setPositiveButton(buttonText, new OpenAppSettingsListener(LR_List_Activity.this, 16));
        // Not cancelable, so the dialog closes only through its button.
        dialogParams.cancelable = false;
        akDialog.show();
    }

    /**
     * Starts BackgroundTask 21 only when no employee task is marked running; otherwise it only
     * sets employeesReloadPending. Nothing in this method clears isLoadingEmployees.
     */
    public final void loadEmployees() {
        if (!isLoadingEmployees) {
            isLoadingEmployees = true;
            employeesReloadPending = false;

            BackgroundTask task = new BackgroundTask(LR_List_Activity.this, 21);
            task.execute();
        } else {
            employeesReloadPending = true;
        }

    }

    /**
     * Builds the text shown in txt_employee from the chosen filters. With both dates and an
     * employee it reads "<from> To <to>  |  <EmployeeName>"; with only an employee it is just the
     * name; with neither, the label is hidden.
     */
    public final void updateFilterLabel() {
        String filterLabel = "";
        if (fromDate != null && toDate != null) {
            filterLabel = AppUtils.formatDisplayDate(fromDate) + " To " + AppUtils.formatDisplayDate(toDate);
        }

        if (selectedEmployee.size() > 0) {
            if (!filterLabel.equals(""))
                filterLabel = RequestParams.appendMapValue("EmployeeName", FormUtils.newBuilder(filterLabel, "  |  "), selectedEmployee);
            else
                filterLabel = StringUtils.asString(selectedEmployee.get("EmployeeName"));
        }

        if (!filterLabel.equals("")) {
            txt_employee.setVisibility(View.VISIBLE);
            txt_employee.setText(filterLabel);
        } else {
            txt_employee.setVisibility(View.GONE);
        }
    }

    public final void loadOrders() {
        // 1. Prevent duplicate concurrent calls
        if (isLoadingData) {
            // A call made during a load is deferred, not dropped. reloadPending records that
            // another load was asked for.
            reloadPending = true;
            return;
        }
        isLoadingData = true;

        // The text is read from edt_search at call time; the searchText and currentSearchText
        // fields are not used here.
        String strProductSearchText = edt_search.getText().toString();

        // 2. UI updates for first page / background loading
        if (pageIndex == 1) {
            fetchedOrderArrayList = new ArrayList();
            pendingEntries = new ArrayList();
            rpd.show();
        } else {
            pb_dialog.setVisibility(View.VISIBLE);
        }

        HashMap mapParameter = new HashMap();

        // 3. Header data mapping
        HashMap mapHeader = RequestParams.newMap("AuthKey", "");

        // 4. Parameters mapping
        mapParameter.put("FROMDATE", AppUtils.formatApiDate(fromDate));
        mapParameter.put("TODATE", AppUtils.formatApiDate(toDate));

        boolean isDownlineParam;
        // A chosen employee is sent as both FEMPLOYEEID and the EmployeeIDToGetMyDealers header,
        // with ISDOWNLINE forced to false; otherwise the user's own ID is sent, the header gets 0
        // and ISDOWNLINE follows isDownline.
        if (!selectedEmployee.isEmpty()) {
            mapParameter.put("FEMPLOYEEID", StringUtils.toInt(selectedEmployee.get("EmployeeID")));
            mapHeader.put("EmployeeIDToGetMyDealers", StringUtils.toInt(selectedEmployee.get("EmployeeID")));
            isDownlineParam = false;
        } else {
            mapParameter.put("FEMPLOYEEID", StringUtils.toInt(AppUtils.getPrefValue(getApplicationContext(), "EmployeeID")));
            mapHeader.put("EmployeeIDToGetMyDealers", Integer.valueOf(0));
            isDownlineParam = isDownline;
        }
        mapParameter.put("ISDOWNLINE", isDownlineParam);

        // 5. Paging & Search logic
        if (strProductSearchText.isEmpty() == false) {
            // With search text the request sends PageIndex 1 and PageSize 100 together with the
            // text, so pageIndex does not page search results.
            RequestParams.putIntPair(1, mapParameter, "PageIndex", 100, "PageSize");
            mapParameter.put("SearchText", strProductSearchText);
        } else {
            // Without search text, e.g. pageIndex 3 asks for the third page of 10 rows.
            mapParameter.put("PageIndex", pageIndex);
            mapParameter.put("PageSize",  pageSize);
        }

        // 6. Build string data and execute
        String strParameters = RequestParams.logAndBuildBody(
                "mapHeader", "GETORDERLRDETAIL_APP_WITH_PAGING",
                FormUtils.logMapAppend(mapParameter, new StringBuilder("="), "mapParameter", "="),
                mapHeader,
                mapParameter
        );

        // The response goes to LRListCallbacks. Nothing in this method resets isLoadingData or hides
        // the dialog.
        new ApiRequest(
                getApplicationContext(),
                "WSRest/KCaller.svc/InvokeSelSingle",
                mapHeader,
                strParameters,
                new LRListCallbacks(LR_List_Activity.this)
        ).send();
    }

    /**
     * Refreshes the label first so it matches the filters the reload uses. pageIndex is not reset
     * here; a caller wanting a fresh list sets it to 1 beforehand, otherwise the current page is
     * fetched with the new filters.
     */
    public final void loadList() {
        updateFilterLabel();
        loadOrders();
    }

    /** Shows the orders of the status filter just picked (filterParams). */
    public final void applyFilter() {
        updateFilterLabel();
        // Goes through the isLoadingEmployees guard rather than isLoadingData.
        loadEmployees();
    }

    /** Reloads the orders after an LR was saved. */
    public final void refreshList() {
        // Subject to the isLoadingData guard and uses whatever pageIndex is current.
        loadOrders();
    }
}
