/*
 * Listens to a number field in a list row and writes the typed value back into the host activity's
 * row map once the text has changed. Mode 0 updates MyPlanAmount in a CollectionUpdateActivity's
 * weekPlans and then calls its requestWeekPlans. Mode 1 updates MyQTY in a
 * ProductPlan_Update_Activity's planItems, rebinds the adapter and calls updateTotals. Both modes
 * act only when the field's tag matches the stored row position and the number differs from the
 * one already stored. A watcher built from a TextInputLayout gets mode 2, which does nothing on
 * edits.
 */
package app.ui2;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.BaseAdapter;
import android.widget.EditText;

import com.employee.tracker.CollectionUpdateActivity;
import com.employee.tracker.ProductPlan_Update_Activity;
import com.google.android.material.textfield.TextInputLayout;

import app.listener.FormUtils;
import app.util.StringUtils;

import java.util.HashMap;
import java.util.WeakHashMap;

public final class QuantityTextWatcher implements TextWatcher {

    public final int mode;
    /**
     * In modes 0 and 1 this is an EmployeeListAdapter whose host is cast to that mode's activity;
     * in mode 2 it is a TextInputLayout.
     */
    public final Object target;
    public final EditText editText;
    /**
     * This is the row index the watcher writes to; it is not final, so it can be reassigned after
     * construction.
     */
    public int position;

    public QuantityTextWatcher(BaseAdapter baseAdapter, EditText editText, int i, int i2) {
        this.mode = i2;
        this.target = baseAdapter;
        this.editText = editText;
        this.position = i;
    }

    private final void collectionBeforeChanged(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void collectionOnChanged(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void planBeforeChanged(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void planOnChanged(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void layoutBeforeChanged(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void layoutOnChanged(int i, int i2, int i3, CharSequence charSequence) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        EditText editText = this.editText;
        Object obj = this.target;
        switch (this.mode) {
            case 0:
                // The tag is read as an int and must equal position; if the field carries another
                // row's tag, the edit is ignored.
                if (StringUtils.toInt("" + editText.getTag()) == this.position) {
                    EmployeeListAdapter checkOutAdapter = (EmployeeListAdapter) obj;
                    int i = this.position;
                    HashMap hashMap = (HashMap) ((CollectionUpdateActivity) checkOutAdapter.host).weekPlans.get(i);
                    float h = StringUtils.toFloat(editText.getText().toString());
                    // The map is written only when the number differs from the stored one, so
                    // typing 12 over a stored 12 makes no requestWeekPlans call. The map receives
                    // formatted text, not a float.
                    if (h != FormUtils.appendAndParseFloat("MyPlanAmount", new StringBuilder(""), hashMap)) {
                        hashMap.put("MyPlanAmount", StringUtils.numberFormat.format(h));
                        ((CollectionUpdateActivity) checkOutAdapter.host).weekPlans.set(i, hashMap);
                        ((CollectionUpdateActivity) checkOutAdapter.host).requestWeekPlans();
                        return;
                    }
                    return;
                }
                return;
            case 1:
                int k = StringUtils.toInt("" + editText.getTag());
                Log.e("iTag", "=" + k);
                int i2 = this.position;
                Log.e("position", "=" + i2);
                if (k == i2) {
                    EmployeeListAdapter checkOutAdapter2 = (EmployeeListAdapter) obj;
                    HashMap hashMap2 = (HashMap) ((ProductPlan_Update_Activity) checkOutAdapter2.host).planItems.get(i2);
                    // Unlike mode 0, the text is normalised before it is parsed.
                    float h2 = StringUtils.toFloat(StringUtils.normalize(editText.getText().toString()));
                    // This is the same change check; if the rebind below writes the same number
                    // back into the field, no second update follows.
                    if (h2 != FormUtils.getFloatValue("MyQTY", hashMap2)) {
                        ((ProductPlan_Update_Activity) checkOutAdapter2.host).selectedPosition = i2;
                        Log.e("position", "===========");
                        hashMap2.put("MyQTY", StringUtils.numberFormat.format(h2));
                        ((ProductPlan_Update_Activity) checkOutAdapter2.host).planItems.set(i2, hashMap2);
                        checkOutAdapter2.notifyDataSetChanged();
                        ((ProductPlan_Update_Activity) checkOutAdapter2.host).updateTotals();
                        return;
                    }
                    return;
                }
                return;
            default:
                // Other modes were Material's own TextInputLayout edit-text watcher, merged into
                // this class by the optimiser; Material handles it itself and the app never uses
                // them.
                return;
        }
    }

    /**
     * No work is done before or during an edit; all handling is in afterTextChanged.
     */
    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        int i4 = this.mode;
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        int i4 = this.mode;
    }

    /**
     * Here position holds the field's line count, not a row index; mode 2 returns at once in
     * afterTextChanged, so it is never compared.
     */
    public QuantityTextWatcher(TextInputLayout textInputLayout, EditText editText) {
        this.mode = 2;
        this.target = textInputLayout;
        this.editText = editText;
        this.position = editText.getLineCount();
    }
}
