// Stand-in for a CameraX internal (androidx.camera is not served here) under the renamed name the
// app's copy of CameraX code uses.
package B;

/**
 * Stand-in for CameraConfigs: a is the default (empty) camera configuration.
 */
public final class StateTypes {

    public static final StateType a = new StateType() {
    };

    private StateTypes() {
    }
}
