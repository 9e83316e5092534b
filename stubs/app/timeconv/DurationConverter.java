// Stand-in for a library internal under the renamed name the app's merged code uses (the library is
// not served, or the member is not public there). Only what the code calls.
package app.timeconv;

import app.time.DurationUnit;

/**
 * Stand-in for Kotlin's toDuration: a count of units as milliseconds.
 */
public final class DurationConverter {

    private DurationConverter() {
    }

    public static long toDuration(int value, DurationUnit unit) {
        return unit.timeUnit.toMillis(value);
    }
}
