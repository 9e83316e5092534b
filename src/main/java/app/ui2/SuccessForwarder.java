package app.ui2;

import androidx.credentials.playservices.HiddenActivity;

import com.employee.tracker.BarcodeScannerActivity;
import com.google.android.gms.tasks.OnSuccessListener;

import T5.l_2;
import U5.h;
import U5.i_2;

/**
 * Passes a successful task result unchanged to function. Every kind makes the same call and
 * differs only in which static field it reads first.
 */
public final class SuccessForwarder implements OnSuccessListener {

    public final int kind;
    public final l_2 function;

    public SuccessForwarder(i_2 function, int i) {
        this.kind = i;
        // The cast happens here, so an argument that is not an l_2 throws ClassCastException at
        // construction rather than on success.
        this.function = (l_2) function;
    }

    @Override
    public final void onSuccess(Object value) {
        l_2 localFn = this.function;
        switch (kind) {
            case 0: {
                int code = BarcodeScannerActivity.defaultCode;
                h.e(localFn, "$tmp0");
                localFn.invoke(value);
                return;
            }
            case 1: {
                int code = HiddenActivity.c;
                h.e(localFn, "$tmp0");
                localFn.invoke(value);
                return;
            }
            case 2: {
                int code = HiddenActivity.c;
                h.e(localFn, "$tmp0");
                localFn.invoke(value);
                return;
            }
            case 3: {
                int code = HiddenActivity.c;
                h.e(localFn, "$tmp0");
                localFn.invoke(value);
                return;
            }
            default: {
                int code = HiddenActivity.c;
                h.e(localFn, "$tmp0");
                localFn.invoke(value);
                return;
            }
        }
    }
}
