// Stand-in for Firebase Analytics connector internals (firebase-analytics is not served here),
// under the renamed name A.g_2 the code uses: the subscriber of selected events. R8 merged an
// emoji2 EditText helper into the same name (one-argument constructor).
package A;

/**
 * Stand-in for the connector's event subscriber: b = the subscribed event names (a HashSet),
 * c = the listener (M1.W4_2) that receives them.
 */
public final class g_2 {

    public final Object b;
    public final Object c;

    /** The one-argument form (an emoji2 EditText helper holding its EditText in b). */
    public g_2(Object editText) {
        this(editText, null);
    }

    public g_2(Object eventNames, Object listener) {
        this.b = eventNames;
        this.c = listener;
    }
}
