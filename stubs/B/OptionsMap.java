// Stand-in for a CameraX internal (androidx.camera is not served here) under the renamed name the
// app's merged code uses.
package B;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import A.n_2;

/**
 * Stand-in for OptionsBundle: options held in a map, all at OPTIONAL priority.
 */
public class OptionsMap implements A0_2 {

    public final Map<c_2, Object> options = new LinkedHashMap<>();

    @Override
    public Set G() {
        return Collections.unmodifiableSet(options.keySet());
    }

    @Override
    public void H(n_2 matcher) {
        for (c_2 option : options.keySet()) {
            if (!matcher.onOptionMatched(option)) {
                return;
            }
        }
    }

    @Override
    public Object P(c_2 option) {
        if (!options.containsKey(option)) {
            throw new IllegalArgumentException("Option does not exist: " + option.id);
        }
        return options.get(option);
    }

    @Override
    public boolean Q(c_2 option) {
        return options.containsKey(option);
    }

    @Override
    public Object U(c_2 option, Object valueIfMissing) {
        return options.containsKey(option) ? options.get(option) : valueIfMissing;
    }

    @Override
    public Object Z(c_2 option, F_2 priority) {
        return P(option);
    }

    @Override
    public F_2 h(c_2 option) {
        return F_2.OPTIONAL;
    }

    @Override
    public Set l(c_2 option) {
        return options.containsKey(option) ? Collections.singleton(F_2.OPTIONAL) : Collections.emptySet();
    }
}
