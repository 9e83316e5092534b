// Stand-in for a CameraX internal (androidx.camera is not served here) under the renamed name the
// app's copy of CameraX code uses.
package B;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for SessionConfig: its error listeners (e), repeating capture config (f) and surfaces (b()).
 */
public final class UseCaseDefinition {

    public final List e = new ArrayList();
    public final ProductDialog f;

    public UseCaseDefinition(ProductDialog repeatingConfig) {
        this.f = repeatingConfig;
    }

    /** The surfaces of the session. */
    public final List b() {
        return Collections.unmodifiableList(f.a);
    }
}
