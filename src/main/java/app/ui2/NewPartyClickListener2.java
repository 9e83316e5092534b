/*
 * Handles clicks on the party list screen, with the mode given at construction choosing the
 * action. The actions are: toggle a priority filter, open an employee search, reset filters and
 * reload dealers, open a dealer list, or start the new-party form. All of them read or change
 * filter and paging fields on the shared NewParty_Activity.
 */
package app.ui2;

import android.content.Intent;
import android.view.View;

import app.dialog.ListDialog;
import app.dialog.SearchDialog;

import com.employee.tracker.NewPartyAdd_Activity;
import com.employee.tracker.NewParty_Activity;
import com.employee.tracker.R;

import java.util.HashMap;

public final class NewPartyClickListener2 implements View.OnClickListener {
    public final NewParty_Activity activity;
    public final int mode;

    public NewPartyClickListener2(NewParty_Activity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                // Priority filters toggle: tapping the active level clears it to empty, and any
                // other tap selects that level. With high active, tapping high gives empty and
                // tapping medium gives medium. priorityFilter must be non-null for equals to be
                // called on it.
                if (this.activity.priorityFilter.equals("high")) {
                    this.activity.priorityFilter = "";
                } else {
                    this.activity.priorityFilter = "high";
                }
                this.activity.applyPriorityColors();
                break;
            case 1:
                NewParty_Activity newParty_Activity = this.activity;
                SearchDialog searchDialog = new SearchDialog(newParty_Activity, R.string.text_select_employee, "EmployeeName", "", "", newParty_Activity.selectedPartyIds, new CallbackHandler(this, 6));
                searchDialog.show();
                break;
            case 2:
                // Clearing the filters and restarting paging at page 1 with more pages expected
                // must happen before loadDealers, so the reload starts from the first page without
                // the old filters.
                this.activity.filterMap = new HashMap<>();
                this.activity.priorityFilter = "";
                NewParty_Activity newParty_Activity2 = this.activity;
                newParty_Activity2.hasMorePages = true;
                newParty_Activity2.pageIndex = 1;
                newParty_Activity2.loadDealers();
                break;
            case 3:
                NewParty_Activity newParty_Activity3 = this.activity;
                new ListDialog(newParty_Activity3, R.string.text_select_dealer, "Text", newParty_Activity3.filteredPartyList, new ClickHandler(this, 22)).show();
                break;
            case 4:
                NewParty_Activity newParty_Activity4 = this.activity;
                Intent intent = new Intent(newParty_Activity4, NewPartyAdd_Activity.class);
                // The new-party screen receives this screen's title text under the Title extra.
                intent.putExtra("Title", newParty_Activity4.titleText);
                newParty_Activity4.startActivity(intent);
                break;
            case 5:
                if (this.activity.priorityFilter.equals("normal")) {
                    this.activity.priorityFilter = "";
                } else {
                    this.activity.priorityFilter = "normal";
                }
                this.activity.applyPriorityColors();
                break;
            default:
                if (this.activity.priorityFilter.equals("medium")) {
                    this.activity.priorityFilter = "";
                } else {
                    this.activity.priorityFilter = "medium";
                }
                this.activity.applyPriorityColors();
                break;
        }
    }
}
