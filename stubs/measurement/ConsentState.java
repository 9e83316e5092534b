// Stand-in for a Google Analytics for Firebase / Firebase internal, under the renamed name the app's
// merged code uses (the library is not served here).
package measurement;

/**
 * Stand-in for the consent states, each with its one-character code.
 */
public enum ConsentState {
    UNINITIALIZED('-'), DEFAULT('0'), DENIED('1'), GRANTED('2');

    public final char code;

    ConsentState(char code) {
        this.code = code;
    }
}
