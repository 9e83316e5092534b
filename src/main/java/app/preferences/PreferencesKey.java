/*
 * Names a preference entry. Two keys are equal when their names are equal, and hashCode follows
 * the name, so map lookups match keys by name.
 */
package app.preferences;

public final class PreferencesKey
{
    public final String name;

    public PreferencesKey(String name)
    {
        this.name = name;
    }

    public final boolean equals(Object other)
    {
        boolean bool = false;
        if ((other instanceof PreferencesKey))
            bool = kotlin.jvm.internal.Intrinsics.areEqual(this.name, ((PreferencesKey)other).name);
        return bool;
    }

    public final int hashCode()
    {
        return this.name.hashCode();
    }

    public final String toString()
    {
        return this.name;
    }
}
