/*
 * Holds a library name and version pair with value equality, hashing and a readable form, used as
 * an entry in version reports.
 */
package app.libinfo;

import app.format.FormatHelper;

public final class LibraryVersion
{

    public final String libraryName;
    public final String version;

    public LibraryVersion(String libraryName, String version)
    {
        this.libraryName = libraryName;
        // Only the version is checked for null here; libraryName is stored as given.
        if (version == null)
        {
            throw new NullPointerException("Null version");
        } else
        {
            this.version = version;
            return;
        }
    }

    /**
     * Two instances are equal when both name and version match by String.equals.
     */
    @Override
    public final boolean equals(Object obj)
    {
        if (obj == this)
        {
            return true;
        }
        if (obj instanceof LibraryVersion)
        {
            obj = (LibraryVersion)obj;
            String ownName = libraryName;
            String otherName = ((LibraryVersion) (obj)).libraryName;
            if (ownName.equals(otherName) && version.equals(((LibraryVersion) (obj)).version))
            {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode()
    {
        // Mixes both fields with the constant 1000003 (0xf4243), so equal objects always get equal
        // hashes.
        return ((libraryName.hashCode() ^ 0xf4243) * 1000003 ^ version.hashCode()) * 1;
    }

    @Override
    public final String toString()
    {
        // The builder already holds everything up to "version="; the version and closing brace are
        // passed on to FormatHelper.appendAndBuild.
        StringBuilder builder = new StringBuilder("LibraryVersion{libraryName=").append(libraryName).append(", version=");
        return FormatHelper.appendAndBuild(version, "}", builder);
    }
}
