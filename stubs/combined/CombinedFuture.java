// Stand-in for a CameraX internal (androidx.camera is not served here): its ListFuture, as the
// app's renamed copy uses it (combined.CombinedFuture).
package combined;

/**
 * A future over several futures: completer is set once, when it is attached.
 */
public class CombinedFuture {
    public Object completer;
}
