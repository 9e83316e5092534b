/*
 * Wraps a possibly null list of transports as a parcelable whose equality and hash ignore order
 * and duplicates.
 */
package app.credential;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import app.creator.ParcelCreator;
import app.parcel.BaseParcelable;
import app.parcelwriter.ParcelWriter;

/**
 * TransportList holds a list of transports that is compared as a set.
 */
public final class TransportList extends BaseParcelable {

	public static final Parcelable.Creator<TransportList> CREATOR = new ParcelCreator(21);

    public final List transports;

    /**
     * Creates a new instance from the given list.
     *
     * @param transports the transports, may be null
     */
    public TransportList(ArrayList transports) {
        this.transports = transports;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof TransportList)) {
            return false;
        }
        TransportList that = (TransportList) obj;
        // Both null is equal and one null is not; otherwise mutual containsAll treats the lists as
        // sets, so [a, b] equals [b, a, a].
        if (transports == null && that.transports == null) {
            return true;
        }
        if (transports == null || that.transports == null) {
            return false;
        }
        return transports.containsAll(that.transports)
				&& that.transports.containsAll(transports);
    }

    @Override
    public final int hashCode() {
        // Hashing a HashSet copy keeps the hash in line with the set-style equals: [a, b] and [b,
        // a, a] both hash as {a, b}.
        return Arrays.hashCode(new Object[]{
                transports == null ? null : new HashSet(transports)});
    }

	@Override
	public final void writeToParcel(Parcel dest, int flags) {
		int destStart = ParcelWriter.beginHeader(20293, dest);
		// The list is written under id 1 in its stored order, duplicates included.
		ParcelWriter.writeList(dest, 1, transports, false);
		ParcelWriter.finishHeader(destStart, dest);
	}
}
