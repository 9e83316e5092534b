// Stand-in for a CameraX internal (androidx.camera is not served here) under the renamed name the
// app's copy of CameraX code uses.
package J;

/**
 * Stand-in for the surface-edge listener of a use case session (kind picks the event).
 */
public final class AddItemListener {

    public final LoadingState session;
    public final int kind;

    public AddItemListener(LoadingState session, int kind) {
        this.session = session;
        this.kind = kind;
    }
}
