/*
 * Describes a public key by a parsed KeyHandle and Algorithm, both built from the constructor's
 * string and integer code. writeToParcel writes a fixed type string under id 2 and the algorithm
 * code under id 3.
 */
package app.credential;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.M_2;

import java.util.Arrays;

import app.creator.ParcelCreator;
import app.parcel.BaseParcelable;
import app.parcelwriter.ParcelWriter;

/**
 * PublicKeyDescriptor describes a public key by its type and algorithm.
 */
public final class PublicKeyDescriptor extends BaseParcelable {

	public static final Parcelable.Creator<PublicKeyDescriptor> CREATOR = new ParcelCreator(11);

    public final KeyHandle keyHandle;
    public final Algorithm type;

    /**
     * Creates a new instance from the given parameters.
     *
     * @param keyHandle the key type, as a string
     * @param type      the algorithm identifier associated with the key
     */
    public PublicKeyDescriptor(
            String keyHandle,
            int type) {
        M_2.j(keyHandle);

        // The key string is parsed before the algorithm code, so when both are bad the key's error
        // is the one thrown. Each format exception is rethrown as IllegalArgumentException.
        try {
            this.keyHandle = KeyHandle.fromString(keyHandle);
        } catch (KeyHandleFormatException e) {
            throw new IllegalArgumentException(e);
        }

        try {
            this.type = Algorithm.fromCode(type);
        } catch (AlgorithmFormatException e) {
            throw new IllegalArgumentException(e);
        }
    }

    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof PublicKeyDescriptor)) {
            return false;
        }
        PublicKeyDescriptor other = (PublicKeyDescriptor) o;
        return keyHandle.equals(other.keyHandle)
                && type.equals(other.type);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{keyHandle, type});
    }

	@Override
	public final void writeToParcel(Parcel dest, int flags) {
		int destStart = ParcelWriter.beginHeader(20293, dest);
		// Field 2 holds the literal "public-key" for every instance, whatever keyHandle holds.
		ParcelWriter.writeString(dest, 2, "public-key", false);
		// Writes the numeric code that Algorithm.fromCode accepted in the constructor.
		ParcelWriter.writeInteger(dest, 3, type.algorithm.getCode());
		ParcelWriter.finishHeader(destStart, dest);
	}
}
