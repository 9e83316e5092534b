/*
 * Handles three buttons of the farmer list screen by action code: 0 reloads the list from the
 * first page, 1 opens the add-farmer screen, and any other code opens a search dialog over the
 * activity's selectedItems, whose choice returns through an ActivityCallback tagged 2.
 */
package app.ui2;

import android.content.Intent;
import android.view.View;

import app.dialog.SearchDialog;

import com.employee.tracker.Farmer_Activity;
import com.employee.tracker.Farmer_Add_Activity;

import java.util.ArrayList;
import java.util.HashMap;

public final class FarmerClickListener implements View.OnClickListener {

    public final Farmer_Activity activity;
    public final int action;

    public FarmerClickListener(Farmer_Activity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        switch (action) {

            case 0: {

                Farmer_Activity activity = this.activity;

                // hasMore is reset together with pageIndex, so a list that had run out of pages
                // can page again.
                activity.hasMore = true;
                activity.pageIndex = 1;
                activity.loadFarmers();

                return;
            }

            case 1: {

                Farmer_Activity activity = this.activity;

                // firstLoad is set before the add screen starts, so the flag is already true when
                // this activity regains focus.
                activity.firstLoad = true;

                Intent intent = new Intent(
                        activity,
                        Farmer_Add_Activity.class
                );

                activity.startActivity(intent);

                return;
            }

            default: {

                Farmer_Activity activity = this.activity;

                ActivityCallback listener = new ActivityCallback(this, 2);

                String title = "EmployeeName";

                ArrayList<HashMap<String, String>> list =
                        activity.selectedItems;

                int lookupId = 2131886587;

                String filterKey = "";

                String titleText = "";

                // The search dialog receives the key EmployeeName, an empty filter key, empty
                // title text and the activity's own selectedItems list.
                SearchDialog dialog = new SearchDialog(
                        activity,
                        lookupId,
                        title,
                        filterKey,
                        titleText,
                        list,
                        listener
                );

                dialog.show();
            }
        }
    }
}
