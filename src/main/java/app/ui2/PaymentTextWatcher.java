/*
 * Calls fetchLocation on the payment screen after every text change; both before and during change
 * hooks do nothing in each mode.
 */
package app.ui2;

import android.text.Editable;
import android.text.TextWatcher;

import com.employee.tracker.Payment_Add_Activity;

public final class PaymentTextWatcher
    implements TextWatcher {
    public final int mode;
    public final Payment_Add_Activity activity;
    public PaymentTextWatcher(Payment_Add_Activity a, int b) {mode = b; activity = a; }
    @Override public final void onTextChanged(CharSequence seq, int i, int j, int k) {switch(mode) {case 0: break; case 1: break; default:break;};};
    @Override public final void beforeTextChanged(CharSequence seq, int i, int j, int k) {switch(mode) {case 0: break; case 1: break; default: break;};};
    /**
     * Each mode takes the same action, so the mode value has no effect on behaviour.
     */
    @Override public final void afterTextChanged(Editable str) {switch(mode) {case 0: activity.fetchLocation(); break; case 1: activity.fetchLocation(); break; default: activity.fetchLocation(); break;}};
}
