package app.util;

/**
 * Callback of an API request whose class also takes other roles (merged callbacks): receives
 * the answer like every ResultCallback.
 */
public interface RequestCallback extends ResultCallback {
}
