// Stand-in for a CameraX internal (androidx.camera is not served here) as the app's renamed copy uses it.
package core;

import android.util.Size;

/**
 * Stand-in for CameraX's ImageOutputConfig: target rotation and size.
 */
public interface SizedConfig {
    int getRotation();

    Size getSize();
}
