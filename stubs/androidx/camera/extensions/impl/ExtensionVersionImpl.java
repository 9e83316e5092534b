// Stand-in for the CameraX Extensions vendor library (androidx.camera is not served here): the
// stand-in camera's vendor part.
package androidx.camera.extensions.impl;

/**
 * Stand-in for ExtensionVersionImpl: the vendor side agrees to the version the client offers.
 */
public class ExtensionVersionImpl {

    public ExtensionVersionImpl() {
    }

    /** Returns the version the vendor library supports for this client version. */
    public String checkApiVersion(String version) {
        return version;
    }
}
