/*
 * Lets the user pick employees from a searchable list, with an optional filter by hierarchy.
 * onCreate sets up the views and reads the IsHirarchi setting. If hierarchy is on, it asks the
 * server for the hierarchy through CallbackDispatcher code 9; otherwise it calls loadEmployees at
 * once. loadEmployees clears the current lists and starts a DocumentLoader whose result comes back
 * through ActionDispatcher code 11. requestLoad limits BackgroundTask code 5 to one run at a time
 * and records any later request as a pending rerun.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.R;
import app.api.ApiClient;
import app.callbacks2.CallbackDispatcher;
import app.data.DocumentLoader;
import app.libinfo.ActionDispatcher;
import app.listener.MultiTypeListAdapter;
import app.listener.OrderItemClickListener;
import app.listener.SearchTextWatcher;
import app.location.BackgroundTask;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public final class EmployeeListDialog extends Dialog {

    /**
     * allItems is the full loaded list and shownItems is the part shown after filtering;
     * loadEmployees resets both to new empty lists.
     */
    public ArrayList<Object> allItems = new ArrayList<>();
    public ArrayList<Object> shownItems = new ArrayList<>();

    /**
     * Holds the caller's list reference itself. The search-layout click hands it back through the
     * callback, and its size fills the count label.
     */
    public ArrayList<Object> initialItems = new ArrayList<>();

    public boolean loading = true;

    /**
     * The current selection, which is passed into the filter's SearchDialog.
     */
    public ArrayList<Object> selected = new ArrayList<>();

    /**
     * Optional filter. When it is not empty it must map EmployeeID to an Integer, because
     * loadEmployees unboxes that value.
     */
    public HashMap<String, Object> filters = new HashMap<>();

    public ListView listView;

    public TextView countView;

    public EditText searchEdit;

    public ProgressBar progressBar;

    public final Activity activity;
    /**
     * busy marks a BackgroundTask in flight, and requested marks that another run is wanted once
     * it ends.
     */
    public boolean requested = false;
    public boolean busy = false;
    /**
     * Nothing in this class assigns the adapter, so it stays null until other code sets it.
     */
    public MultiTypeListAdapter adapter;
    public LinearLayout searchLayout;

    public TextView countLabel;

    public LinearLayout filterLayout;
    public final ListResultListener callback;

    public EmployeeListDialog(Activity activity, ArrayList items, HashMap<String, Object> map, ListResultListener callback) {

        super(activity, R.style.CustomDialog);

        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Unlike the bank dialog, this one can be cancelled by an outside tap or by back.
        this.setCanceledOnTouchOutside(true);

        this.setCancelable(true);

        getWindow().setSoftInputMode(2);

        this.loading = true;

        this.activity = activity;

        this.initialItems = items;

        this.filters = map;

        this.callback = callback;
    }


    // Starts the background task, or marks a rerun if one is already in progress
    public final void requestLoad() {

        if (!busy) {

            requested = false;

            busy = true;

            new BackgroundTask(this, 5).execute();

        } else {

            requested = true;
        }
    }

    public final void loadEmployees() {

        progressBar.setVisibility(View.VISIBLE);

        int employeeId = 0;

        // An empty filter leaves employeeId at 0; otherwise EmployeeID picks the employee whose
        // list is loaded.
        if (!filters.isEmpty()) {

            employeeId = (Integer) filters.get("EmployeeID");
        }

        // The old lists are replaced rather than cleared, and an existing adapter is told to
        // redraw while the new load runs.
        shownItems = new ArrayList<>();

        allItems = new ArrayList<>();

        if (adapter != null) {

            adapter.notifyDataSetChanged();
        }

        ActionDispatcher listener = new ActionDispatcher(this, 11);

        // ApiClient code 6 carries the request, and the final 0 is passed through to the loader
        // unchanged.
        DocumentLoader loader = new DocumentLoader(new ApiClient(6, activity, listener), employeeId, 0);

        loader.execute();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.searchable_list_dialog);

        searchEdit = findViewById(R.id.edt_search);

        searchEdit.setHint(activity.getResources().getString(R.string.select) + " " + activity.getResources().getString(R.string.employee));

        listView = findViewById(R.id.view_list);

        searchLayout = findViewById(R.id.lay_search);

        countLabel = findViewById(R.id.tv_count);

        filterLayout = findViewById(R.id.cl_emp_filter);

        countView = findViewById(R.id.text_business);

        progressBar = (ProgressBar) findViewById(R.id.progress_bar);

        // With 3 initial items the label reads "(3) " followed by the employees string; with none
        // it shows record_not_found.
        if (initialItems.size() == 0) {

            countLabel.setText(activity.getResources().getString(R.string.record_not_found));

        } else {

            countLabel.setText("(" + initialItems.size() + ") " + activity.getResources().getString(R.string.employees));
        }

        // Filter area action 0 opens the employee SearchDialog, and search area action 1 returns
        // the initial list.
        filterLayout.setOnClickListener(new EmployeeSearchClickListener(this, 0));

        listView.setOnItemClickListener(new OrderItemClickListener(this, 2));

        searchLayout.setOnClickListener(new EmployeeSearchClickListener(this, 1));

        searchEdit.addTextChangedListener(new SearchTextWatcher(this, 4));

        progressBar.setVisibility(View.VISIBLE);

        String hierarchyVisible = AppUtils.getSetting(activity, "IsHirarchi");

        // The setting matches "1" or any casing of "true", so "TRUE" is lowercased to "true" and
        // turns hierarchy mode on.
        if (hierarchyVisible.equals("1") || hierarchyVisible.toLowerCase(Locale.ROOT).equals("true")) {

            filterLayout.setVisibility(View.VISIBLE);

            CallbackDispatcher callbackDispatcher = new CallbackDispatcher(this, 9);

            // In hierarchy mode the employee load is not started here; only the hierarchy request
            // is made, and its reply goes through dispatcher code 9.
            new ApiClient(6, activity, callbackDispatcher).requestHierarchy();

        } else {

            filterLayout.setVisibility(View.GONE);

            loadEmployees();
        }
    }
}
