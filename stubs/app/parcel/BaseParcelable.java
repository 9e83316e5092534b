// Stand-in name for Play services' AbstractSafeParcelable (served, play-services-basement), under the
// renamed name app.parcel.BaseParcelable the app's copies of the FIDO parcelables extend.
package app.parcel;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

/**
 * The renamed AbstractSafeParcelable: it adds nothing to the real class.
 */
public abstract class BaseParcelable extends AbstractSafeParcelable {
}
