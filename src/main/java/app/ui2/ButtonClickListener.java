/*
 * Handles taps on the dealer list screen's buttons, with the mode fixed at construction choosing
 * the action. The actions are: open the add-dealer screen, open an employee search dialog, restart
 * paging at page 1 and fetch again, or switch the dealer summary filter. The three filter actions
 * share one rule. While hasMorePages is true they only show a toast. Otherwise they set
 * hierarchyFlag and reload the summary, unless reminderFlag already holds that value.
 */
package app.ui2;

import android.content.Intent;
import android.view.View;

import app.dialog.SearchDialog;
import app.util.AppUtils;

import com.employee.tracker.Add_Dealer_Activity;
import com.employee.tracker.DealerListActivity;

public final class ButtonClickListener implements View.OnClickListener {

    /**
     * Read on every click; values of 5 and above, and negative ones, all take the "db" filter
     * path.
     */
    public final int mode;
    public final DealerListActivity activity;

    public ButtonClickListener(DealerListActivity activity, int modeIn) {
        mode = modeIn;
        this.activity = activity;
    }

    /**
     * Selects the "db" filter. hierarchyFlag is set even when it matches reminderFlag, but
     * loadDealerSummary runs only when they differ; for example, with reminderFlag "db" the tap
     * reloads nothing.
     */
    private void onEmployeesSelected2(View view) {
        if (!activity.hasMorePages) {
            activity.hierarchyFlag = "db";
            if (!activity.reminderFlag.equals("db")) {
                activity.loadDealerSummary();
            }
        } else {
            AppUtils.showToast(1, activity.getApplicationContext(), activity.getResources().getString(2131886413));
        }
    }

    /**
     * Same rule as the method above, for the "cr" filter used by mode 4.
     */
    private void onEmployeesSelected3(View view) {
        if (!activity.hasMorePages) {
            activity.hierarchyFlag = "cr";
            if (!activity.reminderFlag.equals("cr")) {
                activity.loadDealerSummary();
            }
        } else {
            AppUtils.showToast(1, activity.getApplicationContext(), activity.getResources().getString(2131886413));
        }
    }

    /**
     * Same rule, for the "n" filter used by mode 3.
     */
    private void onEmployeesSelected(View view) {
        if (!activity.hasMorePages) {
            activity.hierarchyFlag = "n";
            if (!activity.reminderFlag.equals("n")) {
                activity.loadDealerSummary();
            }
        } else {
            AppUtils.showToast(1, activity.getApplicationContext(), activity.getResources().getString(2131886413));
        }
    }

    @Override
    public final void onClick(View view) {
        switch(mode) {
            case 0:
                Intent intent = new Intent(this.activity, Add_Dealer_Activity.class);
                activity.startActivity(intent);
                break;
            case 1:
                DealerListActivity activity2 = activity;
                DealerDataListener callback =
                        new DealerDataListener(activity);
                // Searches filteredDealers by EmployeeName; DealerDataListener receives the chosen
                // entry.
                SearchDialog dialog = new SearchDialog(activity2,
                        2131886587,
                        "EmployeeName", "", "",
                        activity.filteredDealers,
                        callback);
                dialog.show();
                break;
            case 2:
                // Paging goes back to the first page before fetchDealers, so the refetch starts
                // from the top of the list.
                activity.pageIndex = 1;
                activity.fetchDealers();
                break;
            case 3:
                onEmployeesSelected(view);
                break;
            case 4:
                onEmployeesSelected3(view);
                break;
            // Mode 5 and every unlisted mode fall through to the "db" filter.
            case 5:
            default:
                onEmployeesSelected2(view);
                break;
        }

    }
}
