/*
 * Shows a filterable, expandable list of employee expense bills with header totals and
 * per-category counts. onStart and loadList both call fetchBillings, which posts a
 * GETEMPLOYEEBILLING request for the current date range and for either the chosen employee or the
 * logged-in user, with ExpenseCallback as its callback. updateFilterLabel and updateTotals draw
 * the shared filter and total fields into the header views. refreshData guards a background task
 * with the isLoading and reloadPending pair. showConfirmDialog asks for confirmation of a bill
 * action, and its MessageDialog passes the bill's details on to ExpenseBillCallback.
 */
package com.employee.tracker;

import app.data.PaymentModeState;

import app.data.ActivityTracker;
import app.dialog.MessageDialog;
import app.listener.ExpandToggleListener;
import app.listener.FormUtils;
import app.listener.SearchTextWatcher;
import app.listener2.CountryTaxLoader;
import app.net.ApiRequest;
import app.request.RequestParams;
import app.ui2.AttendanceExpenseAdapter;
import app.ui2.CallbackRouter;
import app.ui2.ExpenseBillCallback;
import app.ui2.ExpenseCallback;
import app.ui2.ExpenseClickListener;
import app.ui2.GroupCollapseHandler;
import app.ui2.GroupExpandHandler;
import app.ui2.MenuChildClickListener;
import app.util.AppUtils;
import app.util.RippleDialog;
import app.util.StringUtils;

import android.os.Bundle;
import android.util.Log;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import base.BaseActivity;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import app.api.ApiClient;

public class Expense_Activity extends BaseActivity {
    // ============================================================
    // Region: Activity state — views, formatters, selected IDs
    // ============================================================
    public final String titleKey = "TITLE";
    public final String totalAmountKey = "TotalAmount";
    public final String totalBillKey = "TotalBill";
    public final String isExpandedKey = "IsExpanded";
    /**
     * Allows at most two fraction digits and forces none: 3.456 formats as "3.46" and 12.0 as
     * "12".
     */
    public final DecimalFormat amountFormat = new DecimalFormat("##.##");

    /**
     * Created in onCreate and given to RequestParams.createParams, so it must exist before the
     * first fetchBillings in onStart.
     */
    public RippleDialog sessionHelper;

    public LinearLayout dateFilterLayout, employeeFilterLayout, filterLayout;
    public TextView totalAmountView, totalBillView, totalPendingView, filterSummaryView;
    public TextView billCountView, travelCountView, fuelCountView;

    public EditText searchField;
    public ImageView searchIcon, clearSearchButton;

    public ExpandableListView billList;
    public FloatingActionButton addButton;

    /**
     * Both stay null until a range is chosen; updateFilterLabel shows a range only when both are
     * set, while fetchBillings passes them to formatApiDate as they are.
     */
    public Date fromDate = null, toDate = null;

    public ArrayList groupItems = new ArrayList();
    public ArrayList groupTitles = new ArrayList();
    public HashMap groupDetails = new HashMap();

    public ArrayList childItems = new ArrayList();
    public HashMap childDetails = new HashMap();
    public ArrayList filteredItems = new ArrayList();

    public AttendanceExpenseAdapter billAdapter;

    /**
     * An empty map means no employee filter; when filled it must hold an Integer under
     * "EmployeeID" and a name under "EmployeeName".
     */
    public HashMap selectedEmployee = new HashMap();

    /**
     * Consulted only when no employee is selected.
     */
    public boolean isDownline = false;
    /**
     * Raw preference text; onCreate rewrites any casing of "true" to "1", so other values pass
     * through unchanged.
     */
    public String billRights = "";
    /**
     * refreshData's guard pair: isLoading blocks a second concurrent run and reloadPending records
     * that one was asked for.
     */
    public boolean isLoading = false, reloadPending = false;
    /**
     * Read by updateTotals and shown with StringUtils.numberFormat.
     */
    public float totalAmount = 0.0F, totalBill = 0.0F, totalPending = 0.0F;
    public int billCount = 0, travelCount = 0, fuelCount = 0;

    /**
     * Request the list of employee bills for the selected date range and employee.
     */
    public final void fetchBillings() {
        // Starts from the session-based parameter map; only the dates and the employee fields
        // below vary between calls, the rest are fixed zeros and an empty search text.
        HashMap requestParams = RequestParams.createParams(sessionHelper);
        requestParams.put("BillingID", 0);
        requestParams.put("BillType", 0);
        requestParams.put("STATUS", 0);
        requestParams.put("SEARCHTEXT", "");
        requestParams.put("FROMDATE", AppUtils.formatApiDate(fromDate));
        requestParams.put("TODATE", AppUtils.formatApiDate(toDate));
        HashMap headers = new HashMap();
        headers.put("AuthKey", "");
        if (selectedEmployee.size() > 0) {
            // The discarded intValue call still unboxes, so a missing or null EmployeeID throws a
            // NullPointerException before any request is sent.
            Integer employeeId = (Integer) selectedEmployee.get("EmployeeID");
            employeeId.intValue();
            requestParams.put("FEmployeeID", employeeId);

            Integer employeeId2 = (Integer) selectedEmployee.get("EmployeeID");
            employeeId2.intValue();
            headers.put("EmployeeIDToGetMyDealers", employeeId2);

            // With an explicit employee, ISDOWNLINE is always false and the same ID also goes into
            // the EmployeeIDToGetMyDealers header.
            requestParams.put("ISDOWNLINE", Boolean.valueOf(false));
        } else {
            // No employee chosen: falls back to the logged-in user's ID from preferences, sends 0
            // as the dealer header and uses the isDownline flag.
            Integer employeeId = (Integer) AppUtils.getPreference(getApplicationContext(), "EmployeeID");
            employeeId.intValue();
            requestParams.put("FEmployeeID", employeeId);
            headers.put("EmployeeIDToGetMyDealers", 0);
            requestParams.put("ISDOWNLINE", Boolean.valueOf(isDownline));
        }

        // Packs the headers and parameters into one body string for the GETEMPLOYEEBILLING
        // procedure.
        String requestBody = RequestParams.buildRequestString("mapHeader", "GETEMPLOYEEBILLING", new StringBuilder("="), headers, requestParams);
        Log.e("BodyParameter", "=" + requestBody);

        // Runs asynchronously; the result reaches ExpenseCallback, which holds this activity.
        new ApiRequest(getApplicationContext(), "WSRest/KCaller.svc/InvokeSelSingle", headers, requestBody, new ExpenseCallback(this)).execute();
    }

    /**
     * Run the filter task, or mark a rerun if one is already in flight.
     */
    public final void refreshData() {
        // First call sets isLoading, clears reloadPending and starts the task; a call made while
        // isLoading is true only sets reloadPending. This method never sets isLoading back to
        // false.
        if (!isLoading) {
            isLoading = true;
            reloadPending = false;
            new CountryTaxLoader(this, 10).execute();
        } else {
            reloadPending = true;
        }
    }

    /**
     * Build the filter summary string combining the date range and employee name.
     */
    public final void updateFilterLabel() {
        String str = "";
        // A half-chosen range produces no date text.
        if (fromDate != null && toDate != null) {
            str = AppUtils.formatDisplayDate(fromDate) + " To " + AppUtils.formatDisplayDate(toDate);
        }
        // Range plus employee gives the range, then "  |  ", then the name via getNamedValue; an
        // employee alone gives just the name; neither leaves the string empty.
        if (selectedEmployee.size() > 0) {
            if (!str.equals("")) {
                str = RequestParams.getNamedValue("EmployeeName", FormUtils.concat(str, "  |  "), selectedEmployee);
            } else {
                str = StringUtils.toStringSafe(selectedEmployee.get("EmployeeName"));
            }
        }
        if (!str.equals("")) {
            // 0 is View.VISIBLE; the empty case below uses 8, View.GONE, so the label takes no
            // space.
            filterSummaryView.setVisibility(0);
            filterSummaryView.setText(str);
            return;
        }
        filterSummaryView.setVisibility(8);
    }

    /**
     * Update the totals row and the per-category counts.
     */
    public final void updateTotals() {
        totalAmountView.setText(StringUtils.numberFormat.format(totalAmount));
        totalBillView.setText(StringUtils.numberFormat.format(totalBill));
        totalPendingView.setText(StringUtils.numberFormat.format(totalPending));
        // Each count is followed by a space and a label read from resources.
        billCountView.setText(billCount + " " + getResources().getString(2131886920));
        travelCountView.setText(travelCount + " " + getResources().getString(R.string.travel));
        fuelCountView.setText(fuelCount + " " + getResources().getString(R.string.fuel));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.travel_main);
        ActivityTracker.register(this);

        TextView titleText = (TextView) findViewById(R.id.txt_title);
        titleText.setText(getResources().getString(R.string.expense));

        searchField = (EditText) findViewById(R.id.searchList);
        clearSearchButton = (ImageView) findViewById(R.id.cancelbtn);
        searchIcon = (ImageView) findViewById(R.id.img_search);
        billList = (ExpandableListView) findViewById(R.id.billList);
        addButton = (FloatingActionButton) findViewById(R.id.fbtn_add);
        filterLayout = (LinearLayout) findViewById(R.id.topView);
        dateFilterLayout = (LinearLayout) findViewById(R.id.ll_DateFilter);
        employeeFilterLayout = (LinearLayout) findViewById(R.id.ll_MemberFilter);
        totalAmountView = (TextView) findViewById(R.id.txtTotalAmount);
        billCountView = (TextView) findViewById(R.id.txtExpenseBalance);
        totalBillView = (TextView) findViewById(R.id.txtTravelAmount);
        travelCountView = (TextView) findViewById(R.id.txtTravelBalance);
        totalPendingView = (TextView) findViewById(R.id.txtFuelAmount);
        fuelCountView = (TextView) findViewById(R.id.txtFuelBalance);
        filterSummaryView = (TextView) findViewById(R.id.txt_DateFilter);

        // Must precede onStart, whose fetchBillings reads this helper.
        sessionHelper = new RippleDialog(this);

        searchIcon.setOnClickListener(new ExpenseClickListener(this, 1));
        searchField.addTextChangedListener(new SearchTextWatcher(this, 24));
        clearSearchButton.setOnClickListener(new ExpenseClickListener(this, 2));
        addButton.setOnClickListener(new ExpenseClickListener(this, 3));
        filterLayout.setOnClickListener(new ExpenseClickListener(this, 4));
        dateFilterLayout.setOnClickListener(new ExpenseClickListener(this, 5));
        employeeFilterLayout.setOnClickListener(new ExpenseClickListener(this, 6));
        billList.setOnGroupExpandListener(new GroupExpandHandler(this, 0));
        billList.setOnGroupCollapseListener(new GroupCollapseHandler(this, 0));
        billList.setOnChildClickListener(new MenuChildClickListener(1));

        new PaymentModeState(new ApiClient(6, getApplicationContext(), new ExpenseCallback(this)), 6).execute();
        // Nothing is filtered yet, so this normally hides the summary.
        updateFilterLabel();

        ImageView caretImage = (ImageView) findViewById(R.id.img_Caret);
        LinearLayout drawerLayout = (LinearLayout) findViewById(R.id.ll_Drawer);
        LinearLayout bottomBar = (LinearLayout) findViewById(R.id.ll_Main);

        String isHierarchy = AppUtils.getPreferenceString(getApplicationContext(), "IsHirarchi");
        // Accepts "1" or "true" in any casing: "TRUE" passes, "yes" does not. In both branches the
        // drawer starts hidden; only here do the bottom bar, the caret toggle and the downline
        // load through CallbackRouter appear.
        if (isHierarchy.equals("1") || isHierarchy.toLowerCase(Locale.ROOT).equals("true")) {
            drawerLayout.setVisibility(8);
            bottomBar.setVisibility(0);
            caretImage.setOnClickListener(new ExpandToggleListener(this, drawerLayout, caretImage, 9));
            drawerLayout.setOnClickListener(new ExpenseClickListener(this, 0));
            new ApiClient(6, getApplicationContext(), new CallbackRouter(this, 7)).loadDownline();
        } else {
            drawerLayout.setVisibility(8);
            bottomBar.setVisibility(8);
        }
        this.billRights = AppUtils.getPreferenceString(getApplicationContext(), "IsBillRights");
        // Normalises a textual true to "1"; other values, including "1" itself, are kept as read.
        if (this.billRights.toLowerCase(Locale.ROOT).equals("true")) {
            this.billRights = "1";
        }
    }

    /**
     * Ask for confirmation of the action chosen for a bill; the title and message depend on the action.
     */
    public final void showConfirmDialog(int billingId, int position, float amount, Date date, int action) {
        // string becomes the dialog title and string2 its message.
        String string;
        String string2;
        // Action 0 deletes the bill, 2 approves it and 3 rejects it (the row menu's Delete, Accept
        // and Reject; the server's bill status 2 is Approved, 3 Rejected). Any other action,
        // including 1, gets an empty title and message.
        if (action == 0) {
            string = getResources().getString(R.string.pay);
            string2 = getResources().getString(R.string.dialog_confirm_pay);
        } else if (action == 2) {
            string = getResources().getString(R.string.reject);
            string2 = getResources().getString(R.string.dialog_confirm_reject);
        } else if (action != 3) {
            string = "";
            string2 = "";
        } else {
            string = getResources().getString(R.string.reholt);
            string2 = getResources().getString(R.string.dialog_confirm_reholt);
        }

        // Passes the bill's ID, list position, amount, date and action to ExpenseBillCallback
        // along with the submit label; this method does not change the bill itself.
        new MessageDialog(
                this,
                string,
                string2,
                R.string.submit,
                new ExpenseBillCallback(this, billingId, position, amount, date, action)
        ).show();
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Reloads every time the screen becomes visible, including when coming back from another
        // screen.
        fetchBillings();
    }

    /** Relabels and reloads the bills after the filter panel was opened or closed (ExpandToggleListener). */
    public final void loadList() {
        // The label is redrawn first so it matches the filter used by the request.
        updateFilterLabel();
        fetchBillings();
    }

    /** Re-reads the bills after a bill was approved or rejected (ExpenseCallback). */
    public final void submitBill() {
        fetchBillings();
    }
}
