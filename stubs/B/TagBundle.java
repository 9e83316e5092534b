// Stand-in for a CameraX internal (androidx.camera is not served here) under the renamed name the
// app's copy of CameraX code uses.
package B;

import java.util.Collections;
import java.util.Map;

/**
 * Stand-in for TagBundle: tags attached to a capture request.
 */
public class TagBundle {

    public static final TagBundle EMPTY = new TagBundle(Collections.emptyMap());

    public final Map tags;

    public TagBundle(Map tags) {
        this.tags = tags;
    }
}
