// Stand-in for a library internal under the renamed name the app's merged code uses (the library is
// not served, or the member is not public there). Only what the code calls.
package app.stream;

/**
 * Stand-in for a closable surface source.
 */
public class CloseableSource {

    public boolean closed;

    public void close() {
        closed = true;
    }
}
