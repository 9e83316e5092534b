// Stand-in for a Google Analytics for Firebase (measurement) internal as the app's renamed copy uses
// it (play-services-measurement is not served here).
package app.measurement;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the measurement service: its runtime (null until started) and its worker
 * (zzl(), which schedules work in order).
 */
public class MeasurementService {

    /** Runs scheduled work one item after another. */
    public static final class Worker {
        private final ExecutorService executor = Executors.newSingleThreadExecutor();

        public void schedule(Runnable task) {
            executor.execute(task);
        }
    }

    public MeasurementRuntime runtime;
    private final Worker worker = new Worker();

    public Worker zzl() {
        return worker;
    }
}
