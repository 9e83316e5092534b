// Stand-in for Play services' Preconditions and Objects as R8 merged them in the app (renamed
// com.google.android.gms.common.internal.M_2). Each member calls the real class
// (play-services-basement).
package com.google.android.gms.common.internal;

/**
 * j/k = Preconditions.checkNotNull, n = Objects.equal.
 */
public final class M_2 {

    private M_2() {
    }

    public static <T> T j(T reference) {
        return Preconditions.checkNotNull(reference);
    }

    public static <T> T k(T reference, Object errorMessage) {
        return Preconditions.checkNotNull(reference, errorMessage);
    }

    public static boolean n(Object a, Object b) {
        return Objects.equal(a, b);
    }
}
