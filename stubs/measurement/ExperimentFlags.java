// Stand-in for a Google Analytics for Firebase (measurement) internal, under the renamed name the
// app's merged code uses (play-services-measurement is not served here). No analytics runs here:
// the members only keep values and answer "nothing"/"off".
package measurement;

/**
 * Stand-in for the measurement experiment flags the startup reads.
 */
public final class ExperimentFlags {

    public static final ExperimentFlag CONSENT_STATUS_DEFAULTS = new ExperimentFlag("consent_status_defaults", false);
    public static final ExperimentFlag PROPAGATE_CONSENT = new ExperimentFlag("propagate_consent", false);
    public static final ExperimentFlag REGISTER_TRIGGERS = new ExperimentFlag("register_triggers", false);
    public static final ExperimentFlag STORE_TRIGGER_TIMESTAMPS = new ExperimentFlag("store_trigger_timestamps", false);

    private ExperimentFlags() {
    }
}
