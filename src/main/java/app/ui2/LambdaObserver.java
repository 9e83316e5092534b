/*
 * Adapts a Kotlin one-argument function to a lifecycle Observer, passing each value delivered to
 * onChanged straight to the function.
 */
package app.ui2;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class LambdaObserver implements Observer {
    public final Function1 callback;

    public LambdaObserver(Function1 callback) {
        this.callback = callback;
    }

    @Override
    public final boolean equals(Object obj) {
        // Two observers are equal when they wrap equal callbacks. hashCode also uses the callback,
        // which keeps it consistent with equals.
        return (obj instanceof Observer) && (obj instanceof LambdaObserver) && Intrinsics.areEqual(this.callback, ((LambdaObserver) obj).callback);
    }

    @Override
    public final int hashCode() {
        return this.callback.hashCode();
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        this.callback.invoke(obj);
    }
}
