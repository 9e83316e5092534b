// Stand-in for a library internal under the renamed name the app's merged code uses (the library is
// not served, or the member is not public there). Only what the code calls.
package app.common;

import app.stream.CloseableSource;

/**
 * Stand-in for the work that closes a surface source (kind picks the variant).
 */
public final class CloseTask implements Runnable {

    public final CloseableSource source;
    public final int kind;

    public CloseTask(CloseableSource source, int kind) {
        this.source = source;
        this.kind = kind;
    }

    @Override
    public void run() {
        source.close();
    }
}
