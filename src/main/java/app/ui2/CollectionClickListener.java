/*
 * Handles three buttons of the collection update screen by kind: 0 opens the dealer ledger, 1
 * closes the screen, and any other kind saves the weekly target.
 */
package app.ui2;

import android.content.Intent;
import android.view.View;

import com.employee.tracker.CollectionUpdateActivity;
import com.employee.tracker.LedgerActivity;

public final class CollectionClickListener implements View.OnClickListener {
  public final int kind;
  public final CollectionUpdateActivity activity;

  public CollectionClickListener(CollectionUpdateActivity activity, int i) {
    this.kind = i;
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    switch (this.kind) {
      case 0: {
        CollectionUpdateActivity activity = this.activity;
        // The ledger screen gets the dealer's account id, id and company name under AID, ID and
        // NAME, read from the activity at click time.
        Intent intent = new Intent(activity, LedgerActivity.class);
        intent.putExtra("AID", activity.dealerAccountId);
        intent.putExtra("ID", activity.dealerId);
        intent.putExtra("NAME", activity.dealerCompanyName);
        // The dealer's current balance text is joined as is, e.g. "Outstanding Amount : 48500.00 Dr".
        intent.putExtra("SHARETEXTDETAILS", "Outstanding Amount : " + activity.currentBalance);
        activity.startActivity(intent);
        break;
      }
      case 1: {
        this.activity.finish();
        break;
      }
      default: {
        this.activity.saveWeeklyTarget();
        break;
      }
    }
  }
}
