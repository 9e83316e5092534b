// Stand-in for a CameraX internal (androidx.camera is not served here) under the renamed name the
// app's copy of CameraX code uses.
package B;

/**
 * Stand-in for Config.Option: an option id with its value class.
 */
public final class c_2 {

    public final String id;
    public final Class valueClass;

    public c_2(String id, Class valueClass) {
        this.id = id;
        this.valueClass = valueClass;
    }
}
