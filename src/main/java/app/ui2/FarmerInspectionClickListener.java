/*
 * Handles two taps on the farmer field inspection screen: mode 0 opens the add-inspection screen,
 * and any other mode opens a search dialog over the shared SharedState.items list.
 */
package app.ui2;

import android.content.Intent;
import android.view.View;

import app.data.SharedState;
import app.dialog.SearchDialog;
import com.employee.tracker.Farmer_Field_Inspection_Activity;
import com.employee.tracker.Farmer_Field_Inspection_Add_Activity;

import java.util.ArrayList;

public final class FarmerInspectionClickListener implements View.OnClickListener {
    public final int mode;
    public final Farmer_Field_Inspection_Activity activity;

    public FarmerInspectionClickListener(Farmer_Field_Inspection_Activity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                activity.startActivity(new Intent(activity, Farmer_Field_Inspection_Add_Activity.class));
                break;
            default:
                // The dialog gets a title string resource, the keys CropName, HybridCode and
                // Season, and a TrackerCallbacks with action 13 that receives its result.
                ArrayList items = SharedState.items;
                TrackerCallbacks listener = new TrackerCallbacks(activity, 13);
                SearchDialog dialog = new SearchDialog(
                        activity, 2131886497,
                        "CropName", "HybridCode", "Season",
                        items, listener
                );
                dialog.show();
        }
    }
}
