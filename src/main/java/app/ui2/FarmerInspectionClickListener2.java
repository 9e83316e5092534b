/*
 * Handles four buttons of the farmer field inspection form by kind. Kind 0 opens a crop search,
 * kinds 1 and 2 each open a VisitMenuPanel with its own callback, and any other kind submits the
 * inspection.
 */
package app.ui2;

import android.view.View;

import com.employee.tracker.Farmer_Field_Inspection_Add_Activity;

import java.util.ArrayList;

import app.data.SharedState;
import app.dialog.SearchDialog;
import app.menu.VisitMenuPanel;

public final class FarmerInspectionClickListener2 implements View.OnClickListener {
  public final int kind;
  public final Farmer_Field_Inspection_Add_Activity activity;

  @Override
  public final void onClick(View view) {
    switch (this.kind) {
      case 0: {
        Farmer_Field_Inspection_Add_Activity activity = this.activity;
        ArrayList arrayList = SharedState.items;
        ActivityCallback cb = new ActivityCallback(activity, 7);
        // Searches the shared item list, showing CropName, HybridCode and Season; the pick goes to
        // ActivityCallback kind 7.
        new SearchDialog(activity, 2131886497, "CropName", "HybridCode", "Season", arrayList, cb).show();
        break;
      }
      case 1: {
        // The callback wraps this listener rather than the activity. Kind 2 below differs only in
        // the callback type and its kind.
        CallbackRouter2 cb = new CallbackRouter2(this, 15);
        Farmer_Field_Inspection_Add_Activity activity = this.activity;
        new VisitMenuPanel(activity, cb);
        break;
      }
      case 2: {
        TrackerCallbacks cb = new TrackerCallbacks(this, 14);
        Farmer_Field_Inspection_Add_Activity activity = this.activity;
        new VisitMenuPanel(activity, cb);
        break;
      }
      default: {
        Farmer_Field_Inspection_Add_Activity activity = this.activity;
        activity.submitInspection();
        break;
      }
    }
  }

  public FarmerInspectionClickListener2(Farmer_Field_Inspection_Add_Activity activity, int i) {
    this.kind = i;
    this.activity = activity;
  }
}
