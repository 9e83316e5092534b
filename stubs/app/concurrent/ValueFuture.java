// Stand-in for a library internal under the renamed name the app's merged code uses (the library is
// not served, or the member is not public there). Only what the code calls.
package app.concurrent;

import androidx.concurrent.futures.AbstractResolvableFuture;

/**
 * Stand-in for an immediate (already completed) future.
 */
public class ValueFuture<V> extends AbstractResolvableFuture<V> {

    public ValueFuture(V value) {
        set(value);
    }
}
