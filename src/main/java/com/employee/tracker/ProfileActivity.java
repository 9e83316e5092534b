/*
 * Displays the employee's profile, bank and depot details, each taken by key through
 * ActionMatcher.setPreferenceText; no request is made here. onCreate binds twenty text views and
 * then passes each one with its key. Nothing refreshes the views later, so a value stored after
 * the screen opens appears only when the screen is created again.
 */
package com.employee.tracker;

import app.data.ActivityTracker;

import app.order.ui.ActionMatcher;

import android.os.Bundle;
import android.widget.TextView;

import base.BaseActivity;

public class ProfileActivity extends BaseActivity {
    /**
     * One TextView per profile value; each is bound in onCreate and filled once by the matching
     * setPreferenceText call.
     */
    public TextView empCodeText, empNameText, addressText, mobileNo1Text, mobileNo2Text, emailText, qualificationsText, headQuartersText, bankNameText, bankAccountNoText, branchNameText, ifscCodeText, bankCityText, acOfficerNameText, acOfficeMobileText, depoNameText, dispatchOfficeNameText, dispatchOfficerMobileText, depoEmailText, depoContactNoText;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        ActivityTracker.register(ProfileActivity.this);

        TextView headingText = (TextView) findViewById(R.id.headingText);
        headingText.setText(getResources().getString(R.string.title_profile));

        // The views must be bound before the setPreferenceText calls, which receive these fields;
        // moving those calls above this point would pass null views.
        empCodeText = (TextView) findViewById(R.id.empCodeText);
        empNameText = (TextView) findViewById(R.id.empNameText);
        addressText = (TextView) findViewById(R.id.addressText);
        mobileNo1Text = (TextView) findViewById(R.id.mobileNo1Text);
        mobileNo2Text = (TextView) findViewById(R.id.mobileNo2Text);
        emailText = (TextView) findViewById(R.id.emailText);
        qualificationsText = (TextView) findViewById(R.id.qualificationsText);
        headQuartersText = (TextView) findViewById(R.id.headQuartersText);
        bankNameText = (TextView) findViewById(R.id.bankNameText);
        bankAccountNoText = (TextView) findViewById(R.id.bankAccountNoText);
        branchNameText = (TextView) findViewById(R.id.branchNameText);
        ifscCodeText = (TextView) findViewById(R.id.ifscCodeText);
        bankCityText = (TextView) findViewById(R.id.bankCityText);
        acOfficerNameText = (TextView) findViewById(R.id.acOfficerNameText);
        acOfficeMobileText = (TextView) findViewById(R.id.acOfficeMobileText);
        depoNameText = (TextView) findViewById(R.id.depoNameText);
        dispatchOfficeNameText = (TextView) findViewById(R.id.dispatchOfficeNameText);
        dispatchOfficerMobileText = (TextView) findViewById(R.id.dispatchOfficerMobileText);
        depoEmailText = (TextView) findViewById(R.id.depoEmailText);
        depoContactNoText = (TextView) findViewById(R.id.depoContactNoText);

        // each field shows the stored profile value for its key
        ActionMatcher.setPreferenceText(ProfileActivity.this, "EmpCode", empCodeText);
        ActionMatcher.setPreferenceText(ProfileActivity.this, "EmpName", empNameText);
        ActionMatcher.setPreferenceText(ProfileActivity.this, "Address", addressText);
        // MobileNo1 and MobileNo2 are two separate keys, each with its own view.
        ActionMatcher.setPreferenceText(ProfileActivity.this, "MobileNo1", mobileNo1Text);
        ActionMatcher.setPreferenceText(ProfileActivity.this, "MobileNo2", mobileNo2Text);
        ActionMatcher.setPreferenceText(ProfileActivity.this, "EmailID", emailText);
        ActionMatcher.setPreferenceText(ProfileActivity.this, "Qualifications", qualificationsText);
        // The key is HeadQuarte exactly as written, while the view is headQuartersText, so this
        // call is what pairs the two, not their names.
        ActionMatcher.setPreferenceText(ProfileActivity.this, "HeadQuarte", headQuartersText);
        ActionMatcher.setPreferenceText(ProfileActivity.this, "BankName", bankNameText);
        ActionMatcher.setPreferenceText(ProfileActivity.this, "BankAccountNo", bankAccountNoText);
        ActionMatcher.setPreferenceText(ProfileActivity.this, "BranchName", branchNameText);
        ActionMatcher.setPreferenceText(ProfileActivity.this, "IFSCCode", ifscCodeText);
        ActionMatcher.setPreferenceText(ProfileActivity.this, "BankCity", bankCityText);

        // Account officer, depot and dispatch details follow. Their phone keys end in 1
        // (AcOfficeMobile1, DispatchOfficerMobile1, DepoContactNo1), so each view shows the value
        // stored under that key.
        ActionMatcher.setPreferenceText(ProfileActivity.this, "AcOfficerName", acOfficerNameText);
        ActionMatcher.setPreferenceText(ProfileActivity.this, "AcOfficeMobile1", acOfficeMobileText);
        ActionMatcher.setPreferenceText(ProfileActivity.this, "DepoName", depoNameText);
        ActionMatcher.setPreferenceText(ProfileActivity.this, "DispatchOfficeName", dispatchOfficeNameText);
        ActionMatcher.setPreferenceText(ProfileActivity.this, "DispatchOfficerMobile1", dispatchOfficerMobileText);
        ActionMatcher.setPreferenceText(ProfileActivity.this, "DepoEmailID", depoEmailText);
        ActionMatcher.setPreferenceText(ProfileActivity.this, "DepoContactNo1", depoContactNoText);
    }
}
