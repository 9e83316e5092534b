// Stand-in for a CameraX internal (androidx.camera is not served here) under the renamed name the
// app's merged app.net.TaggedDelegate uses. Only what the code calls.
package app.net;

/**
 * Stand-in for CameraX's camera request of a picture: whether it was aborted.
 */
public class ItemSink {

    public boolean cancelled;
}
