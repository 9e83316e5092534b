// Stand-in for a Google Analytics for Firebase (measurement) internal, under the renamed name the
// app's merged code uses (play-services-measurement is not served here). No analytics runs here:
// the members only keep values and answer "nothing"/"off".
package measurement;

/**
 * Stand-in for a delayed measurement task: when it was scheduled (0 when not), and its work.
 */
public abstract class DelayedTask {

    public long scheduledTime;

    public abstract void runNow();
}
