/*
 * Routes clicks on the dealer form's buttons, with the action number given at construction
 * choosing what a click does. Most actions open a SearchDialog over one of the activity's lists,
 * passing a title resource, a key string and a callback helper built around this listener, so the
 * pick is reported to that helper. Two actions set the activity's photoMode and then open a
 * CaptureDialog only when the permission check passes. One action submits the dealer and two build
 * a VisitMenuPanel. Each list is read from the activity at click time, so the dialog shows
 * whatever the activity holds at that moment.
 */
package app.ui2;

import android.view.View;

import app.data.CallbackHandler;
import app.data.ListenerDispatcher;
import app.data.ResultHandler;
import app.data.ResultRouter;
import app.dialog.CaptureDialog;
import app.dialog.SearchDialog;
import app.menu.VisitMenuPanel;

import com.employee.tracker.Add_Dealer_Activity;

import java.util.ArrayList;

public final class AddDealerClickListener implements View.OnClickListener {
    /**
     * Fixed per instance. Values 0 to 12 have their own branch, and every other value, 13
     * included, falls to the default branch.
     */
    public final int action;
    public final Add_Dealer_Activity activity;

    public AddDealerClickListener(Add_Dealer_Activity add_Dealer_Activity, int i) {
        this.action = i;
        this.activity = add_Dealer_Activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        // Each branch returns straight away, so one click does exactly one action.
        switch (this.action) {
            case 0:
                Add_Dealer_Activity add_Dealer_Activity = this.activity;
                // The list is passed as the activity holds it at this moment, not as it was when
                // this listener was built.
                ArrayList arrayList = add_Dealer_Activity.selectedItems;
                CallbackHandler callbackHandler = new CallbackHandler(this, 22);
                // Every search branch follows this pattern: the activity as context, a title
                // resource id, a key string, two empty strings, the list and the result helper.
                SearchDialog searchDialog = new SearchDialog(add_Dealer_Activity, 2131886507, "Currency", "", "", arrayList, callbackHandler);
                searchDialog.show();
                return;
            case 1:
                Add_Dealer_Activity add_Dealer_Activity2 = this.activity;
                ArrayList arrayList2 = add_Dealer_Activity2.additionalGroupNames;
                ResultRouter resultRouter = new ResultRouter(this, 20);
                SearchDialog searchDialog2 = new SearchDialog(add_Dealer_Activity2, 2131886653, "Text", "", "", arrayList2, resultRouter);
                searchDialog2.show();
                return;
            case 2:
                Add_Dealer_Activity add_Dealer_Activity3 = this.activity;
                ArrayList arrayList3 = add_Dealer_Activity3.customerTypeList;
                ResultHandler resultHandler = new ResultHandler(this, 23);
                SearchDialog searchDialog3 = new SearchDialog(add_Dealer_Activity3, 2131886525, "CustomerTypeName", "", "", arrayList3, resultHandler);
                searchDialog3.show();
                return;
            case 3:
                Add_Dealer_Activity add_Dealer_Activity4 = this.activity;
                ArrayList arrayList4 = add_Dealer_Activity4.upperDealerNames;
                ListenerDispatcher listenerDispatcher = new ListenerDispatcher(this, 28);
                SearchDialog searchDialog4 = new SearchDialog(add_Dealer_Activity4, 2131886368, "AdditionalCustomerGroupName", "", "", arrayList4, listenerDispatcher);
                searchDialog4.show();
                return;
            case 4:
                Add_Dealer_Activity add_Dealer_Activity5 = this.activity;
                ArrayList arrayList5 = add_Dealer_Activity5.customerGroupList;
                CallbackHandler callbackHandler2 = new CallbackHandler(this, 23);
                SearchDialog searchDialog5 = new SearchDialog(add_Dealer_Activity5, 2131886521, "CustomerGroupName", "", "", arrayList5, callbackHandler2);
                searchDialog5.show();
                return;
            case 5:
                Add_Dealer_Activity add_Dealer_Activity6 = this.activity;
                ArrayList arrayList6 = add_Dealer_Activity6.profitCenterList;
                ResultRouter resultRouter2 = new ResultRouter(this, 21);
                SearchDialog searchDialog6 = new SearchDialog(add_Dealer_Activity6, 2131887097, "ProfitCenterName", "", "", arrayList6, resultRouter2);
                searchDialog6.show();
                return;
            case 6:
                Add_Dealer_Activity add_Dealer_Activity7 = this.activity;
                // photoMode is written before the permission check, so it stays 1 even when the
                // check fails and no dialog opens.
                add_Dealer_Activity7.photoMode = 1;
                // The capture dialog opens only when checkAndRequestPermissions returns true;
                // otherwise the click ends with nothing shown.
                if (add_Dealer_Activity7.checkAndRequestPermissions()) {
                    CaptureDialog captureDialog = new CaptureDialog(add_Dealer_Activity7, new ResultHandler(this, 24));
                    captureDialog.show();
                    return;
                }
                return;
            case 7:
                Add_Dealer_Activity add_Dealer_Activity8 = this.activity;
                // This follows the same flow as action 6, but with photoMode 2 and a different
                // result helper, so the two photo buttons differ only in these two values.
                add_Dealer_Activity8.photoMode = 2;
                if (add_Dealer_Activity8.checkAndRequestPermissions()) {
                    CaptureDialog captureDialog2 = new CaptureDialog(add_Dealer_Activity8, new ListenerDispatcher(this, 29));
                    captureDialog2.show();
                    return;
                }
                return;
            case 8:
                // Submission, including any checks on the form, is left entirely to the activity.
                this.activity.submitDealer();
                return;
            case 9:
                Add_Dealer_Activity add_Dealer_Activity9 = this.activity;
                ArrayList arrayList7 = add_Dealer_Activity9.upperDealerList;
                ListenerDispatcher listenerDispatcher2 = new ListenerDispatcher(this, 27);
                SearchDialog searchDialog7 = new SearchDialog(add_Dealer_Activity9, 2131886535, "DealerCompanyName", "", "", arrayList7, listenerDispatcher2);
                searchDialog7.show();
                return;
            case 10:
                ResultRouter resultRouter3 = new ResultRouter(this, 22);
                Add_Dealer_Activity add_Dealer_Activity10 = this.activity;
                // Only the constructor is called here. No show call follows, and the instance is
                // not stored.
                new VisitMenuPanel(add_Dealer_Activity10, resultRouter3);
                return;
            case 11:
                CallbackHandler callbackHandler3 = new CallbackHandler(this, 24);
                Add_Dealer_Activity add_Dealer_Activity11 = this.activity;
                // This is the same as action 10, but with a CallbackHandler helper instead of a
                // ResultRouter.
                new VisitMenuPanel(add_Dealer_Activity11, callbackHandler3);
                return;
            case 12:
                Add_Dealer_Activity add_Dealer_Activity12 = this.activity;
                ArrayList arrayList8 = add_Dealer_Activity12.companyTypeNames;
                ResultHandler resultHandler2 = new ResultHandler(this, 25);
                SearchDialog searchDialog8 = new SearchDialog(add_Dealer_Activity12, 2131886491, "CountryName", "", "", arrayList8, resultHandler2);
                searchDialog8.show();
                return;
            default:
                // Reached for action 13 and for any value outside 0 to 12, using the
                // customerTypeNames list with the "StateName" key.
                Add_Dealer_Activity add_Dealer_Activity13 = this.activity;
                ArrayList arrayList9 = add_Dealer_Activity13.customerTypeNames;
                ActivityCallback2 actionListener3 = new ActivityCallback2(this, 0);
                SearchDialog searchDialog9 = new SearchDialog(add_Dealer_Activity13, 2131887216, "StateName", "", "", arrayList9, actionListener3);
                searchDialog9.show();
                return;
        }
    }
}
