// Stand-in for a CameraX internal (androidx.camera is not served here) under the renamed name the
// app's merged code uses.
package B;

/**
 * Stand-in for a use-case config (a Config): P = retrieveOption, U = retrieveOption with a default.
 */
public interface A0_2 extends G_2 {
}
