// Stand-in for Play services FIDO's AuthenticationExtensions (the app's renamed copy,
// app.credential.ClientExtensions): written into a request as a nested parcelable.
package app.credential;

import android.os.Parcel;

import app.parcel.BaseParcelable;
import app.parcelwriter.ParcelWriter;

/**
 * Client extensions of a credential request; this copy carries none.
 */
public final class ClientExtensions extends BaseParcelable {

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int start = ParcelWriter.beginHeader(20293, dest);
        ParcelWriter.finishHeader(start, dest);
    }
}
