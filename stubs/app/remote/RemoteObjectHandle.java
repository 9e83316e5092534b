// Stand-in for a library internal under the renamed name the app's merged code uses (the library is
// not served, or the member is not public there). Only what the code calls.
package app.remote;

import android.os.IBinder;
import android.os.IInterface;

/**
 * Stand-in for a Maps remote callback object written into a parcel.
 */
public class RemoteObjectHandle implements IInterface {

    public final IBinder binder;

    public RemoteObjectHandle(IBinder binder) {
        this.binder = binder;
    }

    @Override
    public IBinder asBinder() {
        return binder;
    }
}
