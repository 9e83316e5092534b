// Stand-in for a Google Analytics for Firebase / Firebase internal, under the renamed name the app's
// merged code uses (the library is not served here).
package measurement;

/**
 * Stand-in for the current-time provider.
 */
public class TimeSource {
    public long getCurrentTimeMillis() {
        return System.currentTimeMillis();
    }
}
