// Stand-in for a library internal under the renamed name the app's merged code uses (the library is
// not served, or the member is not public there). Only what the code calls.
package completion;

/**
 * Stand-in for a completion listener (the same as app.core.ResultListener, under another name).
 */
public class ResultListener {

    public Object value;
    public Throwable failure;

    public void complete(Object value) {
        this.value = value;
    }

    public void fail(Throwable cause) {
        this.failure = cause;
    }
}
