/*
 * Looks up a product from a scanned code. onCreate reads the code, type and type name passed in
 * the intent, and finishes at once if the code or type is blank. Otherwise it titles the page with
 * the type name and calls lookupProduct. lookupProduct sends the numeric code and type to the
 * single-row product service, and ActionCallback in mode 4 handles the reply.
 */
package com.employee.tracker;

import app.net.ApiRequest;

import app.data.ActivityTracker;

import app.ui2.ActionCallback;

import app.util.StringUtils;
import app.util.AppUtils;
import app.util.RippleDialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import base.BaseActivity;

import java.util.HashMap;

public class BarcodeDetailsActivity  extends BaseActivity {

    public TextView titleView;

    public RippleDialog progressDialog;

    public String barcodeValue = "";

    public String typeCode = "";

    public String typeName = "";

    public final void lookupProduct() {
        progressDialog.showRipple();

        // Spaces are removed before parsing, so a code entered as "12 34" becomes 1234.
        String cleanCode = barcodeValue.replace(" ", "");
        String cleanType = typeCode.replace(" ", "");
        int codeId = StringUtils.toInt(cleanCode);
        int typeId = StringUtils.toInt(cleanType);

        // Only a positive code is sent. A result of zero or less closes the screen and shows the
        // alert_16 message instead.
        if (codeId > 0) {
            HashMap params = new HashMap();
            B.f_2.F(codeId, params, "pid", typeId, "MasterID");
            String jsonParams = AppUtils.buildRequest("GETPRODUCTFROMQR", params);

            HashMap headers = B.f_2.E("AuthKey", "");
            ApiRequest request = new ApiRequest(this.getApplicationContext(), "WSRest/KCaller.svc/InvokeSelSingle", headers, jsonParams, new ActionCallback(this, 4));
            request.execute();
            
        } else {
            finish();
            AppUtils.showMessage(1, this.getApplicationContext(), getResources().getString(R.string.alert_16));
        }
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_barcode_details);

        // Initialize views
        ActivityTracker.register(this);
        titleView = findViewById(R.id.header_title_value);
        TextView headerValue = findViewById(R.id.header_title);

        titleView.setVisibility(View.GONE);
        progressDialog = new RippleDialog(this);

        if (getIntent() != null) {
            // nullToEmpty turns a missing extra into an empty string, so a missing code or type
            // leads to the finish below.
            barcodeValue = StringUtils.nullToEmpty(getIntent().getStringExtra("BR"));
            typeCode = StringUtils.nullToEmpty(getIntent().getStringExtra("TYPE"));
            typeName = StringUtils.nullToEmpty(getIntent().getStringExtra("TYPENAME"));
        }

        if (barcodeValue.equals("") || typeCode.equals("")) {
            finish();
        } else {
            headerValue.setText(typeName);
            lookupProduct();
        }


    }


}
