// Stand-in for a library internal under the renamed name the app's merged code uses (the library is
// not served, or the member is not public there). Only what the code calls.
package app.identity;

import android.content.Context;

/**
 * Stand-in for the FirebaseApp identity as the app's renamed copy uses it: its context and the key
 * of its persisted installation.
 */
public class InstallationIdentity {

    public final Context context;
    public final String name;

    public InstallationIdentity(Context context, String name) {
        this.context = context;
        this.name = name;
    }

    public void ensureActive() {
    }

    public String getKey() {
        return name;
    }
}
