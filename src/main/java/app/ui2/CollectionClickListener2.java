/*
 * Routes taps on the collection list screen by a fixed action code. Action 0 opens a date picker
 * seeded with today's date, and its pick comes back through DatePickerHandler kind 1. Action 1
 * restarts paging at page 1 and reloads dealers. Any other action opens a search dialog over the
 * activity's pending dealers, and its pick returns through ActionDispatcher kind 9.
 */
package app.ui2;

import android.view.View;

import app.dialog.SearchDialog;
import app.util.DatePickerFragment;

import com.employee.tracker.Collection_List_Activity;

import java.util.Calendar;

public final class CollectionClickListener2 implements View.OnClickListener {
	public final int action;
    public final Collection_List_Activity activity;

    public CollectionClickListener2(Collection_List_Activity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
        	case 0: {
				Calendar calendar = Calendar.getInstance();
				// Calendar.MONTH counts from zero, so one is added: March gives 2 + 1 = 3.
				int month = calendar.get(Calendar.MONTH) + 1;
				int day = calendar.get(Calendar.DAY_OF_MONTH);
				int year = calendar.get(Calendar.YEAR);
				DatePickerFragment frag = DatePickerFragment.newInstance(month, day, year, true);
				frag.onDateSetListener = new DatePickerHandler(this, 1);
				frag.show(activity.getSupportFragmentManager(), "MonthYearPickerDialog");
        	}
        	break;
        	case 1: {
		    	// The refresh flag and the page index are set before loadDealers is called, so the
		    	// reload starts again from page 1.
		    	activity.needsRefresh = true;
		    	activity.pageIndex = 1;
				activity.loadDealers();
        	}
        	break;
        	default:
				new SearchDialog(
						activity,
						2131886587,
						"EmployeeName",
						"", "",
						activity.pendingDealers,
						new ActionDispatcher(this, 9)
				).show();
        }
    }
}
