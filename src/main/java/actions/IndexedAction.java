package actions;

import app.ui2.EmptyMarker;

/**
 * The listener handed to an image viewer opened from a list row (R8 merged several such listeners
 * under one name; kind tells which). The viewer only keeps it.
 */
public final class IndexedAction implements EmptyMarker {

    public final int kind;

    public IndexedAction(int kind) {
        this.kind = kind;
    }
}
