// Stand-in for a library internal under the renamed name the app's merged code uses (the library is
// not served, or the member is not public there). Only what the code calls.
package app.state;

import androidx.core.graphics.Insets;

/**
 * Stand-in for WindowInsetsCompat as the app's renamed copy uses it: impl gives the insets by type.
 */
public class MatchState {

    /** Stand-in for WindowInsetsCompat.Impl. */
    public static class Impl {
        public Insets getInsets(int typeMask) {
            return Insets.NONE;
        }
    }

    public final Impl impl = new Impl();
}
