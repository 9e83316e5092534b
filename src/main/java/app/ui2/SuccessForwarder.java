/*
 * Adapts a Google Play services task success to a Kotlin one-argument function: onSuccess passes
 * the result value straight to the stored Function1. Every kind runs the same null check and call,
 * so kind does not change what is forwarded.
 */
package app.ui2;

import androidx.credentials.playservices.HiddenActivity;

import com.employee.tracker.BarcodeScannerActivity;
import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SuccessForwarder implements OnSuccessListener {

    public final int kind;
    public final Function1 function;

    public SuccessForwarder(Lambda function, int i) {
        this.kind = i;
        // The cast happens here, so an argument that is not a Function1 throws ClassCastException at
        // construction rather than on success.
        this.function = (Function1) function;
    }

    @Override
    public final void onSuccess(Object value) {
        Function1 localFn = this.function;
        switch (kind) {
            case 0: {
                int code = BarcodeScannerActivity.defaultCode;
                // checkNotNullParameter throws if the stored function is null, so nothing is
                // invoked in that case.
                Intrinsics.checkNotNullParameter(localFn, "$tmp0");
                // The value that invoke returns is discarded.
                localFn.invoke(value);
                return;
            }
            case 1: {
                Object code = HiddenActivity.Companion;
                Intrinsics.checkNotNullParameter(localFn, "$tmp0");
                localFn.invoke(value);
                return;
            }
            case 2: {
                Object code = HiddenActivity.Companion;
                Intrinsics.checkNotNullParameter(localFn, "$tmp0");
                localFn.invoke(value);
                return;
            }
            case 3: {
                Object code = HiddenActivity.Companion;
                Intrinsics.checkNotNullParameter(localFn, "$tmp0");
                localFn.invoke(value);
                return;
            }
            default: {
                Object code = HiddenActivity.Companion;
                Intrinsics.checkNotNullParameter(localFn, "$tmp0");
                localFn.invoke(value);
                return;
            }
        }
    }
}
