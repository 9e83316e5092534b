/*
 * Holds a parsed attestation conveyance preference plus an optional string value, with value-based
 * equality and a parcel form. The constructor turns the preference string into an
 * AttestationConveyance, and writeToParcel turns it back into that enum's string under field id 2,
 * with value under id 3.
 */
package app.credential;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.M_2;
import com.google.android.gms.common.internal.Objects;

import java.util.Arrays;

import app.creator.ParcelCreator;
import app.parcel.BaseParcelable;
import app.parcelwriter.ParcelWriter;

/**
 * AttestationPreference holds a conveyance preference and an optional value.
 */
public final class AttestationPreference extends BaseParcelable {

	public static final Parcelable.Creator<AttestationPreference> CREATOR = new ParcelCreator(18);

    static {
        new AttestationPreference("supported", null);
        new AttestationPreference("not-supported", null);
    }

    public final AttestationConveyance preference;
	public final String value;

    /**
     * Creates a new instance from the given parameters.
     *
     * @param preference the name of the conveyance preference
     * @param value      an optional value
     */
    public AttestationPreference(
            String preference,
			String value) {
        M_2.j(preference);
        try {
            this.preference = AttestationConveyance.fromString(preference);
        } catch (AttestationConveyanceFormatException e) {
            // A string that AttestationConveyance cannot parse surfaces as an unchecked
            // IllegalArgumentException wrapping the checked format exception, so callers need no
            // throws clause.
            throw new IllegalArgumentException(e);
        }
        this.value = value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof AttestationPreference)) {
            return false;
        }
        AttestationPreference that = (AttestationPreference) obj;
        return Objects.equal(preference, that.preference)
				&& Objects.equal(value, that.value);
    }

    @Override
    public final int hashCode() {
        // Hashes the same two fields that equals compares, so equal instances hash alike; value
        // may be null in both.
        return Arrays.hashCode(new Object[]{preference, value});
    }

	@Override
	public final void writeToParcel(Parcel dest, int flags) {
		// The position returned here must be passed to finishHeader after the last field is
		// written.
		int destStart = ParcelWriter.beginHeader(20293, dest);
		AttestationConveyance preferenceValue = preference;
		ParcelWriter.writeString(dest, 2, preferenceValue.value, false);
		ParcelWriter.writeString(dest, 3, value, false);
		ParcelWriter.finishHeader(destStart, dest);
	}
}
