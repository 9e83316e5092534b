// Stand-in for a CameraX internal (androidx.camera is not served here) under the renamed name the
// app's merged code uses.
package z;

import java.nio.ByteBuffer;

/**
 * Stand-in for ImageProxy: i() = getPlanes(), close().
 */
public interface O_2 extends AutoCloseable {
    Plane[] i();

    @Override
    void close();

    /** Stand-in for ImageProxy.PlaneProxy: i0() = getBuffer(). */
    interface Plane {
        ByteBuffer i0();
    }
}
