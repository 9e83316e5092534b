/*
 * Turns a tap on the dealer history screen into navigation. Mode 0 opens document upload for the
 * host's current dealer, and any other mode opens that dealer's survey list. Both branches read
 * dealerId and dealerName from the host activity at click time, so the values current at the tap
 * are the ones sent.
 */
package app.dealer.ui;

import android.content.Intent;
import android.view.View;

import com.employee.dealer.Dealer_History_Activity;
import com.employee.dealer.SurveyActivity;
import com.employee.tracker.Party_Doc_Add_Activity;

public final class DealerHistoryClickListener implements View.OnClickListener
{
    public final int mode;
    public final Dealer_History_Activity activity;

    public DealerHistoryClickListener(Dealer_History_Activity host, int mode)
    {
        this.mode = mode;
        this.activity = host;
    }

    @Override
    public void onClick(View v)
    {
        // The mode is fixed at construction, so one instance takes the same branch on every click.
        switch (mode)
        {
            case 0:
                Intent documentIntent = new Intent(activity, Party_Doc_Add_Activity.class);
                documentIntent.putExtra("ID", activity.dealerId);
                documentIntent.putExtra("NAME", activity.dealerName);
                // Only the document branch sends ISNEWPARTY, set to false here.
                documentIntent.putExtra("ISNEWPARTY", false);
                activity.startActivity(documentIntent);
                break;
            default:
                Intent surveyIntent = new Intent(activity, SurveyActivity.class);
                surveyIntent.putExtra("ID", activity.dealerId);
                surveyIntent.putExtra("NAME", activity.dealerName);
                activity.startActivity(surveyIntent);
                break;
        }
    }
}
