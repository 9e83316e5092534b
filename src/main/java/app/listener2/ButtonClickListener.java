/*
 * Handles the two buttons of the vehicle-number dialog, chosen by action. For action 0 it walks
 * the ten vehicle rows in order, stops at the first visible row whose input is blank, marks it
 * with an error and moves focus there, leaving the dialog open. When no visible row is blank it
 * joins the visible inputs with commas and writes the result into vehicleNoInput on the activity
 * reached through the dialog's changeListener. It then closes the dialog. Any other action just
 * closes the dialog.
 */
package app.listener2;

import android.util.Log;
import android.view.View;

import app.data.ResultRouter;
import app.request.RequestParams;
import app.listener.FormUtils;
import app.ui2.AddOrderClickListener;

public final class ButtonClickListener implements View.OnClickListener {
    /**
     * Read on every click for its row layouts, inputs, activity and changeListener; it is never
     * replaced after construction.
     */
    public final VehicleNumberDialog dialog;

    /**
     * The int becomes action: 0 validates and submits, and any other value only dismisses.
     */
    public ButtonClickListener(VehicleNumberDialog formDialog, int i) {
        this.action = i;
        this.dialog = formDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                View invalidInput;
                // A visibility of 0 is View.VISIBLE, so hidden rows are never checked. Checks run
                // from row 1 to row 10, and only the first blank row gets an error; later blank
                // rows show nothing until this one is filled.
                if (this.dialog.vehicleLayout1.getVisibility() == 0 && FormUtils.isTextEqual(this.dialog.vehicleInput1, "")) {
                    // The error text comes from a string resource of the dialog's activity, and
                    // every row uses the same one.
                    this.dialog.vehicleInput1.setError(this.dialog.activity.getString(2131886611));
                    invalidInput = this.dialog.vehicleInput1;
                } else if (this.dialog.vehicleLayout2.getVisibility() == 0 && FormUtils.isTextEqual(this.dialog.vehicleInput2, "")) {
                    this.dialog.vehicleInput2.setError(this.dialog.activity.getString(2131886611));
                    invalidInput = this.dialog.vehicleInput2;
                } else if (this.dialog.vehicleLayout3.getVisibility() == 0 && FormUtils.isTextEqual(this.dialog.vehicleInput3, "")) {
                    this.dialog.vehicleInput3.setError(this.dialog.activity.getString(2131886611));
                    invalidInput = this.dialog.vehicleInput3;
                } else if (this.dialog.vehicleLayout4.getVisibility() == 0 && FormUtils.isTextEqual(this.dialog.vehicleInput4, "")) {
                    this.dialog.vehicleInput4.setError(this.dialog.activity.getString(2131886611));
                    invalidInput = this.dialog.vehicleInput4;
                } else if (this.dialog.vehicleLayout5.getVisibility() == 0 && FormUtils.isTextEqual(this.dialog.vehicleInput5, "")) {
                    this.dialog.vehicleInput5.setError(this.dialog.activity.getString(2131886611));
                    invalidInput = this.dialog.vehicleInput5;
                } else if (this.dialog.vehicleLayout6.getVisibility() == 0 && FormUtils.isTextEqual(this.dialog.vehicleInput6, "")) {
                    this.dialog.vehicleInput6.setError(this.dialog.activity.getString(2131886611));
                    invalidInput = this.dialog.vehicleInput6;
                } else if (this.dialog.vehicleLayout7.getVisibility() == 0 && FormUtils.isTextEqual(this.dialog.vehicleInput7, "")) {
                    this.dialog.vehicleInput7.setError(this.dialog.activity.getString(2131886611));
                    invalidInput = this.dialog.vehicleInput7;
                } else if (this.dialog.vehicleLayout8.getVisibility() == 0 && FormUtils.isTextEqual(this.dialog.vehicleInput8, "")) {
                    this.dialog.vehicleInput8.setError(this.dialog.activity.getString(2131886611));
                    invalidInput = this.dialog.vehicleInput8;
                } else if (this.dialog.vehicleLayout9.getVisibility() == 0 && FormUtils.isTextEqual(this.dialog.vehicleInput9, "")) {
                    this.dialog.vehicleInput9.setError(this.dialog.activity.getString(2131886611));
                    invalidInput = this.dialog.vehicleInput9;
                } else if (this.dialog.vehicleLayout10.getVisibility() == 0 && FormUtils.isTextEqual(this.dialog.vehicleInput10, "")) {
                    this.dialog.vehicleInput10.setError(this.dialog.activity.getString(2131886611));
                    invalidInput = this.dialog.vehicleInput10;
                } else {
                    // Reached only when every visible row has text. Row 1 seeds the string, and
                    // each later visible row is appended through newStringBuilder with a comma
                    // separator. The result therefore always follows row order 1 to 10.
                    String sVehicleNo1 = "";
                    if (this.dialog.vehicleLayout1.getVisibility() == 0) {
                        sVehicleNo1 = this.dialog.vehicleInput1.getText().toString();
                    }
                    if (this.dialog.vehicleLayout2.getVisibility() == 0) {
                        sVehicleNo1 = FormUtils.newStringBuilder(sVehicleNo1, ",").append(this.dialog.vehicleInput2.getText().toString()).toString();
                    }
                    if (this.dialog.vehicleLayout3.getVisibility() == 0) {
                        sVehicleNo1 = FormUtils.newStringBuilder(sVehicleNo1, ",").append(this.dialog.vehicleInput3.getText().toString()).toString();
                    }
                    if (this.dialog.vehicleLayout4.getVisibility() == 0) {
                        sVehicleNo1 = FormUtils.newStringBuilder(sVehicleNo1, ",").append(this.dialog.vehicleInput4.getText().toString()).toString();
                    }
                    if (this.dialog.vehicleLayout5.getVisibility() == 0) {
                        sVehicleNo1 = FormUtils.newStringBuilder(sVehicleNo1, ",").append(this.dialog.vehicleInput5.getText().toString()).toString();
                    }
                    if (this.dialog.vehicleLayout6.getVisibility() == 0) {
                        sVehicleNo1 = FormUtils.newStringBuilder(sVehicleNo1, ",").append(this.dialog.vehicleInput6.getText().toString()).toString();
                    }
                    if (this.dialog.vehicleLayout7.getVisibility() == 0) {
                        sVehicleNo1 = FormUtils.newStringBuilder(sVehicleNo1, ",").append(this.dialog.vehicleInput7.getText().toString()).toString();
                    }
                    if (this.dialog.vehicleLayout8.getVisibility() == 0) {
                        sVehicleNo1 = FormUtils.newStringBuilder(sVehicleNo1, ",").append(this.dialog.vehicleInput8.getText().toString()).toString();
                    }
                    if (this.dialog.vehicleLayout9.getVisibility() == 0) {
                        sVehicleNo1 = FormUtils.newStringBuilder(sVehicleNo1, ",").append(this.dialog.vehicleInput9.getText().toString()).toString();
                    }
                    if (this.dialog.vehicleLayout10.getVisibility() == 0) {
                        sVehicleNo1 = FormUtils.newStringBuilder(sVehicleNo1, ",").append(this.dialog.vehicleInput10.getText().toString()).toString();
                    }
                    RequestParams.logField("=", sVehicleNo1, "String");
                    // The target is cast to AddOrderClickListener to reach the activity that owns
                    // vehicleNoInput; a target of any other type throws ClassCastException here.
                    ResultRouter changeListener = this.dialog.changeListener;
                    Log.e("sVehicleNo1", "=" + sVehicleNo1);
                    ((AddOrderClickListener) changeListener.target).activity.vehicleNoInput.setText(sVehicleNo1);
                    // The dialog closes only after the text has been written, and the return skips
                    // the focus request below.
                    this.dialog.dismiss();
                    return;
                }
                // Only the error branches reach this line, and each of them assigns invalidInput,
                // so focus lands on the row that just got the error.
                invalidInput.requestFocus();
                break;
            }
            default: {
                // Every action other than 0 closes the dialog without reading or writing any
                // input.
                this.dialog.dismiss();
                break;
            }
        }
    }

    /**
     * Set once in the constructor and read on each click to pick the branch.
     */
    public final int action;
}
