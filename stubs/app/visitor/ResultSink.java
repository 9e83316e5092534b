// Stand-in for a library internal under the renamed name the app's merged code uses (the library is
// not served, or the member is not public there). Only what the code calls.
package app.visitor;

/**
 * Stand-in for a library's value sink: appends one int value.
 */
public interface ResultSink {
    void appendValue(ItemVisitor visitor, int value);
}
