// Stand-in for emoji2's EmojiTextWatcher (androidx.emoji2.viewsintegration, package-private in
// emoji2-views-helper, which is not in the build) under the renamed name the app's merged
// app.net.TaggedDelegate uses. Only what the code calls.
package app.text;

import android.text.Editable;
import android.text.Spannable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.emoji2.text.EmojiCompat;

/**
 * The text watcher of an emoji-aware EditText: text typed in is run through EmojiCompat once it has
 * loaded.
 */
public class TextWatcherAdapter implements TextWatcher {

    public final EditText editText;

    public TextWatcherAdapter(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (editText.isInEditMode() || before > count || !(s instanceof Spannable)) {
            return;
        }
        if (EmojiCompat.isConfigured() && EmojiCompat.get().getLoadState() == EmojiCompat.LOAD_STATE_SUCCEEDED) {
            EmojiCompat.get().process(s, start, start + count, Integer.MAX_VALUE, EmojiCompat.REPLACE_STRATEGY_DEFAULT);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
