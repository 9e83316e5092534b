// Stand-in for Firebase Analytics connector internals (firebase-analytics is not served here),
// under the renamed name L1.m_2 the code uses: the subscriber of all events.
package L1;

/**
 * Stand-in for the connector's all-events subscriber: b = the listener (M1.W4_2).
 */
public final class m_2 {

    public final Object b;

    public m_2(Object listener) {
        this.b = listener;
    }
}
