/*
 * Lists the reports available under one app menu in an expandable list. onCreate reads the menu ID
 * from the intent and attaches expand, collapse and child-click handlers that each receive this
 * activity. It then shows the progress ripple and starts a TermsLoader for that menu, and the
 * loader's result goes to an ActivityResultHandler.
 */
package com.employee.tracker;

import app.dealer.ui.MultiModeExpandableAdapter;

import app.data.ActivityTracker;
import app.data.TermsLoader;

import app.ui2.ActivityResultHandler;
import app.ui2.GroupExpandHandler;
import app.ui2.GroupCollapseHandler;
import app.ui2.ChildClickListener;

import app.util.RippleDialog;

import android.os.Bundle;
import android.widget.ExpandableListView;
import android.widget.TextView;

import base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;

import app.api.ApiClient;

public class Report_Activity extends BaseActivity {


    public final String titleKey = "TITLE", expandedKey = "IsExpanded";
    public ExpandableListView groupList;
    public ArrayList groups = new ArrayList();
    public MultiModeExpandableAdapter reportAdapter;
    public RippleDialog requestHelper;
    public final ArrayList children = new ArrayList();
    public final HashMap childMap = new HashMap();
    public int menuId = 0;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_list);

        ActivityTracker.register(Report_Activity.this);

        TextView title = (TextView) findViewById(R.id.titleText);
        title.setText(getResources().getString(R.string.reports));

        requestHelper = new RippleDialog(Report_Activity.this);
        groupList = (ExpandableListView) findViewById(R.id.expandableList);

        if(getIntent() != null)
        {
            // getIntExtra falls back to 0 when the extra is missing, and that 0 is then passed to
            // the loader as the menu ID.
            this.menuId = getIntent().getIntExtra("MobileAppMenuID", 0);
        }

        groupList.setOnGroupExpandListener(new GroupExpandHandler(Report_Activity.this, 1));
        groupList.setOnGroupCollapseListener(new GroupCollapseHandler(Report_Activity.this, 1));
        groupList.setOnChildClickListener(new ChildClickListener(Report_Activity.this, 1));

        requestHelper.showRipple();

        //Here load the report list for the selected menu
        TermsLoader termsLoader = new TermsLoader(new ApiClient(6, Report_Activity.this, new ActivityResultHandler(Report_Activity.this, 17)), this.menuId, 0);
        termsLoader.start();
    }

}
