/*
 * Handles the add, hierarchy and confirm buttons of EmployeeSelectDialog, following the action
 * code given at construction. Code 0 builds and shows a new NewPartyDialog on the owning activity.
 * Code 1 opens a SearchDialog over the pending selection. Any other code dismisses the dialog and
 * passes its selected employees to the SelectionCallback.
 */
package app.dialog;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;

import app.R;
import app.callbacks.CallbackRouter;
import app.ui2.NewPartyDialog;
import app.util2.ForwardingCallback;

import java.util.ArrayList;
import java.util.HashMap;

public final class EmployeeDialogClickListener implements View.OnClickListener
{
    public final EmployeeSelectDialog dialog;
    public final int action;

    public EmployeeDialogClickListener(final EmployeeSelectDialog dialog, final int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.action) {
            case 0:{
                // Every list, map, flag and id is set explicitly before show, so the form starts
                // empty, not in edit mode, with nothing loading or saving.
                final NewPartyDialog newPartyDialog = new NewPartyDialog(this.dialog.activity, R.style.Theme_NoTitle_Dialog);
                newPartyDialog.pendingDistricts= new ArrayList();
                newPartyDialog.dealerMap= new HashMap();
                newPartyDialog.stateMap= new HashMap();
                newPartyDialog.pendingTalukas= new ArrayList();
                newPartyDialog.pendingCities= new ArrayList();
                newPartyDialog.districtList= new ArrayList();
                newPartyDialog.cityList= new ArrayList();
                newPartyDialog.stateList= new ArrayList();
                newPartyDialog.talukaList= new ArrayList();
                newPartyDialog.dealerList= new ArrayList();
                newPartyDialog.loadingDistricts= false;
                newPartyDialog.hasDealer= false;
                newPartyDialog.hasState= false;
                newPartyDialog.loadingCities= false;
                newPartyDialog.districtId= 0;
                newPartyDialog.loadingTalukas= false;
                newPartyDialog.loadingDealers= false;
                newPartyDialog.talukaId= 0;
                newPartyDialog.saving= false;
                newPartyDialog.editing= false;
                newPartyDialog.selectedDealerId= 0;
                // Colour 0 is fully transparent, the same window setup the other dialogs use with
                // Color.TRANSPARENT.
                newPartyDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                newPartyDialog.setCanceledOnTouchOutside(true);
                newPartyDialog.setCancelable(true);
                newPartyDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
                newPartyDialog.activity=this.dialog.activity;
                // Results from the new form come back through a ForwardingCallback that wraps this
                // listener with code 13.
                newPartyDialog.dialogFactory= new ForwardingCallback(this, 13);
                newPartyDialog.show();
                return;
            }
            case 1:{
                // The search is keyed on "EmployeeName" and starts from the dialog's
                // pendingSelection. Its result goes back to the owning dialog through
                // CallbackRouter with code 13.
                final SearchDialog employeeNameDialog = new SearchDialog(this.dialog.activity, 2131886587, "EmployeeName","","",this.dialog.pendingSelection,new CallbackRouter(this.dialog, 13));
                employeeNameDialog.show();
                return;
            }
            // Code 2, the confirm area, hands over the dialog's current selectedEmployees list,
            // which is the very list its caller supplied.
            default:{
                this.dialog.dismiss();
                this.dialog.callback.onEmployeesSelected(this.dialog.selectedEmployees);
                return;
            }
        }
    }
}
