/*
 * Lists help tutorials. onCreate binds the list and search box, shows the ripple dialog and starts
 * a DataLoadTask2 for the tutorial id passed in the intent, with the reply going to CallbackRouter
 * code 24. Typed search text goes to SearchTextWatcher code 27, and loadTutorials starts a
 * BackgroundTask with code 18, guarded by isLoading and pendingReload.
 */
package com.employee.tracker;

import app.data.ActivityTracker;
import app.data.DataLoadTask2;

import app.listener.SearchTextWatcher;

import app.location.BackgroundTask;

import app.ui2.CallbackRouter;

import app.util.RippleDialog;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;

import app.api.ApiClient;

public class Help_Tutorial_Activity extends BaseActivity {
    public ListView listView;
    public EditText searchEditText;
    public RippleDialog helper;
    public ArrayList items = new ArrayList();
    public ArrayList filteredItems = new ArrayList();
    public int selectedId = 0;
    public boolean isLoading = false;
    public boolean pendingReload = false;

    static {
        new HashMap<>();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_tutorial_list);
        ActivityTracker.register(this);

        TextView headerTitle = findViewById(R.id.txtHeaderTitle);
        headerTitle.setText(getResources().getString(R.string.tutorials_string));
        new HashMap<>();
        listView = findViewById(R.id.listView);
        searchEditText = findViewById(R.id.edtSearch);
        helper = new RippleDialog(this);

        searchEditText.addTextChangedListener(new SearchTextWatcher(this, 27));

        if (getIntent() != null) {
            // A missing "ID" extra gives 0, and that value is passed to the load task as is.
            this.selectedId = getIntent().getIntExtra("ID", 0);
        }
        helper.showRipple();
        final ApiClient apiClient = new ApiClient(6, this.getApplicationContext(), new CallbackRouter(this, 24));
        new DataLoadTask2(apiClient, this.selectedId).execute();
    }

    public final void loadTutorials() {
        // Only one BackgroundTask is started while isLoading is set; a call during a load just
        // sets pendingReload. Nothing in this class clears isLoading, so the next load can start
        // only once the flag is reset after the task.
        if (!this.isLoading) {
            this.isLoading = true;
            this.pendingReload = false;
            new BackgroundTask(this, 18).execute();
        } else {
            this.pendingReload = true;
        }
    }
}
