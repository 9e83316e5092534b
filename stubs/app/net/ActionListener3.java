// Stand-in for a CameraX internal (androidx.camera is not served here) under the renamed name the
// app's merged app.net.TaggedDelegate uses. Only what the code calls.
package app.net;

/**
 * Stand-in for CameraX's take-picture request with its callback: callback receives a capture
 * failure, request is completed when the capture was submitted or failed.
 */
public class ActionListener3 {

    public AddItemListener callback;
    public Request request;

    /** The capture request's completion. */
    public static class Request {

        public boolean completed;

        public void complete() {
            completed = true;
        }
    }
}
