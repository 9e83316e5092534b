// Stand-in for a Google Analytics for Firebase (measurement) internal, under the renamed name the
// app's merged code uses (play-services-measurement is not served here). No analytics runs here:
// the members only keep values and answer "nothing"/"off".
package measurement;

import android.content.Context;
import android.content.pm.PackageManager;

import com.google.android.gms.internal.measurement.zzdg;

import component.MeasurementComponent;

/**
 * Stand-in for the measurement utilities.
 */
public class MeasurementUtils extends MeasurementComponent {

    public MeasurementUtils(MeasurementCore core) {
        super(core);
    }

    public long getTriggerApiLevel() {
        return 0L;
    }

    public int getGmsVersion() {
        return 0;
    }

    public boolean hasPermission(String permission) {
        Context context = ((MeasurementCore) service).context;
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public boolean isDebugApp(String appPackage, String debugApp) {
        return appPackage != null && appPackage.equals(debugApp);
    }

    /** Hands value to receiver in a bundle under "r"; a failed call is dropped. */
    public void sendLong(zzdg receiver, Long value) {
        android.os.Bundle bundle = new android.os.Bundle();
        bundle.putLong("r", value);
        try {
            receiver.zza(bundle);
        } catch (android.os.RemoteException ignored) {
        }
    }

    public static boolean isReceiverEnabled(Context context) {
        return false;
    }

    public static boolean isServiceEnabled(Context context) {
        return false;
    }

    /** Whether the stored app ids differ from the current ones. */
    public static boolean appIdsChanged(String gmpAppId, String storedGmpAppId, String admobAppId, String storedAdmobAppId) {
        return !java.util.Objects.equals(gmpAppId, storedGmpAppId) || !java.util.Objects.equals(admobAppId, storedAdmobAppId);
    }
}
