// Stand-in for a library internal under the renamed name the app's merged code uses (the library is
// not served, or the member is not public there). Only what the code calls.
package app.time;

/**
 * Stand-in for Kotlin's Duration as Firebase Sessions uses it: a length in milliseconds.
 */
public final class TimeoutDuration {

    public final long millis;

    public TimeoutDuration(long millis) {
        this.millis = millis;
    }
}
