// Stand-in for a Google Analytics for Firebase (measurement) internal, under the renamed name the
// app's merged code uses (play-services-measurement is not served here). No analytics runs here:
// the members only keep values and answer "nothing"/"off".
package measurement;

import android.os.Bundle;

import java.util.EnumMap;

/**
 * Stand-in for the consent settings: a status per consent type and the source they came from.
 */
public class ConsentSettings {

    public final EnumMap<ConsentType, ConsentStatus> statuses;
    public final int source;

    public ConsentSettings(EnumMap statuses, int source) {
        this.statuses = new EnumMap<>(ConsentType.class);
        if (statuses != null) {
            this.statuses.putAll(statuses);
        }
        this.source = source;
    }

    public ConsentSettings(Boolean adStorage, Boolean analyticsStorage, int source) {
        this.statuses = new EnumMap<>(ConsentType.class);
        this.statuses.put(ConsentType.AD_STORAGE, status(adStorage));
        this.statuses.put(ConsentType.ANALYTICS_STORAGE, status(analyticsStorage));
        this.source = source;
    }

    static ConsentStatus status(Boolean granted) {
        return granted == null ? ConsentStatus.UNINITIALIZED : granted ? ConsentStatus.GRANTED : ConsentStatus.DENIED;
    }

    /** The settings in a consent bundle ("ad_storage"/"analytics_storage": "granted"/"denied"). */
    public static ConsentSettings fromString(int source, Bundle bundle) {
        EnumMap<ConsentType, ConsentStatus> map = new EnumMap<>(ConsentType.class);
        if (bundle != null) {
            for (ConsentType type : ConsentType.values()) {
                String value = bundle.getString(type.name().toLowerCase(java.util.Locale.ROOT));
                map.put(type, value == null ? ConsentStatus.UNINITIALIZED
                        : "granted".equals(value) ? ConsentStatus.GRANTED : ConsentStatus.DENIED);
            }
        }
        return new ConsentSettings(map, source);
    }

    /** Whether settings from source may replace those from storedSource (lower numbers win). */
    public static boolean canOverride(int source, int storedSource) {
        return source <= storedSource;
    }

    public boolean isSet() {
        for (ConsentStatus status : statuses.values()) {
            if (status != ConsentStatus.UNINITIALIZED) {
                return true;
            }
        }
        return false;
    }

    public boolean isGranted(ConsentType type) {
        return statuses.get(type) != ConsentStatus.DENIED;
    }
}
