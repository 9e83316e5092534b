package app.ui2;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.employee.tracker.Product_Demo_Activity;
import com.employee.tracker.Product_Demo_Add_Activity;

import app.dialog.DateRangeDialog;
import app.dialog.ListDialog;
import app.dialog.SearchDialog;

import java.util.ArrayList;
import java.util.Date;

/**
 * Click listener for Product_Demo_Activity.
 *
 * mode 0: shows DateRangeDialog for the date range
 * mode 1: shows ListDialog over the filter items
 * mode 2: starts Product_Demo_Add_Activity
 * other: shows SearchDialog over the employee list
 */
public final class ProductDemoClickListener2 implements View.OnClickListener {

    /** Click mode */
    public final int mode;

    /** Outer activity */
    public final Product_Demo_Activity activity;

    // ─── Constructor ──────────────────────────────────────────────────────────

    /** Constructor receiving outer activity and int mode */
    public ProductDemoClickListener2(Product_Demo_Activity activity, int mode) {
        // mode is fixed per instance and selects the action taken on every click.
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Product_Demo_Activity activity = this.activity;
        switch (mode) {
            case 0:
                // The dialog opens on the activity's current range. The result comes back through
                // CallbackDispatcher (mode 19).
                Date fromDate = activity.fromDate;
                Date toDate = activity.toDate;
                CallbackDispatcher fromCb = new CallbackDispatcher(this, 19);
                new DateRangeDialog(activity, true, fromDate, toDate, fromCb).show();
                break;
            case 1:
                ArrayList filterList = activity.filteredItems;
                CallbackHandler filterCb = new CallbackHandler(this, 24);
                // The ListDialog displays each item's "Text" entry.
                new ListDialog(activity, 2131887090, "Text", filterList, filterCb).show();
                break;
            case 2:
                // Starting from an Activity context means FLAG_ACTIVITY_NEW_TASK is not needed.
                Context context = this.activity;
                context.startActivity(new Intent(context, Product_Demo_Add_Activity.class));
                break;
            default:
                // This searches demoItems, matching on EmployeeName.
                ArrayList emailList = activity.demoItems;
                ActivityResultHandler toCb = new ActivityResultHandler(this, 10);
                new SearchDialog(activity, 2131886587, "EmployeeName", "", "", emailList, toCb).show();
                break;
        }
    }
}
