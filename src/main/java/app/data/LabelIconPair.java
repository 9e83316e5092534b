/*
 * Pairs a string resource id with a drawable resource id; IconListAdapter reads it in mode 0.
 */
package app.data;

public final class LabelIconPair {
    public final int iconResId;
    public final int textResId;

    public LabelIconPair(int textResId, int iconResId) {
        this.textResId = textResId;
        this.iconResId = iconResId;
    }
}
