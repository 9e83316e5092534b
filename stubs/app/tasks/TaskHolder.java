// Stand-in for a library internal under the renamed name the app's merged code uses (the library is
// not served, or the member is not public there). Only what the code calls.
package app.tasks;

import java.util.HashSet;

/**
 * Stand-in for a holder of pending sources guarded by a lock.
 */
public class TaskHolder {
    public final Object lock = new Object();
    public final HashSet pending = new HashSet();
}
