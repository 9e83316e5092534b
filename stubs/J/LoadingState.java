// Stand-in for a CameraX internal (androidx.camera is not served here) under the renamed name the
// app's copy of CameraX code uses.
package J;

import B.CaptureException;
import B.CaptureRequest;

/**
 * Stand-in for a use case's SurfaceEdge in stream sharing: a() checks the main thread, c() closes,
 * d() resets, l is the edge a surface is set on.
 */
public class LoadingState {

    public final Edge l = new Edge();

    public void a() {
    }

    public void c() {
    }

    public void d() {
    }

    /** The edge a provider surface is set on. */
    public static class Edge {
        public void g(CaptureRequest surface, AddItemListener listener) throws CaptureException {
        }
    }
}
