// Stand-in for a CameraX internal (androidx.camera is not served here) under the renamed name the
// app's merged code uses: CameraX's SequentialExecutor state.
package D;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

/**
 * Stand-in for SequentialExecutor: the task queue (a, also the lock), the drain state (d: 1 idle,
 * 4 running), the count of drains started (e) and the executor the drains run on.
 */
public class k_2 {

    public final ArrayDeque a = new ArrayDeque();
    public int d = 1;
    public long e;
    public final Executor executor;

    public k_2(Executor executor) {
        this.executor = executor;
    }
}
