// Stand-in for a Google Analytics for Firebase (measurement) internal, under the renamed name the
// app's merged code uses (play-services-measurement is not served here). No analytics runs here:
// the members only keep values and answer "nothing"/"off".
package measurement;

import android.os.Bundle;

import java.util.EnumMap;

/**
 * Stand-in for the DMA consent settings: a status per consent type, their source, and their
 * stored text form.
 */
public class ConsentConfig {

    public final EnumMap<ConsentType, ConsentStatus> statuses;
    public final int source;
    public final Boolean adPersonalization;
    public final String cpsDisplayStr;
    public final String serialized;

    public ConsentConfig(EnumMap statuses, int source, Boolean adPersonalization, String cpsDisplayStr) {
        this.statuses = new EnumMap<>(ConsentType.class);
        if (statuses != null) {
            this.statuses.putAll(statuses);
        }
        this.source = source;
        this.adPersonalization = adPersonalization;
        this.cpsDisplayStr = cpsDisplayStr;
        this.serialized = source + ":" + this.statuses;
    }

    public ConsentConfig(Boolean adUserData, int source, Boolean adPersonalization, String cpsDisplayStr) {
        this(single(adUserData), source, adPersonalization, cpsDisplayStr);
    }

    private static EnumMap single(Boolean adUserData) {
        EnumMap<ConsentType, ConsentStatus> map = new EnumMap<>(ConsentType.class);
        map.put(ConsentType.AD_USER_DATA, ConsentSettings.status(adUserData));
        return map;
    }

    /** The stored settings ("source:..."); source 100 (lowest precedence) when none are stored. */
    public static ConsentConfig parse(String stored) {
        int source = 100;
        if (stored != null) {
            int colon = stored.indexOf(':');
            try {
                source = Integer.parseInt(colon < 0 ? stored : stored.substring(0, colon));
            } catch (NumberFormatException ignored) {
            }
        }
        return new ConsentConfig((EnumMap) null, source, null, null);
    }

    public static ConsentConfig fromString(int source, Bundle bundle) {
        return new ConsentConfig(ConsentSettings.fromString(source, bundle).statuses, source, null, null);
    }

    /** The "ad_personalization" consent of the bundle; null when absent. */
    public static Boolean parseAdPersonalization(Bundle bundle) {
        if (bundle == null || bundle.getString("ad_personalization") == null) {
            return null;
        }
        return "granted".equals(bundle.getString("ad_personalization"));
    }

    @Override
    public String toString() {
        return serialized;
    }
}
