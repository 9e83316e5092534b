package app.credential;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.M_2;

import java.util.Arrays;

import app.creator.ParcelCreator;
import app.parcel.BaseParcelable;
import app.parcelwriter.ParcelWriter;

/**
 * RpEntity identifies a relying party by id, name and icon.
 */
public final class RpEntity extends BaseParcelable {

	public static final Parcelable.Creator<RpEntity> CREATOR = new ParcelCreator(13);

    public final String rpId;
    public final String rpName;
    public final String rpIcon;

    /**
     * Creates a new instance from the given parameters.
     *
     * @param rpId   the identifier of the relying party
     * @param rpName the display name of the relying party
     * @param rpIcon the optional icon of the relying party
     */
    public RpEntity(String rpId, String rpName,
            String rpIcon) {
        M_2.j(rpId);
        this.rpId = rpId;
        M_2.j(rpName);
        this.rpName = rpName;
        // rpIcon is optional and may be null; it is still written, as field 4.
        this.rpIcon = rpIcon;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof RpEntity)) {
            return false;
        }
        RpEntity that = (RpEntity) obj;
        // All three fields take part in equality, including the icon, and the same three feed
        // hashCode.
        return M_2.n(rpId, that.rpId)
				&& M_2.n(rpName, that.rpName)
				&& M_2.n(rpIcon, that.rpIcon);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{rpId, rpName, rpIcon});
    }

	@Override
	public final void writeToParcel(Parcel dest, int flags) {
		int destStart = ParcelWriter.beginHeader(20293, dest);
		// Fields 2, 3 and 4 follow the constructor order of id, name and icon.
		ParcelWriter.writeString(dest, 2, rpId, false);
		ParcelWriter.writeString(dest, 3, rpName, false);
		ParcelWriter.writeString(dest, 4, rpIcon, false);
		ParcelWriter.finishHeader(destStart, dest);
	}
}
