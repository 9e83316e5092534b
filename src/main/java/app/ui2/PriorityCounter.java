/*
 * Counts the parties in NewParty_Activity by their Priority in doInBackground, then shows the
 * three counts in the activity's labels in onPostExecute.
 */
package app.ui2;

import com.employee.tracker.NewParty_Activity;

import java.util.HashMap;
import java.util.Locale;

import app.base.BackgroundTask;
import app.util.StringUtils;

public final class PriorityCounter extends BackgroundTask {

    public final NewParty_Activity activity;
    public int normalCount = 0;
    public int mediumCount = 0;
    public int highCount = 0;

    public PriorityCounter(NewParty_Activity activity) {
        super(2);
        this.activity = activity;
    }

    @Override
    public final void doInBackground() {
        // Matching ignores case under Locale.ROOT, so "High" counts as high, and any other value
        // is skipped. The counters are never reset, so each count needs a new instance.
        for(int i = 0; i < this.activity.partyList.size(); ++i) {
            String priority = StringUtils.asString(((HashMap)this.activity.partyList.get(i)).get("Priority")).toLowerCase(Locale.ROOT);
            if(priority.equals("normal")) {
                ++this.normalCount;
            }
            else if(priority.equals("medium")) {
                ++this.mediumCount;
            }
            else if(priority.equals("high")) {
                ++this.highCount;
            }
        }
    }

    @Override
    public final void onPostExecute() {
        this.activity.normalPriorityLabel.setText(this.normalCount + "");
        this.activity.mediumPriorityLabel.setText(this.mediumCount + "");
        this.activity.highPriorityLabel.setText(this.highCount + "");
    }

    @Override
    public final void onPreExecute() {

    }


}
