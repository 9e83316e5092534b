// Stand-in for a CameraX internal (androidx.camera is not served here) under the renamed name the
// app's merged code uses.
package F;

import B.A0_2;
import B.c_2;

/**
 * Stand-in for TargetConfig: H is the target-name option.
 */
public interface j_2 extends A0_2 {
    c_2 H = new c_2("camerax.core.target.name", String.class);
}
