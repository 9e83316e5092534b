// Stand-in for Play services FIDO's Fido2ApiClient as R8 renamed it in the app (E2.a_2;
// play-services-fido is not in the build).
package E2;

/**
 * The FIDO2 API client whose requests the app's merged callback sends.
 */
public class a_2 {
}
