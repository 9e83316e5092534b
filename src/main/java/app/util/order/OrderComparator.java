/*
 * Comparator for Comparable values with two shared instances, natural and reverse; reversed()
 * swaps between them without allocating. Both modes reject null arguments through Intrinsics
 * before comparing, and values of unlike types fail inside compareTo.
 */
package app.util.order;

import kotlin.jvm.internal.Intrinsics;

import java.util.Comparator;

public final class OrderComparator implements Comparator {
    // 0 compares in natural order, any other mode in reverse order
    public final int mode;
    public static final OrderComparator NATURAL_ORDER = new OrderComparator(0);
    public static final OrderComparator REVERSE_ORDER = new OrderComparator(1);

    public OrderComparator(int mode) {
        this.mode = mode;
    }

    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        switch (this.mode) {
            case 0:
                Intrinsics.checkNotNullParameter((Comparable) first, "a");
                Intrinsics.checkNotNullParameter((Comparable) second, "b");
                return ((Comparable) first).compareTo((Comparable) second);
            default:
                Intrinsics.checkNotNullParameter((Comparable) first, "a");
                Intrinsics.checkNotNullParameter((Comparable) second, "b");
                // Reverses the order by swapping the operands: compare(1, 2) returns
                // 2.compareTo(1), a positive number.
                return ((Comparable) second).compareTo((Comparable) first);
        }
    }

    @Override
    public final Comparator reversed() {
        switch (this.mode) {
            case 0:
                // Any mode other than 0, for example new OrderComparator(5), reverses to
                // NATURAL_ORDER.
                return REVERSE_ORDER;
            default:
                return NATURAL_ORDER;
        }
    }
}
