package app.dealer.ui;

import app.dialog.DateRangeDialog;

import app.libinfo.ActionDispatcher;

import android.content.Intent;
import android.view.View;

import com.employee.dealer.SurveyActivity;
import com.employee.dealer.SuvayEntryActivity;

/**
 * Mode 0 opens a date-range picker seeded with the activity's current fromDate and toDate. Any
 * other mode opens survey entry for the activity's dealer (dealerId and dealerName).
 */
public final class SurveyClickListener implements View.OnClickListener
{
    public final int mode;
    public final SurveyActivity activity;

    public SurveyClickListener(SurveyActivity host, int mode)
    {
        this.mode = mode;
        activity = host;
    }

    @Override
    public void onClick(View view)
    {
        switch (mode)
        {
            case 0:
                new DateRangeDialog(activity, true, activity.fromDate, activity.toDate, new ActionDispatcher(this, 8)).show();
                break;
            default:
                Intent surveyEntryActivity = new Intent(activity, SuvayEntryActivity.class);
                surveyEntryActivity.putExtra("ID", activity.dealerId);
                surveyEntryActivity.putExtra("NAME", activity.dealerName);
                activity.startActivity(surveyEntryActivity);
                break;
        }
    }
}
