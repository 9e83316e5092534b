package util;

/**
 * Told when a form or filter is reset.
 */
public interface ResetCallback {
    void onReset();
}
