// Stand-in for a library's shared empty byte array (the app's renamed copy, buffers.ByteArrays).
package buffers;

/**
 * The shared empty byte array.
 */
public final class ByteArrays {

    public static final byte[] DEFAULT = new byte[0];

    private ByteArrays() {
    }
}
