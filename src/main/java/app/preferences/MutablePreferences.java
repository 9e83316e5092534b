/*
 * Holds a map from PreferencesKey to value that a lock flag can freeze. Every write first calls
 * assertMutable, which throws IllegalStateException once locked is true. Reads go straight to the
 * map. Equality and hashCode use only the map contents, so the lock state never affects them.
 */
package app.preferences;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class MutablePreferences
{
    public final Map<PreferencesKey, Object> values;
    /**
     * The flag is an AtomicBoolean, so a change made on one thread is seen by put on another.
     */
    public final AtomicBoolean locked;

    @SuppressWarnings("unchecked")
    public MutablePreferences(final boolean locked)
    {
        // A LinkedHashMap keeps insertion order, which toString follows.
        this(new LinkedHashMap(), locked);
    }

    public MutablePreferences(final Map<PreferencesKey, Object> map, final boolean locked)
    {
        Intrinsics.checkNotNullParameter(map, "preferencesMap");
        // The given map is stored as it is, so changes made to it elsewhere show through here.
        this.values = map;
        this.locked = new AtomicBoolean(locked);
    }

    public final void assertMutable()
    {
        if (!this.locked.get())
        {
            return;
        }
        throw new IllegalStateException("Do mutate preferences once returned to DataStore.".toString());
    }

    public final boolean equals(Object other)
    {
        boolean b;
        if (!(other instanceof MutablePreferences))
            b = false;
        else
            b = Intrinsics.areEqual(this.values, ((MutablePreferences) other).values);

        return b;
    }

    public final Object get(PreferencesKey key)
    {
        Intrinsics.checkNotNullParameter(key, "key");
        return this.values.get(key);
    }

    public final int hashCode()
    {
        return this.values.hashCode();
    }

    public final void put(PreferencesKey key, Object value)
    {
        Intrinsics.checkNotNullParameter(key, "key");
        this.assertMutable();
        // A null value removes the key instead of storing null; after put(k, null), get(k) returns
        // null.
        if (value == null)
        {
            this.assertMutable();
            this.values.remove(key);
        } else
        {
            Map map = this.values;
            Object unmodifiableSet;
            if (value instanceof Set)
            {
                // A Set is stored as an unmodifiable copy, so later changes to the caller's set do
                // not reach the stored value, and the stored set cannot be changed.
                unmodifiableSet = Collections.unmodifiableSet(CollectionsKt.toSet((Iterable) value));
                Intrinsics.checkNotNullExpressionValue(unmodifiableSet, "unmodifiableSet(value.toSet())");
            } else
            {
                unmodifiableSet = value;
            }
            map.put(key, unmodifiableSet);
        }
    }

    public final String toString()
    {
        // A limit of -1 means every entry is printed, with none cut off.
        return CollectionsKt.joinToString(this.values.entrySet(), ",\n", "{\n", "\n}", -1, "...", PreferenceEntryFormatter.INSTANCE);
    }
}
