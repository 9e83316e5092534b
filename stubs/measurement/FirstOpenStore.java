// Stand-in for a Google Analytics for Firebase (measurement) internal, under the renamed name the
// app's merged code uses (play-services-measurement is not served here). No analytics runs here:
// the members only keep values and answer "nothing"/"off".
package measurement;

/**
 * Stand-in for the stored first-open time (0 until set).
 */
public class FirstOpenStore {

    private long value;

    public long get() {
        return value;
    }

    public void set(long value) {
        this.value = value;
    }
}
