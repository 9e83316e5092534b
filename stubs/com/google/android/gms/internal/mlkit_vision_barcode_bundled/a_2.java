// Stand-in for Guava's InternalFutures (failure-access fast path) as the app's renamed copy inside
// the bundled ML Kit barcode code names it (mlkit_vision_barcode_bundled.a_2); the real ML Kit jar
// holds no class of this name.
package com.google.android.gms.internal.mlkit_vision_barcode_bundled;

import futures.InternalFuture;

/**
 * Reads a future's failure without blocking.
 */
public final class a_2 {

    private a_2() {
    }

    /**
     * The failure of future (an InternalFuture), or null when it has none.
     */
    public static Throwable k(Object future) {
        return ((InternalFuture) future).tryInternalFastPathGetFailure();
    }
}
