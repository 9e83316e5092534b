// Stand-in for a Google Analytics for Firebase (measurement) internal class (not served here),
// under the renamed name N2.I1_2 the code uses: the uploader that hears how its request went.
package N2;

/**
 * Takes the outcome of an upload; the stand-in keeps the last one.
 */
public class I1_2 {

    public boolean done;
    public int status;
    public Throwable error;
    public byte[] body;

    public synchronized void u(boolean done, int status, Throwable error, byte[] body) {
        this.done = done;
        this.status = status;
        this.error = error;
        this.body = body;
    }
}
