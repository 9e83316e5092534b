// Stand-in for emoji2's EmojiEditableFactory (androidx.emoji2.viewsintegration, package-private in
// emoji2-views-helper, which is not in the build) under the renamed name the app's merged
// app.net.TaggedDelegate uses. Only what the code calls.
package app.text;

import android.text.Editable;

import androidx.emoji2.text.SpannableBuilder;

/**
 * The Editable factory an emoji-aware EditText uses: with DynamicLayout's ChangeWatcher class
 * found, editables are SpannableBuilders that keep that watcher working.
 */
public class EditableFactory extends Editable.Factory {

    public static final Object LOCK = new Object();
    public static volatile EditableFactory instance;
    public static Class watcherClass;

    @Override
    public Editable newEditable(CharSequence source) {
        if (watcherClass != null) {
            return SpannableBuilder.create(watcherClass, source);
        }
        return super.newEditable(source);
    }
}
