// Stand-in for a CameraX device quirk (androidx.camera is not served here), as the app's renamed
// copy looks it up (plugin.ServicePlugin).
package plugin;

import B.j0_2;

/**
 * A device quirk found among the quirks by its class.
 */
public class ServicePlugin implements j0_2 {
}
