/*
 * Declares no members, so it serves only as a type marker.
 */
package app.ui2;

public interface EmptyMarker {
}
