// Stand-in for a CameraX internal (androidx.camera is not served here) under the renamed name the
// app's merged code uses (app.listener2.VehicleCallbacks). Only what the code calls.
package app.net;

/**
 * Stand-in for the GL surface processor's task that takes a new output surface in (kind picks the
 * task). No GL rendering runs here, so the task does nothing.
 */
public final class NetTask implements Runnable {

    public final int kind;
    public final Object owner;
    public final Object value;

    public NetTask(int kind, Object owner, Object value) {
        this.kind = kind;
        this.owner = owner;
        this.value = value;
    }

    @Override
    public void run() {
    }
}
