// Stand-in for a Play services FIDO exception (the app's renamed copy, app.credential.AlgorithmFormatException):
// thrown when a Algorithm value does not parse.
package app.credential;

/**
 * Thrown by Algorithm when a value is not one it knows.
 */
public final class AlgorithmFormatException extends Exception {
    public AlgorithmFormatException(String message) {
        super(message);
    }
}
