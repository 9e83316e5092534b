// Stand-in for a Google Analytics for Firebase (measurement) internal interface (not served here),
// under the renamed name N2.Z0_2 the code uses: the scion behind AppMeasurementSdk.
package N2;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

/**
 * Stand-in for the measurement scion interface: log an event, read/clear conditional user
 * properties, user properties, ad-id handling and app/session identifiers.
 */
public interface Z0_2 {
    /** logEvent(origin, name, params). */
    void g(String origin, String name, Bundle params);

    /** getConditionalUserProperties(origin, name). */
    List h(String origin, String name);

    /** getUserProperties(origin, name, includeInternal). */
    Map i(String origin, String name, boolean flag);

    /** clearConditionalUserProperty(origin, name, params). */
    void j(String origin, String name, Bundle params);

    /** getMaxUserProperties(origin). */
    int zza(String name);

    /** beginAdUnitExposure(name). */
    void zzb(String name);

    /** endAdUnitExposure(name). */
    void zzc(String name);

    /** generateEventId(). */
    long zzf();

    /** getCurrentScreenName(). */
    String zzg();

    /** getCurrentScreenClass(). */
    String zzh();

    /** getAppInstanceId(). */
    String zzi();

    /** getGmpAppId(). */
    String zzj();

    /** setConditionalUserProperty(bundle). */
    void zza(Bundle bundle);
}
