package callbacks;

import app.ui2.EmptyMarker;
import app.ui2.MarkerInterface;

/**
 * The listener handed to the dialogs opened from a list row: the image viewer (kinds 6 and 17),
 * the text dialog of a card (kind 10) and the achievement dialog of a product plan (kind 16). The
 * dialogs only keep it.
 */
public final class IndexedCallback implements EmptyMarker, MarkerInterface {

    public final int kind;

    public IndexedCallback(int kind) {
        this.kind = kind;
    }
}
