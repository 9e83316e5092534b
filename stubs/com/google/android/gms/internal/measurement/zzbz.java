// Stand-in for Google Analytics for Firebase's internals (play-services-measurement is not served
// here), under the name the app's merged code uses.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

/**
 * Stand-in for the Install Referrer service binder: zza asks for the referrer details.
 */
public interface zzbz {
    Bundle zza(Bundle request) throws Exception;
}
