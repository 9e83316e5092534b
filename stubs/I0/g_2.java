// Stand-in for emoji2's EmojiTextViewHelper as R8 renamed it in the app (I0.g_2).
package I0;

import android.widget.TextView;

/**
 * Holds the TextView whose emoji it would process.
 */
public final class g_2 {

    public final TextView textView;

    public g_2(TextView textView) {
        this.textView = textView;
    }
}
