// Stand-in for a Google Analytics for Firebase / Firebase internal, under the renamed name the app's
// merged code uses (the library is not served here).
package measurement;

/**
 * Stand-in for the consent-state code table: parse gives the state of a code character.
 */
public final class ConsentCodes {

    private ConsentCodes() {
    }

    public static ConsentState parse(char code) {
        for (ConsentState state : ConsentState.values()) {
            if (state.code == code) {
                return state;
            }
        }
        return ConsentState.UNINITIALIZED;
    }
}
