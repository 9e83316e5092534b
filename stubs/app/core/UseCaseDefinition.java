// Stand-in for a library internal under the renamed name the app's merged code uses (the library is
// not served, or the member is not public there). Only what the code calls.
package app.core;

/**
 * Stand-in for a use case's SessionConfig (only the type is used).
 */
public class UseCaseDefinition {
}
