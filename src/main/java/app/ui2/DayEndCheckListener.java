/*
 * Refreshes the day end screen's status label whenever a bound check box or switch changes, and
 * does the same for every action value.
 */
package app.ui2;

import android.widget.CompoundButton;

import com.employee.tracker.Day_End_Activity;

public final class DayEndCheckListener implements CompoundButton.OnCheckedChangeListener {
  public final Day_End_Activity activity;
  public final int action;

  public DayEndCheckListener(Day_End_Activity activity, int action) {
    this.action = action;
    this.activity = activity;
  }

  @Override
  public final void onCheckedChanged(CompoundButton button, boolean checked) {
    // The checked value is ignored; updateStatusLabel is called with no arguments.
    switch (action) {
      case 0:
        activity.updateStatusLabel();
        return;
      default:
        activity.updateStatusLabel();
        return;
    }
  }
}
