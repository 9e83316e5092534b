/*
 * Handles clicks on the expense entry screen through one listener class whose constructor position
 * selects the action. The actions are: clearing the attached photo, asking the activity to check
 * permissions, opening a VisitMenuPanel, opening a SearchDialog over one of the activity's loaded
 * lists, and validating and then submitting the bill. Each dialog or panel gets a callback object
 * built from this listener and its own index number. All state the branches read or write lives on
 * the shared activity instance.
 */
package app.expense.handlers;

import app.listener.FormUtils;

import app.util.StringUtils;
import app.util.AppUtils;

import app.dialog.SearchDialog;

import app.callbacks.CallbackRouter;

import app.callbacks2.CallbackDispatcher;

import app.libinfo.ActionDispatcher;

import app.menu.VisitMenuPanel;

import app.util2.ForwardingCallback;

import android.view.View;

import com.employee.expense.Expense_Add_Activity_New;

public final class ExpenseClickListener implements View.OnClickListener {

    /**
     * Fixed at construction and selects the branch in onClick; any value not listed, including
     * negatives and values above 28, falls to the default branch, which checks permissions.
     */
    public final int position;

    public final Expense_Add_Activity_New activity;

    public ExpenseClickListener(Expense_Add_Activity_New activity, int position) {
        this.position = position;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (position) {
            case 0: {
                Expense_Add_Activity_New activity = this.activity;
                // Clearing the photo resets three things together: the button image, the stored
                // photo string and the remove button's visibility. The submit branch treats an
                // empty photoPath as having no photo, so photoPath must be reset together with the
                // image, or a removed photo would still pass validation.
                activity.attachPhotoButton.setImageResource(2131165452);
                activity.photoPath = "";
                activity.removePhotoButton.setVisibility(View.GONE);
                return;
            }
            case 1:
                // Permission handling, and anything that follows from it, is left to the activity.
                this.activity.checkPermissions();
                return;
            case 2: {
                // The panel receives a CallbackDispatcher with index 13; other menu branches pass
                // different callback classes and indexes, so each button's pairing must stay as
                // written.
                new VisitMenuPanel(this.activity, new CallbackDispatcher(this, 13));
                return;
            }
            case 3: {
                Expense_Add_Activity_New activity = this.activity;
                // The search runs over whatever bill-type list the activity holds at the moment of
                // the click, matching on each entry's 'Text' key.
                new SearchDialog(activity, 2131886428,
                        "Text", "", "", activity.billTypeList, new CallbackDispatcher(this, 12)).show();
                return;
            }
            case 4: {
                Expense_Add_Activity_New activity = this.activity;
                activity.attachPhotoButton.setImageResource(2131165452);
                activity.photoPath = "";
                activity.removePhotoButton.setVisibility(View.GONE);
                return;
            }
            case 5:
                this.activity.checkPermissions();
                return;
            case 6: {
                new VisitMenuPanel(this.activity, new ActionDispatcher(this, 14));
                return;
            }
            case 7: {
                Expense_Add_Activity_New activity = this.activity;
                // The travel-mode list is searched by 'TravelModeName' rather than 'Text', which
                // is the same key the travel-mode loaders use to fill the field.
                new SearchDialog(activity, 2131887327,
                        "TravelModeName", "", "", activity.travelModeList, new CallbackRouter(this, 15)).show();
                return;
            }
            case 8: {
                Expense_Add_Activity_New activity = this.activity;
                activity.attachPhotoButton.setImageResource(2131165452);
                activity.photoPath = "";
                activity.removePhotoButton.setVisibility(View.GONE);
                return;
            }
            case 9:
                this.activity.checkPermissions();
                return;
            case 10: {
                new VisitMenuPanel(this.activity, new ForwardingCallback(this, 15));
                return;
            }
            case 11: {
                Expense_Add_Activity_New activity = this.activity;
                activity.attachPhotoButton.setImageResource(2131165452);
                activity.photoPath = "";
                activity.removePhotoButton.setVisibility(View.GONE);
                return;
            }
            case 12: {
                Expense_Add_Activity_New activity = this.activity;
                // Validation runs in a fixed order: amount, then photo, then GST number. The first
                // failure shows one message and stops. For example, an amount of 0 shows the
                // amount message even when no photo is attached either.
                float amount = FormUtils.getFloatText(activity.amountInput);
                activity.commentsInput.getText().toString();
                if (amount <= 0.0F) {
                    AppUtils.showToast(1,
                            activity.getApplicationContext(),
                            activity.getResources().getString(2131886964));
                } else if (activity.photoPath.equals("")) {
                    AppUtils
                            .showToast(
                                    1,
                                    activity.getApplicationContext(),
                                    activity.getResources().getString(
                                            2131887019));
                } else {
                    // The GST-number check applies only when the selected bill type's ID parses to
                    // 2 and the first GST radio is checked. An empty GST number puts an error on
                    // that field, focuses it and returns without submitting.
                    if (StringUtils.toInt(activity.selectedBillType
                            .get("ID")) == 2) {
                        if (activity.gstFirstRadio.isChecked() && activity.gstNumberInput.getText().toString().isEmpty()) {
                            activity.gstNumberInput.setError(activity.getResources().getString(2131886986));
                            activity.gstNumberInput.requestFocus();
                            return;
                        }
                    }
                    // Reached only with a positive amount, a photo, and a GST number whenever bill
                    // type 2 is chosen with its first GST option.
                    activity.submitBill();
                }
                return;
            }
            case 13:
                this.activity.checkPermissions();
                return;
            case 14: {
                new VisitMenuPanel(this.activity, new ActionDispatcher(this, 15));
                return;
            }
            case 15: {
                Expense_Add_Activity_New activity = this.activity;
                new SearchDialog(activity, 2131886427,
                        "Text", "", "", activity.subMasterList, new CallbackRouter(this, 16)).show();
                return;
            }
            case 16: {
                Expense_Add_Activity_New activity = this.activity;
                activity.attachPhotoButton.setImageResource(2131165452);
                activity.photoPath = "";
                activity.removePhotoButton.setVisibility(View.GONE);
                return;
            }
            case 17:
                this.activity.checkPermissions();
                return;
            case 18: {
                new VisitMenuPanel(this.activity, new ForwardingCallback(this, 16));
                return;
            }
            case 19: {
                Expense_Add_Activity_New activity = this.activity;
                activity.attachPhotoButton.setImageResource(2131165452);
                activity.photoPath = "";
                activity.removePhotoButton.setVisibility(View.GONE);
                return;
            }
            case 20:
                this.activity.checkPermissions();
                return;
            case 21: {
                new VisitMenuPanel(this.activity, new ActionDispatcher(this, 16));
                return;
            }
            case 22: {
                Expense_Add_Activity_New activity = this.activity;
                // Searches the fast-tag list; the choice is handled through a CallbackDispatcher
                // with index 14.
                new SearchDialog(activity, 2131887330,
                        "Text", "", "", activity.fastTagList, new CallbackDispatcher(this, 14)).show();
                return;
            }
            case 23: {
                Expense_Add_Activity_New activity = this.activity;
                activity.attachPhotoButton.setImageResource(2131165452);
                activity.photoPath = "";
                activity.removePhotoButton.setVisibility(View.GONE);
                return;
            }
            case 24:
                this.activity.checkPermissions();
                return;
            case 25: {
                new VisitMenuPanel(this.activity, new ActionDispatcher(this, 17));
                return;
            }
            case 26: {
                Expense_Add_Activity_New activity = this.activity;
                new SearchDialog(activity, 2131887361,
                        "Text", "", "", activity.vehicleTypeList, new CallbackRouter(this, 17)).show();
                return;
            }
            case 27: {
                Expense_Add_Activity_New activity = this.activity;
                // Searches the service-type list with a CallbackDispatcher at index 15; the list
                // is filled by the service-type loader.
                new SearchDialog(activity, 2131887181,
                        "Text", "", "", activity.serviceTypeList, new CallbackDispatcher(this, 15)).show();
                return;
            }
            case 28: {
                Expense_Add_Activity_New activity = this.activity;
                activity.attachPhotoButton.setImageResource(2131165452);
                activity.photoPath = "";
                activity.removePhotoButton.setVisibility(View.GONE);
                return;
            }
            default:
                this.activity.checkPermissions();
                return;
        }
    }
}
