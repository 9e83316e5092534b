// Stand-in for a CameraX internal (androidx.camera is not served here) under the renamed name the
// app's merged app.net.TaggedDelegate uses. Only what the code calls.
package app.net;

/**
 * Stand-in for CameraX's take-picture callback wrapper: holder keeps the user's error consumer.
 */
public class AddItemListener {

    public Object holder;
}
