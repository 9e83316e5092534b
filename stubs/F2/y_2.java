// Stand-in for Play services FIDO's PublicKeyCredentialRequestOptions as R8 renamed it in the app
// (F2.y_2; play-services-fido is not in the build). The app's own copy is
// app.credential.CredentialRequestOptions.
package F2;

/**
 * The options of a FIDO2 sign-in request.
 */
public class y_2 {
}
