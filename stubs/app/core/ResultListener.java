// Stand-in for a library internal under the renamed name the app's merged code uses (the library is
// not served, or the member is not public there). Only what the code calls.
package app.core;

/**
 * Stand-in for a completion listener: complete with a value or fail with a cause.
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
