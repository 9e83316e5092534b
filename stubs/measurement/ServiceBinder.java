// Stand-in for a Google Analytics for Firebase (measurement) internal, under the renamed name the
// app's merged code uses (play-services-measurement is not served here). No analytics runs here:
// the members only keep values and answer "nothing"/"off".
package measurement;

import android.os.RemoteException;

/**
 * Stand-in for the measurement service binder.
 */
public interface ServiceBinder {
    void setCurrentScreen(long id, String name, String className, String packageName) throws RemoteException;
}
