package app.notify.model;

/**
 * The kind of a push message, as its sender gives it. No kind is named in the app's code.
 */
public enum PushCategory {
}
