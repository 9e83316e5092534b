// Stand-in for a library internal under the renamed name the app's merged code uses (the library is
// not served, or the member is not public there). Only what the code calls.
package app.stream;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Stand-in for a surface output dispatcher: whether it was closed.
 */
public class SinkDispatcher {
    public final AtomicBoolean closed = new AtomicBoolean();

    /**
     * CameraX's executeSafely: runs task (here at once, there is no GL thread), or onFailure when the
     * dispatcher is already closed.
     */
    public final void dispatch(Runnable task, Runnable onFailure) {
        if (closed.get()) {
            onFailure.run();
        } else {
            task.run();
        }
    }
}
