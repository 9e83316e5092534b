// Stand-in for a Google Analytics for Firebase (measurement) internal as the app's renamed copy uses
// it (play-services-measurement is not served here).
package app.measurement;

/**
 * Stand-in for the consent sources, each with its one-character code.
 */
public enum ConsentSource {
    UNSET('0'), REMOTE_DEFAULT('1'), REMOTE_DELEGATION('2'), MANIFEST('3'), INITIALIZATION('4'), API('5'),
    CHILD_ACCOUNT('6'), TCF('7'), REMOTE_ENFORCED_DEFAULT('8'), FAILSAFE('9');

    public final char code;

    ConsentSource(char code) {
        this.code = code;
    }
}
