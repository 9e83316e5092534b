/*
 * Immutable record of one push message, filled field by field from the constructor. Two fields
 * ignore the arguments: platform is always ANDROID and status is always MESSAGE_DELIVERED.
 */
package app.notify.model;

public final class PushMessage {
    public final PushCategory category;
    public final int count;
    public final String description;
    public final String extra;
    public final String label;
    public final String message;
    public final PushStatus status;
    public final String suffix;
    public final String tag;
    public final long timeMillis;
    public final PlatformType platform = PlatformType.ANDROID;
    public final String code;

    /**
     * Several String parameters sit side by side (label and description, then code, extra and
     * suffix), so swapped arguments still compile and land in the wrong fields.
     */
    public PushMessage(long timeMillis, String tag, String message, PushCategory category, String label, String description, int count, String code, String extra, String suffix) {
        PushStatus pushStatus = PushStatus.MESSAGE_DELIVERED;
        this.timeMillis = timeMillis;
        this.tag = tag;
        this.message = message;
        this.category = category;
        this.label = label;
        this.description = description;
        this.count = count;
        this.code = code;
        this.status = pushStatus;
        this.extra = extra;
        this.suffix = suffix;
    }
}
