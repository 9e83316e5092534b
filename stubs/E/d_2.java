// Stand-in for a CameraX internal (androidx.camera is not served here) under the renamed name the
// app's merged code uses.
package E;

/**
 * Stand-in for FutureChain: b is the completer, set once.
 */
public class d_2 {
    public Object b;
}
