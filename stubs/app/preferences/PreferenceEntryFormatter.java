// Stand-in for the entry-formatting lambda of androidx DataStore's MutablePreferences.toString (the
// app's renamed copy, app.preferences.PreferenceEntryFormatter).
package app.preferences;

import java.util.Map;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Formats one preference entry as "  name = value".
 */
public final class PreferenceEntryFormatter extends Lambda implements Function1 {

    public static final PreferenceEntryFormatter INSTANCE = new PreferenceEntryFormatter();

    public PreferenceEntryFormatter() {
        super(1);
    }

    @Override
    public final Object invoke(Object entry) {
        Map.Entry e = (Map.Entry) entry;
        return "  " + ((PreferencesKey) e.getKey()).name + " = " + e.getValue();
    }
}
