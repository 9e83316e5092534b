// Stand-in for a CameraX internal (androidx.camera is not served here) under the renamed name the
// app's merged app.net.TaggedDelegate uses. Only what the code calls.
package app.net;

import java.util.function.Consumer;

/**
 * Stand-in for the holder of a take-picture error consumer.
 */
public class ConsumerHolder {

    public Consumer consumer;
}
