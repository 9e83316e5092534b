// Stand-in for a CameraX internal (androidx.camera is not served here) under the renamed name the
// app's merged code uses.
package B;

/**
 * Stand-in for a CameraX state holder guarded by the given lock.
 */
public final class d_2 {

    public final Object lock;

    public d_2(Object lock) {
        this.lock = lock;
    }
}
