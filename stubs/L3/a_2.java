// Stand-in for Firebase Analytics connector internals (firebase-analytics is not served here),
// under the renamed name L3.a_2 the code uses: the event names never forwarded to listeners.
package L3;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the connector's list of internal event names that are not forwarded.
 */
public final class a_2 {

    public static final Set<String> a_3 = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(
            "_in", "_xa", "_xu", "_aq", "_aa", "_ai", "_ac", "campaign_details", "_ug", "_iapx", "_exp_set",
            "_exp_clear", "_exp_activate", "_exp_timeout", "_exp_expire")));

    private a_2() {
    }
}
