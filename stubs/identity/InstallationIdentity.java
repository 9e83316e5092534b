// Stand-in for a library internal under the renamed name the app's merged code uses (the library is
// not served, or the member is not public there). Only what the code calls.
package identity;

import com.google.firebase.FirebaseApp;

/**
 * Stand-in for FirebaseApp.getInstance(name) as the app's renamed copy calls it.
 */
public final class InstallationIdentity {

    private InstallationIdentity() {
    }

    public static FirebaseApp forName(String name) {
        return FirebaseApp.getInstance(name);
    }
}
