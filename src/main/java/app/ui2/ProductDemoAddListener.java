package app.ui2;

import android.widget.ArrayAdapter;

import app.listener.FormUtils;
import app.util.AppUtils;
import app.util.ResultCallback;
import app.util.StringUtils;

import com.employee.tracker.Product_Demo_Add_Activity;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Handles the GetTaluka reply of the product demo screen: the talukas of the chosen district fill
 * the taluka dropdown. The kind is kept for the caller's numbering; every kind does the same.
 */
public final class ProductDemoAddListener implements ResultCallback {
    public final int kind;
    public final Product_Demo_Add_Activity activity;

    public ProductDemoAddListener(Product_Demo_Add_Activity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    /**
     * A failed taluka load is ignored; the dropdown keeps its previous entries.
     */
    @Override
    public final void onError(int code, String message) {
    }

    @Override
    public final void onSuccess2(String response) {
        Product_Demo_Add_Activity activity = this.activity;
        // A failed reply leaves talukaList and talukaNameList as they were; the adapter below is
        // rebuilt from them either way.
        if (AppUtils.isSuccess(response)) {
            activity.talukaList = AppUtils.parseRows(StringUtils.normalize(AppUtils.extractData(response)), "");
            activity.talukaNameList = new ArrayList<>();
            // addValueToList adds the row's TalukaName and returns the next index.
            for (int i = 0; i < activity.talukaList.size(); ) {
                i = FormUtils.addValueToList((HashMap) activity.talukaList.get(i), "TalukaName", activity.talukaNameList, i, 1);
            }
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(activity, 2131492925, activity.talukaNameList);
        activity.talukaInput.setAdapter(adapter);
        activity.setDropDownFocusListener(activity.talukaInput);
    }
}
