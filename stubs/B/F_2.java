// Stand-in for a CameraX internal (androidx.camera is not served here) under the renamed name the
// app's merged code uses.
package B;

/**
 * Stand-in for Config.OptionPriority.
 */
public enum F_2 {
    ALWAYS_OVERRIDE, HIGH_PRIORITY_REQUIRED, REQUIRED, OPTIONAL
}
