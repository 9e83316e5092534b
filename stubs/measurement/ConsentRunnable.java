// Stand-in for a Google Analytics for Firebase (measurement) internal, under the renamed name the
// app's merged code uses (play-services-measurement is not served here). No analytics runs here:
// the members only keep values and answer "nothing"/"off".
package measurement;

/**
 * Stand-in for the TCF refresh work of a context.
 */
public class ConsentRunnable implements Runnable {

    public final MeasurementContext context;
    public final MeasurementCore core;
    public final int kind;

    public ConsentRunnable(MeasurementContext context, MeasurementCore core, int kind) {
        this.context = context;
        this.core = core;
        this.kind = kind;
    }

    @Override
    public void run() {
        context.refreshTcfData();
    }
}
