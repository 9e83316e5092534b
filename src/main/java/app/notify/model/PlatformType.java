package app.notify.model;

/**
 * The platform a push message was received on (always Android here).
 */
public enum PlatformType {
    ANDROID
}
