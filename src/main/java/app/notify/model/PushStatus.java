package app.notify.model;

/**
 * What happened to a push message; a PushMessage is always built as delivered.
 */
public enum PushStatus {
    MESSAGE_DELIVERED
}
