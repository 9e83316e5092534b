/*
 * Handles the two buttons on the picking and drying list: mode 0 opens the add screen, and any
 * other mode opens a search dialog over the crop rows held in `SharedState.items`. In the search,
 * "CropName" is the label and "HybridCode" the value, and the choice goes back to the activity
 * through `CallbackRouter` with code 22.
 */
package app.ui2;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.data.SharedState;
import app.dialog.SearchDialog;
import com.employee.tracker.Farmer_PickingDrying_Activity;
import com.employee.tracker.Farmer_PickingDrying_Add_Activity;

import java.util.ArrayList;
import java.util.HashMap;

public final class FarmerPickingClickListener implements View.OnClickListener {
    public final int mode;

    public final Farmer_PickingDrying_Activity activity;

    public FarmerPickingClickListener(Farmer_PickingDrying_Activity activity, int mode) {
        this.mode = mode;

        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0:
                Context context = activity;
                context.startActivity(new Intent(context, Farmer_PickingDrying_Add_Activity.class));

                break;

            default:

                String sKeyName = "CropName";
                String sValueName = "HybridCode";

                // Reads the shared list at click time, so it shows whatever rows were last stored
                // there.
                ArrayList<HashMap<String, Object>> seasonTypeList = SharedState.items;

                CallbackRouter callbackRouter
                        = new CallbackRouter(activity, 22);

                new SearchDialog(activity, 2131886497, sKeyName, sValueName, "Season", seasonTypeList
                        , callbackRouter).show();


                break;

        }
    }
}
