/*
 * Receives list and map results for the second add-order screen. onResult stores the map as
 * employeeInfo. In mode 1, onResult2 stores the list as productSearchList. In any other mode the
 * list becomes poList. With at least two entries it shows the search card, labels addItemText and
 * clearItemsText from the "Text" values of the first two entries, and fires a long click on
 * addItemText. With fewer entries the card is hidden.
 */
package app.ui2;

import android.view.View;
import android.widget.TextView;

import com.employee.tracker.Add_Order_Activity_2;

import java.util.ArrayList;
import java.util.HashMap;

import app.data.ListCallback;
import app.dialog.SelectionCallback2;
import app.request.RequestParams;

public final class OrderListCallback implements SelectionCallback2, ListCallback {

    public final int mode;

    public final Add_Order_Activity_2 activity;

    public OrderListCallback(Add_Order_Activity_2 addOrderActivity2, int isFromSearch) {
        this.mode = isFromSearch;
        this.activity = addOrderActivity2;
    }

    @Override
    public void onCancel() {
        this.activity.employeeInfo.size();
    }

    @Override
    public void onResult(HashMap map) {
        this.activity.employeeInfo = map;
    }

    @Override
    public void onResult2(ArrayList list) {
        switch (this.mode) {
            case 1:
                this.activity.productSearchList = list;
                break;
            default:

                Add_Order_Activity_2 activity = this.activity;
                activity.poList = list;

                // Both index 0 and index 1 are read, so two entries are required; a one-entry list
                // hides the card instead of throwing on get(1). Visibility 0 is View.VISIBLE.
                if (list.size() >= 2) {
                    activity.searchCard.setVisibility(0);

                    Object object = activity.poList.get(0);
                    TextView textView = activity.addItemText;
                    RequestParams.setTextFromMap((HashMap) object, "Text", textView);

                    Object object2 = activity.poList.get(1);
                    TextView textView2 = activity.clearItemsText;
                    RequestParams.setTextFromMap((HashMap) object2, "Text", textView2);
                    TextView textView3 = activity.addItemText;
                    // The long click fires after both labels are set, so whatever handles it sees
                    // the new text.
                    textView3.performLongClick();
                } else activity.searchCard.setVisibility(View.GONE);
                break;
        }
    }
}
