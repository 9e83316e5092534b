// Stand-in for a CameraX internal (androidx.camera is not served here) under the renamed name the
// app's merged code uses.
package B;

import java.util.Set;

import A.n_2;

/**
 * Stand-in for Config: G = listOptions, H = findOptions, P = retrieveOption, Q = containsOption,
 * U = retrieveOption with a default, Z = retrieveOptionWithPriority, h = getOptionPriority,
 * l = getPriorities.
 */
public interface G_2 {
    Set G();

    void H(n_2 matcher);

    Object P(c_2 option);

    boolean Q(c_2 option);

    Object U(c_2 option, Object valueIfMissing);

    Object Z(c_2 option, F_2 priority);

    F_2 h(c_2 option);

    Set l(c_2 option);
}
