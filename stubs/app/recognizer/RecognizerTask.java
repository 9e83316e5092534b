// Stand-in for a library internal under the renamed name the app's merged code uses (the library is
// not served, or the member is not public there). Only what the code calls.
package app.recognizer;

/**
 * Stand-in for ML Kit's text recognizer task (only the type is used).
 */
public class RecognizerTask {
}
