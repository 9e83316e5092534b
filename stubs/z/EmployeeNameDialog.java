// Stand-in for a CameraX internal (androidx.camera is not served here) under the renamed name the
// app's copy of CameraX code uses.
package z;

import java.util.HashMap;

/**
 * Stand-in for the zero-shutter-lag ring buffer's capture matcher: results by timestamp (X), a
 * lock (a), a closed flag (e), and g() to match queued images with results.
 */
public class EmployeeNameDialog {

    public final Object a = new Object();
    public boolean e;
    public final HashMap X = new HashMap();

    public void g() {
    }
}
