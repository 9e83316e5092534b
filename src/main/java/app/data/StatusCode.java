/*
 * Immutable pair of an integer code and a text.
 */
package app.data;

public final class StatusCode {
    public final int code;
    public final String text;

    public StatusCode(int code, String text) {
        this.code = code;
        this.text = text;
    }
}
