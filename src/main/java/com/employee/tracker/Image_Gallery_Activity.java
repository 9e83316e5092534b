/*
 * Shows images in a searchable grid. onCreate sizes the grid, sends item taps to
 * ListItemClickListener code 1 and search text to SearchTextWatcher code 28. It then shows the
 * ripple dialog and starts a DataLoadTask2 whose reply goes to CallbackRouter2 code 21. loadImages
 * starts a BackgroundTask with code 20 under an isLoading and pendingReload guard.
 */
package com.employee.tracker;

import app.data.ActivityTracker;
import app.data.DataLoadTask2;

import app.listener.SearchTextWatcher;

import app.location.BackgroundTask;

import app.ui2.CallbackRouter2;
import app.ui2.ListItemClickListener;

import app.util.RippleDialog;

import android.content.res.Resources;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import base.BaseActivity;

import java.util.ArrayList;

import app.api.ApiClient;

public class Image_Gallery_Activity extends BaseActivity {
    public RippleDialog helper;
    public GridView gridView;
    public EditText searchEditText;
    public ArrayList images = new ArrayList();
    public ArrayList filteredImages = new ArrayList();
    public boolean isLoading = false;
    public boolean pendingReload = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_gallery);
        ActivityTracker.register(this);

        TextView headerTitle = findViewById(R.id.txtHeaderTitle);
        headerTitle.setText(getResources().getString(R.string.image_gallery_string));

        helper = new RippleDialog(this);
        gridView = findViewById(R.id.gridView);
        searchEditText = findViewById(R.id.edtSearch);

        // The column count is the screen width in pixels divided by 350, rounded down, with a
        // floor of 3. For example, 1080 px gives 3, 720 px gives 2 and is raised to 3, and 1440 px
        // gives 4.
        int columnCount = Resources.getSystem().getDisplayMetrics().widthPixels / 350;
        if (columnCount <= 2) {
            columnCount = 3;
        }

        this.gridView.setNumColumns(columnCount);
        this.gridView.setOnItemClickListener(new ListItemClickListener(this, 1));

        helper = new RippleDialog(this);

        searchEditText.addTextChangedListener(new SearchTextWatcher(this, 28));

        helper.showRipple();
        final ApiClient apiClient = new ApiClient(6, this.getApplicationContext(), new CallbackRouter2(this, 21));
        new DataLoadTask2(apiClient).execute();
    }

    public final void loadImages() {
        // A call while a load is running only sets pendingReload, and isLoading is not cleared
        // anywhere in this class.
        if (!this.isLoading) {
            this.isLoading = true;
            this.pendingReload = false;
            new BackgroundTask(this, 20).execute();
        } else {
            this.pendingReload = true;
        }
    }
}
