// Stand-in for Play services FIDO's RequestOptions (the app's renamed copy,
// app.credential.BaseRequestOptions): the base of credential request options.
package app.credential;

import app.parcel.BaseParcelable;

/**
 * Base of the request options parcelables.
 */
public abstract class BaseRequestOptions extends BaseParcelable {
}
