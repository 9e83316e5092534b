// Stand-in for Play services sign-in's Storage as the app's renamed copy uses it
// (app.callbacks2.CompanyStore): the signed-in account kept in shared preferences. Nobody signs in
// with Google here, so there is nothing to load or restore.
package app.callbacks2;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.locks.ReentrantLock;

/**
 * The sign-in preferences ("com.google.android.gms.signin") and the lock guarding them.
 */
public final class CompanyStore {

    private static CompanyStore instance;

    public final ReentrantLock lock = new ReentrantLock();
    public final SharedPreferences preferences;

    private CompanyStore(Context context) {
        this.preferences = context.getSharedPreferences("com.google.android.gms.signin", Context.MODE_PRIVATE);
    }

    /** The one store of the process. */
    public static synchronized CompanyStore from(Context context) {
        if (instance == null) {
            instance = new CompanyStore(context.getApplicationContext());
        }
        return instance;
    }

    /** Reads the saved default account: none is kept here. */
    public final void load() {
    }

    /** Restores the saved sign-in options: none are kept here. */
    public final void restore() {
    }
}
