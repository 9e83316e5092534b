// Stand-in for Play services FIDO's Parcelable.Creator classes, which R8 merged into one
// (app.creator.ParcelCreator, the kind picks the parcelable). Reading back is not needed here:
// createFromParcel is not supported by this stand-in.
package app.creator;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for the merged safe-parcel creators of the FIDO parcelables.
 */
public final class ParcelCreator implements Parcelable.Creator {

    public final int kind;

    public ParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel source) {
        throw new UnsupportedOperationException("Reading parcel kind " + kind + " is not supported by this stand-in");
    }

    @Override
    public final Object[] newArray(int size) {
        return new Parcelable[size];
    }
}
