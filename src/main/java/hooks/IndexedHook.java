package hooks;

import app.ui2.EmptyMarker;

/**
 * The listener handed to an image viewer opened from a list row (R8 merged several such listeners
 * under one name; kind tells which). The viewer only keeps it.
 */
public final class IndexedHook implements EmptyMarker {

    public final int kind;

    public IndexedHook(int kind) {
        this.kind = kind;
    }
}
