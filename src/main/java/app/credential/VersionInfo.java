/*
 * Holds a major, minor and patch version as a parcelable that compares and hashes all three
 * numbers.
 */
package app.credential;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

import app.creator.ParcelCreator;
import app.parcel.BaseParcelable;
import app.parcelwriter.ParcelWriter;

/**
 * Version information.
 */
public final class VersionInfo extends BaseParcelable {

	public static final Parcelable.Creator<VersionInfo> CREATOR = new ParcelCreator(23);

    public final int major;
    public final short minor;
    public final short patch;

    public VersionInfo(int major, short minor, short patch) {
        this.major=major;
        this.minor=minor;
        this.patch=patch;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof VersionInfo)) {
            return false;
        }
        VersionInfo that = (VersionInfo) obj;
        if (!(this.major==that.major)) {
            return false;
        }
        if (!(this.minor==that.minor)) {
            return false;
        }
        if (!(this.patch==that.patch)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // major is boxed as an Integer and minor and patch as Shorts; the hash covers the same
        // fields as equals.
        return Arrays.hashCode(new Object[]{major, minor, patch});
    }

	@Override
	public final void writeToParcel(Parcel dest, int flags) {
		// The header start is passed to finishHeader after the three fields.
		int destStart = ParcelWriter.beginHeader(20293, dest);
		int majorValue = major;
		// Each number gets a field header and is written as a full int, in id order 1, 2, 3.
		ParcelWriter.writeFieldHeader(dest, 1, 4);
		dest.writeInt(majorValue);
		short minorValue = minor;
		ParcelWriter.writeFieldHeader(dest, 2, 4);
		// The short is widened with sign extension, so a minor of -1 is written as the int -1.
		dest.writeInt(minorValue);
		short patchValue = patch;
		ParcelWriter.writeFieldHeader(dest, 3, 4);
		dest.writeInt(patchValue);
		ParcelWriter.finishHeader(destStart, dest);
	}
}
