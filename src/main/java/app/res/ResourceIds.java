/*
 * Holds one shared constant int array, ATTRS, with a single fixed entry.
 */
package app.res;

public abstract class ResourceIds
{
    public static final int[] ATTRS = { 2130903464 };
}
