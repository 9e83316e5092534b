/*
 * Wraps a single boolean as a parcelable value that compares and hashes by that boolean alone.
 */
package app.credential;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

import app.creator.ParcelCreator;
import app.parcel.BaseParcelable;
import app.parcelwriter.ParcelWriter;

/**
 * Parcelable wrapper around a single boolean value.
 */
public final class BooleanFlag extends BaseParcelable {

	public static final Parcelable.Creator<BooleanFlag> CREATOR = new ParcelCreator(19);

    public final boolean enabled;

	public BooleanFlag(boolean enabled)
	{
        this.enabled = enabled;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof BooleanFlag)) {
            return false;
        }
        BooleanFlag that = (BooleanFlag) obj;
        return enabled == that.enabled;
    }

    @Override
    public final int hashCode() {
        // Hashes only enabled, the one field equals compares.
        return Arrays.hashCode(new Object[]{enabled});
    }

	@Override
	public final void writeToParcel(Parcel dest, int flags) {
		// Opens the parcel header; its start is handed to finishHeader once the field is written.
		int destStart = ParcelWriter.beginHeader(20293, dest);
		boolean enabled = this.enabled;
		// The header for field id 1 comes before the raw int; true is stored as 1 and false as 0.
		ParcelWriter.writeFieldHeader(dest, 1, 4);
		dest.writeInt(enabled ? 1 : 0);
		ParcelWriter.finishHeader(destStart, dest);
	}
}
