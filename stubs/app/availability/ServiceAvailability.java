// Stand-in for a library internal under the renamed name the app's merged code uses (the library is
// not served, or the member is not public there). Only what the code calls.
package app.availability;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * Stand-in for Play services' Wrappers.packageManager(context): package lookups.
 */
public class ServiceAvailability {

    public final Context context;

    public ServiceAvailability(Context context) {
        this.context = context;
    }

    public static ServiceAvailability forContext(Context context) {
        return new ServiceAvailability(context);
    }

    public PackageInfo getPackageInfo(int flags, String packageName) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(packageName, flags);
    }
}
