// Stand-in for a library internal under the renamed name the app's merged code uses (the library is
// not served, or the member is not public there). Only what the code calls.
package app.core;

import java.util.Map;

/**
 * Stand-in for CameraX's TagBundle (the same as B.TagBundle, which it extends so both names fit).
 */
public class TagBundle extends B.TagBundle {

    public static final TagBundle EMPTY = new TagBundle(java.util.Collections.emptyMap());

    public TagBundle(Map tags) {
        super(tags);
    }
}
