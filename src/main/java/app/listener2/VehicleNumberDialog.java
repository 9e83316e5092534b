/*
 * Collects up to ten vehicle numbers in a dialog that shows only as many input rows as
 * vehicleCount asks for and prefills them from a comma-separated string. The caller builds it with
 * a theme and must set activity, vehicleNumbers and vehicleCount before it is shown, since
 * onCreate reads all three. onCreate binds the ten layouts and inputs, attaches
 * ButtonClickListener handlers to the add and remove rows, hides every row and numbers its hint,
 * then reveals rows 1 to vehicleCount in order, filling each from the matching split entry when
 * one exists.
 */
package app.listener2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.widget.LinearLayout;

import com.employee.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.data.ResultRouter;
import app.util.RippleDialog;

public final class VehicleNumberDialog extends Dialog
{
    public LinearLayout removeVehicleRow;
    public LinearLayout addVehicleRow;
    public ResultRouter changeListener;
    /**
     * Must be set before the dialog is shown: onCreate uses it as the Context for string resources
     * and for the RippleDialog.
     */
    public Activity activity;
    /**
     * Number of rows onCreate reveals; values above 10 show all ten rows and values below 1 show
     * none.
     */
    public int vehicleCount;
    /**
     * Comma-separated numbers used to prefill rows; must be non-null when onCreate runs, since it
     * is split without a check.
     */
    public String vehicleNumbers;
    public TextInputEditText vehicleInput1;
    public TextInputEditText vehicleInput2;
    public TextInputEditText vehicleInput3;
    public TextInputLayout vehicleLayout1;
    public TextInputLayout vehicleLayout2;
    public TextInputLayout vehicleLayout3;
    public TextInputLayout vehicleLayout4;
    public TextInputLayout vehicleLayout5;
    public TextInputLayout vehicleLayout6;
    public TextInputLayout vehicleLayout7;
    public TextInputLayout vehicleLayout8;
    public TextInputLayout vehicleLayout9;
    public TextInputLayout vehicleLayout10;
    public TextInputEditText vehicleInput4;
    public TextInputEditText vehicleInput5;
    public TextInputEditText vehicleInput6;
    public TextInputEditText vehicleInput7;
    public TextInputEditText vehicleInput8;
    public TextInputEditText vehicleInput9;
    public TextInputEditText vehicleInput10;

    /**
     * Passes the theme id straight to Dialog; the public fields are filled by the caller
     * afterwards.
     */
    public VehicleNumberDialog(final Context context, final int n) {
        super(context, n);
    }

    /**
     * Binds the layout and views, wires the add and remove rows, then reveals and fills as many
     * rows as vehicleCount asks for.
     */
    @Override
    public final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.dialog_vehicle);
        final VehicleNumberDialog vehicleNumberDialog = this;
        final Context context = this.activity;
        new RippleDialog(context);
        this.vehicleLayout1 = (TextInputLayout) this.findViewById(R.id.vehicleLayout1);
        vehicleNumberDialog.vehicleLayout2 = (TextInputLayout) this.findViewById(R.id.vehicleLayout2);
        this.vehicleLayout3 = (TextInputLayout) this.findViewById(R.id.vehicleLayout3);
        vehicleNumberDialog.vehicleLayout4 = (TextInputLayout) this.findViewById(R.id.vehicleLayout4);
        vehicleNumberDialog.vehicleLayout5 = (TextInputLayout) this.findViewById(R.id.vehicleLayout5);
        vehicleNumberDialog.vehicleLayout6 = (TextInputLayout) this.findViewById(R.id.vehicleLayout6);
        vehicleNumberDialog.vehicleLayout7 = (TextInputLayout) this.findViewById(R.id.vehicleLayout7);
        vehicleNumberDialog.vehicleLayout8 = (TextInputLayout) this.findViewById(R.id.vehicleLayout8);
        vehicleNumberDialog.vehicleLayout9 = (TextInputLayout) this.findViewById(R.id.vehicleLayout9);
        vehicleNumberDialog.vehicleLayout10 = (TextInputLayout) this.findViewById(R.id.vehicleLayout10);
        vehicleNumberDialog.vehicleInput1 = (TextInputEditText) this.findViewById(R.id.vehicleInput1);
        vehicleNumberDialog.vehicleInput2 = (TextInputEditText) this.findViewById(R.id.vehicleInput2);
        vehicleNumberDialog.vehicleInput3 = (TextInputEditText) this.findViewById(R.id.vehicleInput3);
        vehicleNumberDialog.vehicleInput4 = (TextInputEditText) this.findViewById(R.id.vehicleInput4);
        vehicleNumberDialog.vehicleInput5 = (TextInputEditText) this.findViewById(R.id.vehicleInput5);
        vehicleNumberDialog.vehicleInput6 = (TextInputEditText) this.findViewById(R.id.vehicleInput6);
        vehicleNumberDialog.vehicleInput7 = (TextInputEditText) this.findViewById(R.id.vehicleInput7);
        vehicleNumberDialog.vehicleInput8 = (TextInputEditText) this.findViewById(R.id.vehicleInput8);
        vehicleNumberDialog.vehicleInput9 = (TextInputEditText) this.findViewById(R.id.vehicleInput9);
        vehicleNumberDialog.vehicleInput10 = (TextInputEditText) this.findViewById(R.id.vehicleInput10);
        this.removeVehicleRow = (LinearLayout) this.findViewById(R.id.lastVehicleLine);
        vehicleNumberDialog.addVehicleRow = (LinearLayout) this.findViewById(R.id.addVehicleLayout);
        // Row removal and addition use ButtonClickListener kinds 0 and 1 respectively, both bound
        // to this dialog.
        vehicleNumberDialog.removeVehicleRow.setOnClickListener(new ButtonClickListener(this, 0));
        vehicleNumberDialog.addVehicleRow.setOnClickListener(new ButtonClickListener(this, 1));
        final String vehicleNumbers = this.vehicleNumbers;
        Log.e("sVehicleNo", "=" + vehicleNumbers);
        // String.split drops trailing empty pieces, so "A,B," gives two entries, while an empty
        // string still gives one empty entry that fills row 1 with nothing.
        final String[] split = vehicleNumbers.split(",");
        Log.e("sVehicleArray", "=" + split.length);
        // Every row starts hidden (visibility 8 is GONE), so only the rows revealed below end up
        // on screen.
        this.vehicleLayout1.setVisibility(8);
        vehicleNumberDialog.vehicleLayout2.setVisibility(8);
        this.vehicleLayout3.setVisibility(8);
        vehicleNumberDialog.vehicleLayout4.setVisibility(8);
        vehicleNumberDialog.vehicleLayout5.setVisibility(8);
        vehicleNumberDialog.vehicleLayout6.setVisibility(8);
        vehicleNumberDialog.vehicleLayout7.setVisibility(8);
        vehicleNumberDialog.vehicleLayout8.setVisibility(8);
        vehicleNumberDialog.vehicleLayout9.setVisibility(8);
        vehicleNumberDialog.vehicleLayout10.setVisibility(8);
        // Each hint is the localized vehicle_no label plus a space and the row number, set on both
        // the input and its layout.
        final String s = context.getResources().getString(R.string.vehicle_no) + " ";
        vehicleNumberDialog.vehicleInput1.setHint(s + "1");
        vehicleNumberDialog.vehicleLayout1.setHint(s + "1");
        vehicleNumberDialog.vehicleInput2.setHint(s + "2");
        vehicleNumberDialog.vehicleLayout2.setHint(s + "2");
        vehicleNumberDialog.vehicleInput3.setHint(s + "3");
        vehicleNumberDialog.vehicleLayout3.setHint(s + "3");
        vehicleNumberDialog.vehicleInput4.setHint(s + "4");
        vehicleNumberDialog.vehicleLayout4.setHint(s + "4");
        vehicleNumberDialog.vehicleInput5.setHint(s + "5");
        vehicleNumberDialog.vehicleLayout5.setHint(s + "5");
        vehicleNumberDialog.vehicleInput6.setHint(s + "6");
        vehicleNumberDialog.vehicleLayout6.setHint(s + "6");
        vehicleNumberDialog.vehicleInput7.setHint(s + "7");
        vehicleNumberDialog.vehicleLayout7.setHint(s + "7");
        vehicleNumberDialog.vehicleInput8.setHint(s + "8");
        vehicleNumberDialog.vehicleLayout8.setHint(s + "8");
        vehicleNumberDialog.vehicleInput9.setHint(s + "9");
        vehicleNumberDialog.vehicleLayout9.setHint(s + "9");
        vehicleNumberDialog.vehicleInput10.setHint(s + "10");
        vehicleNumberDialog.vehicleLayout10.setHint(s + "10");
        final int vehicleCount = this.vehicleCount;
        // Show one row per vehicle and prefill it from the comma-separated list
        int n = 0;
        // n counts rows already revealed and is the index into split; e.g. vehicleCount 3 with
        // "A,B" shows three rows, fills rows 1 and 2, and leaves row 3 empty.
        if (vehicleCount >= 1) {
            vehicleNumberDialog.vehicleLayout1.setVisibility(0);
            if (split.length >= 0 + 1) {
                vehicleNumberDialog.vehicleInput1.setText((CharSequence) split[0 + n]);
            }
            ++n;
        }
        if (vehicleCount >= 2) {
            vehicleNumberDialog.vehicleLayout2.setVisibility(0);
            // The length check keeps a short list from throwing ArrayIndexOutOfBoundsException;
            // rows past the list's end stay visible but empty.
            if (split.length >= n + 1) {
                vehicleNumberDialog.vehicleInput2.setText((CharSequence) split[n]);
            }
            ++n;
        }
        if (vehicleCount >= 3) {
            vehicleNumberDialog.vehicleLayout3.setVisibility(0);
            if (split.length >= n + 1) {
                vehicleNumberDialog.vehicleInput3.setText((CharSequence) split[n]);
            }
            ++n;
        }
        if (vehicleCount >= 4) {
            vehicleNumberDialog.vehicleLayout4.setVisibility(0);
            if (split.length >= n + 1) {
                vehicleNumberDialog.vehicleInput4.setText((CharSequence) split[n]);
            }
            ++n;
        }
        if (vehicleCount >= 5) {
            vehicleNumberDialog.vehicleLayout5.setVisibility(0);
            if (split.length >= n + 1) {
                vehicleNumberDialog.vehicleInput5.setText((CharSequence) split[n]);
            }
            ++n;
        }
        if (vehicleCount >= 6) {
            vehicleNumberDialog.vehicleLayout6.setVisibility(0);
            if (split.length >= n + 1) {
                vehicleNumberDialog.vehicleInput6.setText((CharSequence) split[n]);
            }
            ++n;
        }
        if (vehicleCount >= 7) {
            vehicleNumberDialog.vehicleLayout7.setVisibility(0);
            if (split.length >= n + 1) {
                vehicleNumberDialog.vehicleInput7.setText((CharSequence) split[n]);
            }
            ++n;
        }
        if (vehicleCount >= 8) {
            vehicleNumberDialog.vehicleLayout8.setVisibility(0);
            if (split.length >= n + 1) {
                vehicleNumberDialog.vehicleInput8.setText((CharSequence) split[n]);
            }
            ++n;
        }
        if (vehicleCount >= 9) {
            vehicleNumberDialog.vehicleLayout9.setVisibility(0);
            if (split.length >= n + 1) {
                vehicleNumberDialog.vehicleInput9.setText((CharSequence) split[n]);
            }
            ++n;
        }
        // The tenth row does not advance n because no row follows it; any entries after the tenth
        // are never shown.
        if (vehicleCount >= 10) {
            vehicleNumberDialog.vehicleLayout10.setVisibility(0);
            if (split.length >= n + 1) {
                vehicleNumberDialog.vehicleInput10.setText((CharSequence) split[n]);
            }
        }
    }
}
