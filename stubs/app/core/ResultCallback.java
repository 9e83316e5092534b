// Stand-in for a library internal under the renamed name the app's merged code uses (the library is
// not served, or the member is not public there). Only what the code calls.
package app.core;

/**
 * Stand-in for a library's resource-closing callback: close a handle, or be told of a failure, the
 * end of the work, or a count.
 */
public interface ResultCallback {
    void closeQuietly(ResourceHandle handle);

    void onFailure(Throwable throwable);

    void setComplete(boolean complete);

    void onCount(int count);
}
