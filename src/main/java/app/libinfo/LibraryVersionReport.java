/*
 * Builds a version string from a fixed set of LibraryVersion entries and can append the entries
 * currently registered in a kind-0 ActionDispatcher.
 */
package app.libinfo;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public final class LibraryVersionReport
{

    public final ActionDispatcher libRegistrar;
    public final String versionString;

    public LibraryVersionReport(Set set, ActionDispatcher registrar)
    {
        // Formatted once here, so later changes to the passed set do not alter versionString.
        versionString = formatVersions(set);
        libRegistrar = registrar;
    }

    /**
     * Joins entries as name/version separated by single spaces with none trailing; for example,
     * two entries give "a/1.0 b/2.0", in the set's iteration order. An empty set gives an empty
     * string, and every element must be a LibraryVersion.
     */
    public static String formatVersions(Set set)
    {
        StringBuilder stringbuilder = new StringBuilder();
        Iterator iterator = set.iterator();
        while (iterator.hasNext()) 
        {
            LibraryVersion libraryversion = (LibraryVersion)iterator.next();
            stringbuilder.append(libraryversion.libraryName);
            stringbuilder.append('/');
            stringbuilder.append(libraryversion.version);
            if (iterator.hasNext())
            {
                stringbuilder.append(' ');
            }
        }
        return stringbuilder.toString();
    }

    /**
     * Returns versionString alone when the registrar holds no entries, which avoids a trailing
     * space. Otherwise it appends a space and the formatted registered entries.
     */
    public final String buildReport()
    {
        ActionDispatcher registrar = libRegistrar;
        Set entries;
        // Locks the same set object that getEntries locks before checking it for emptiness.
        synchronized ((HashSet)registrar.target)
        {
            entries = Collections.unmodifiableSet((HashSet)registrar.target);
        }
        boolean empty = entries.isEmpty();
        String base = versionString;
        if (empty)
        {
            return base;
        }
        return base + " " + formatVersions(registrar.getEntries());
    }
}
