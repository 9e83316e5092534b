// Stand-in for a library internal under the renamed name the app's merged code uses (the library is
// not served, or the member is not public there). Only what the code calls.
package tasks;

/**
 * Stand-in for a library task that releases its resources.
 */
public interface ReleasableTask {
    void release();
}
