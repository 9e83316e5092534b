// Stand-in for a Play services binder interface (the app's renamed copy, app.events.RemoteObject).
package app.events;

import android.os.IInterface;

/**
 * A remote Play services object reached through a binder.
 */
public interface RemoteObject extends IInterface {
}
