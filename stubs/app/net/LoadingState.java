// Stand-in for a CameraX internal (androidx.camera is not served here) under the renamed name the
// app's merged app.net.TaggedDelegate uses. Only what the code calls.
package app.net;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for CameraX's capture processing request: the tag-bundle key and the capture stage ids
 * its frames are tagged with.
 */
public class LoadingState {

    public String tagKey;
    public final List tagValues = new ArrayList();
}
