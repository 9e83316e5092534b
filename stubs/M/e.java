// Stand-in for CameraX Extensions' ExtensionVersion (androidx.camera is not served here), under the
// renamed name M.e the code uses.
package M;

/**
 * Stand-in for ExtensionVersion: the base of the extender-version runtimes; g() gives the vendor
 * runtime's version, or null when there is none.
 */
public abstract class e {

    public final int kind;

    public e() {
        this(0);
    }

    public e(int kind) {
        this.kind = kind;
    }

    /** The vendor runtime version (ExtensionVersion.getVersion). */
    public abstract a_2 g();
}
