package app.credential;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.M_2;

import java.util.Arrays;

import app.creator.ParcelCreator;
import app.parcel.BaseParcelable;
import app.parcelwriter.ParcelWriter;

/**
 * UserEntity represents information about a user.
 */
public final class UserEntity extends BaseParcelable {

	public static final Parcelable.Creator<UserEntity> CREATOR = new ParcelCreator(15);

    public final byte[] id;
    public final String name;
    public final String icon;
    public final String displayName;

    /**
     * Creates a new instance from the given parameters.
     *
     * @param name         a name for the user account
     * @param icon         an optional icon
     * @param displayName  the user's display name
     * @param id           an identifier for the user
     */
    public UserEntity(
            String name,
            String icon,
            String displayName, byte[] id) {
        // The constructor takes id last, but id is written first, as field 2. Follow the field
        // numbers, not the parameter order, when changing serialization.
        M_2.j(id);
        this.id = id;
        M_2.j(name);
        this.name = name;
        // icon is optional and may be null; the other three values are passed through M_2.j first.
        this.icon = icon;
        M_2.j(displayName);
        this.displayName = displayName;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof UserEntity)) {
            return false;
        }
        UserEntity that = (UserEntity) obj;
        // id is compared by byte content, so users with separate but equal arrays are equal.
        if (!Arrays.equals(id, that.id)) {
            return false;
        }
        return M_2.n(name, that.name)
				&& M_2.n(icon, that.icon)
				&& M_2.n(displayName, that.displayName);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{Arrays.hashCode(id), name, icon, displayName});
    }

	@Override
	public final void writeToParcel(Parcel dest, int flags) {
		int destStart = ParcelWriter.beginHeader(20293, dest);
		ParcelWriter.writeByteArray(dest, 2, id, false);
		ParcelWriter.writeString(dest, 3, name, false);
		ParcelWriter.writeString(dest, 4, icon, false);
		ParcelWriter.writeString(dest, 5, displayName, false);
		ParcelWriter.finishHeader(destStart, dest);
	}
}
