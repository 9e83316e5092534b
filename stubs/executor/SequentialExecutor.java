// Stand-in for a library internal under the renamed name the app's merged code uses (the library is
// not served, or the member is not public there). Only what the code calls.
package executor;

import java.util.ArrayDeque;
import java.util.logging.Logger;

/**
 * Stand-in for Guava's SequentialExecutor state: its queue (also the lock), state and run count.
 */
public class SequentialExecutor {

    public static final Logger logger = Logger.getLogger(SequentialExecutor.class.getName());

    public final ArrayDeque queue = new ArrayDeque();
    public int state = 1;
    public long runCount;
}
