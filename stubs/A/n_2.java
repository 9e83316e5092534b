// Stand-in for a CameraX internal (androidx.camera is not served here) under the renamed name the
// app's merged code uses.
package A;

import B.c_2;

/**
 * Stand-in for Config.OptionMatcher: told of each option found; false stops the search.
 */
public interface n_2 {
    boolean onOptionMatched(c_2 option);
}
