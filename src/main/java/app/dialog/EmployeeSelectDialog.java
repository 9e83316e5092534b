/*
 * A searchable dialog for picking employees, with an optional add button and hierarchy picker.
 * onCreate binds the views, shows the selection count, and wires the buttons, list taps and search
 * typing to listeners with fixed codes. It then starts loading: with the IsHirarchi setting off it
 * calls loadEmployees directly, otherwise it first asks ApiClient for the hierarchy. Results
 * arrive through dispatcher objects that hold this dialog, and confirming returns
 * selectedEmployees to the SelectionCallback. refresh runs a BackgroundTask and uses isLoading and
 * reloadRequested to keep tasks from overlapping.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.api.ApiClient;

import app.R;
import app.callbacks2.CallbackDispatcher;
import app.libinfo.ActionDispatcher;
import app.listener.MultiTypeListAdapter;
import app.listener.OrderItemClickListener;
import app.listener.SearchTextWatcher;
import app.location.BackgroundTask;
import app.util.AppUtils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public final class EmployeeSelectDialog extends Dialog
{
    public EditText searchInput;
    public ListView employeeList;
    public TextView selectedCountText;
    public LinearLayout confirmLayout;
    public LinearLayout hierarchyLayout;
    public TextView countText;
    public final Activity activity;
    /**
     * loadEmployees replaces both employee lists with fresh empty ones before each fetch.
     */
    public ArrayList allEmployees=new ArrayList();
    public ArrayList filteredEmployees=new ArrayList();
    public ArrayList selectedEmployees=new ArrayList();
    public MultiTypeListAdapter adapter;
    public FloatingActionButton addButton;
    public ProgressBar progressBar;
    public final SelectionCallback callback;
    public boolean allowSelect=true,showAddButton=true;
    public ArrayList pendingSelection=new ArrayList();
    public HashMap userInfo=new HashMap();
    public boolean reloadRequested=false;
    public boolean isLoading=false;

    /**
     * selectedEmployees is stored as the caller's list itself, with no copy, so confirming hands
     * the same object back.
     */
    public EmployeeSelectDialog(Activity activity,boolean allowselect,boolean showadd,ArrayList selectedEmployees, HashMap userInfo, SelectionCallback callback) {
        super(activity,R.style.Theme_NoTitle_Dialog);
        this.allowSelect=allowselect;
        this.showAddButton=showadd;
        this.activity = activity;
        this.selectedEmployees = selectedEmployees;
        this.userInfo = userInfo;
        this.callback = callback;
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_employee);

        searchInput =findViewById(R.id.etsearch);
        // The hint reads as the search-by text, a space, then the employee name label.
        searchInput.setHint(activity.getResources().getString(R.string.hint_search_by)+" "+activity.getResources().getString(R.string.employee_name));
        employeeList =findViewById(R.id.list);

        // The confirm action is bound to the view whose id is start_date_layout.
        confirmLayout=findViewById(R.id.start_date_layout);
        selectedCountText=findViewById(R.id.users);
        hierarchyLayout=findViewById(R.id.hierarchy);
        countText=findViewById(R.id.items);
        progressBar=findViewById(R.id.progress);
        addButton=findViewById(R.id.btnadd);

        if(showAddButton)
            addButton.setVisibility(View.VISIBLE);
        else
            addButton.setVisibility(View.GONE);
        // An empty list shows the none-selected text; three employees, for example, show "(3) "
        // followed by the selected label.
        if(selectedEmployees.size()==0){
            selectedCountText.setText(activity.getResources().getString(R.string.none_selected));
        }
        else{
            selectedCountText.setText("("+selectedEmployees.size()+") "+activity.getResources().getString(R.string.selected));
        }

        // Codes 0, 1 and 2 pick add, hierarchy and confirm in EmployeeDialogClickListener. List
        // taps and text changes go to separate listeners with codes 3 and 5.
        addButton.setOnClickListener(new EmployeeDialogClickListener(this, 0));
        hierarchyLayout.setOnClickListener(new EmployeeDialogClickListener(this, 1));
        employeeList.setOnItemClickListener(new OrderItemClickListener(this, 3));
        confirmLayout.setOnClickListener(new EmployeeDialogClickListener(this, 2));
        searchInput.addTextChangedListener(new SearchTextWatcher(this, 5));
        progressBar.setVisibility(View.VISIBLE);
        String ishierarchy= AppUtils.getSetting(activity,"IsHirarchi");
        // The hierarchy is on only for "1" or "true" in any letter case. Any other value hides the
        // hierarchy row and loads the list straight away.
        if(!(ishierarchy.equals("1") || ishierarchy.toLowerCase(Locale.ROOT).equals("true"))) {
            hierarchyLayout.setVisibility(View.GONE);
            loadEmployees();
        }
        else{
            hierarchyLayout.setVisibility(View.VISIBLE);
            new ApiClient(6, activity, new ActionDispatcher(this, 12)).fetchHierarchy();
        }
    }

    /**
     * Clears the current lists, then asks ApiClient for employees of the id taken from userInfo.
     * Results come back through CallbackDispatcher code 11, which holds this dialog.
     */
    public final void loadEmployees(){
        progressBar.setVisibility(View.VISIBLE);
        int employeeid=0;
        // An empty userInfo sends id 0. A non-empty map must hold an Integer under EmployeeID, or
        // the cast fails.
        if(userInfo.size()>0) {
             employeeid = (int) userInfo.get("EmployeeID");
        }
        this.filteredEmployees = new ArrayList();
        this.allEmployees = new ArrayList();
        // The adapter is told about the change only if one has been set; on a load before that,
        // there is nothing to notify.
        if(adapter!=null)
            adapter.notifyDataSetChanged();
        ApiClient apiManager = new ApiClient(6, this.activity, new CallbackDispatcher(this, 11));
        apiManager.fetchEmployees(employeeid, false);
    }
    /**
     * Only one BackgroundTask is started at a time. A call while isLoading is true only sets
     * reloadRequested, and that flag is cleared again when the next task starts.
     */
    public final void refresh(){
        // A refresh requested while loading is remembered for later
        if (!isLoading) {
            reloadRequested = false;
            isLoading = true;
            final BackgroundTask backgroundTask = new BackgroundTask(this, 7);
            backgroundTask.execute();
        } else {
            reloadRequested = true;
        }
    }
}
