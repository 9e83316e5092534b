// Stand-in for a CameraX internal (androidx.camera is not served here) under the renamed name the
// app's merged code uses.
package A;

/**
 * Stand-in for the JPEG encoding input: the packet (a) and the JPEG quality (b).
 */
public final class c_2 {

    public final J.c_2 a;
    public final int b;

    public c_2(J.c_2 packet, int jpegQuality) {
        this.a = packet;
        this.b = jpegQuality;
    }
}
