/*
 * Callback contract that hands a single string value to its receiver.
 */
package app.ui2;

public interface StringCallback {
    public void onResult(String value);
}
