/*
 * Builds the company profile screen: it inflates the layout, registers the activity with
 * ActivityTracker, sets the title, binds the detail text views and shows the installed version
 * name. It then starts an ApiClient fetch whose result goes to a DispatchListener holding this
 * activity. The fetch is started last, after every view field has been bound, so a handler that
 * receives this activity finds those public fields set rather than null.
 */
package com.employee.tracker;

import app.data.ActivityTracker;

import app.ui2.DispatchListener;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import base.BaseActivity;

import app.api.ApiClient;

public class CompanyProfileActivity extends BaseActivity {
    public TextView companyNameView;
    public TextView versionTextView;

    public TextView employeeCountView;
    public TextView addressView;
    public TextView phoneView;
    public TextView emailView;
    public TextView websiteView;
    public TextView faxView;
    public TextView ownerView;
    public TextView foundedView;
    public TextView industryView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.company_profile_activity);
        ActivityTracker.register(this);

        TextView titleView = findViewById(R.id.titleview);
        titleView.setText(getResources().getString(R.string.company_profile));

        // Bind views
        companyNameView = findViewById(R.id.company_name_view);
        addressView = findViewById(R.id.address_view);
        phoneView = findViewById(R.id.phone_view);
        emailView = findViewById(R.id.email_view);
        websiteView = findViewById(R.id.website_view);
        faxView = findViewById(R.id.fax_view);
        ownerView = findViewById(R.id.owner_view);
        foundedView = findViewById(R.id.founded_view);
        employeeCountView = findViewById(R.id.employee_count_view);
        industryView = findViewById(R.id.industry_view);

        companyNameView = findViewById(R.id.company_name_view);
        versionTextView = findViewById(R.id.version);
        // getPackageInfo throws NameNotFoundException when the package name is not installed; here
        // the stack trace is printed and the version view keeps whatever text the layout gave it.
        try {
            String versionName = getPackageManager()
                    .getPackageInfo(getPackageName(), 0).versionName;
            // The label is the str_version text, one space, then versionName; for example, if
            // str_version reads "Version" and versionName is "2.1", the view shows "Version 2.1".
            versionTextView.setText(getResources().getString(R.string.str_version) +" "+versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        ApiClient apiClient = new ApiClient(6, getApplicationContext(), new DispatchListener(this, 16));
        apiClient.fetch();
    }
}
