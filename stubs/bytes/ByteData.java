// Stand-in for Okio's ByteString as the app's renamed copy uses it (bytes.ByteData): okio's real
// constructor and utf8 cache are package-private, so they cannot be called from the app's code.
package bytes;

import java.util.Arrays;

/**
 * An immutable run of bytes, with its UTF-8 text cached once known.
 */
public final class ByteData {

    public final byte[] data;
    public String utf8;

    public ByteData(byte[] data) {
        this.data = data;
    }

    public final byte[] toByteArray() {
        return data.clone();
    }

    public final int size() {
        return data.length;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ByteData && Arrays.equals(((ByteData) o).data, data);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(data);
    }
}
