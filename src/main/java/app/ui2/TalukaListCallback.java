/*
 * Receives lists and a taluka reply for the dealer form. onResult2 stores the list on the
 * activity, as upperDealerList for kind 0 and as upperDealerNames for any other kind. onSuccess2
 * parses an ok reply into cityNames and rebuilds talukaNames from each row's TalukaName. It then
 * binds talukaNames to the taluka dropdown. onError does nothing.
 */
package app.ui2;

import android.util.Log;
import android.widget.ArrayAdapter;

import app.data.ListCallback;
import app.listener.DropdownFocusListener;
import app.listener.FormUtils;
import app.util.AppUtils;
import app.util.ResultCallback;
import app.util.StringUtils;

import com.employee.tracker.Add_Dealer_Activity;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;

import java.util.ArrayList;
import java.util.HashMap;

public final class TalukaListCallback implements ListCallback, ResultCallback {
    public final int kind;
    public final Add_Dealer_Activity activity;

    public TalukaListCallback(Add_Dealer_Activity add_Dealer_Activity, int i) {
        this.kind = i;
        this.activity = add_Dealer_Activity;
    }

    @Override // app.util.ResultCallback
    public final void onError(int i, String str) {
    }

    @Override // app.data.ListCallback
    public final void onResult2(ArrayList arrayList) {
        switch (this.kind) {
            case 0:
                Add_Dealer_Activity add_Dealer_Activity = this.activity;
                // The list object itself is stored, and the log records only its size.
                add_Dealer_Activity.upperDealerList = arrayList;
                Log.e("dealerArray", "=" + add_Dealer_Activity.upperDealerList.size());
                return;
            default:
                this.activity.upperDealerNames = arrayList;
                return;
        }
    }

    @Override // app.util.ResultCallback
    public final void onSuccess2(String str) {
        boolean isOk = AppUtils.isOk(str);
        Add_Dealer_Activity add_Dealer_Activity = this.activity;
        if (isOk) {
            add_Dealer_Activity.cityNames = AppUtils.parseTable(StringUtils.clean(AppUtils.decode(str)), "");
            // talukaNames is recreated only when the reply is ok; otherwise its previous value is
            // bound below.
            add_Dealer_Activity.talukaNames = new ArrayList();
            ArrayList arrayList;
            // The loop advances to whatever index addValueToList returns, so that call must return
            // more than i2 or the loop never ends. arrayList is set in the body just before the
            // update clause uses it.
            for (int i2 = 0; i2 < add_Dealer_Activity.cityNames.size(); i2 = FormUtils.addValueToList((HashMap) add_Dealer_Activity.cityNames.get(i2), "TalukaName", arrayList, i2, 1)) {
                arrayList = add_Dealer_Activity.talukaNames;
            }
        }
        // The adapter is built even for a failed reply, so the dropdown always gets an adapter
        // over the current talukaNames.
        ArrayAdapter arrayAdapter = new ArrayAdapter(add_Dealer_Activity, 2131492925, add_Dealer_Activity.talukaNames);
        MaterialAutoCompleteTextView materialAutoCompleteTextView = add_Dealer_Activity.talukaDropdown;
        materialAutoCompleteTextView.setAdapter(arrayAdapter);
        materialAutoCompleteTextView.setOnFocusChangeListener(new DropdownFocusListener(materialAutoCompleteTextView, 3));
    }
}
