/*
 * Binder interface callback that receives a Google Play services Status on success or failure.
 */
package app.callbacks2;

import android.os.IInterface;

import com.google.android.gms.common.api.Status;

public interface StatusCallback extends IInterface {
    
    void onStatusResult(Status status);
    
    void onStatusFailure(Status status);
}
