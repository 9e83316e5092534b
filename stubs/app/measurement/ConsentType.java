// Stand-in for a Google Analytics for Firebase (measurement) internal as the app's renamed copy uses
// it (play-services-measurement is not served here).
package app.measurement;

/**
 * Stand-in for the consent types.
 */
public enum ConsentType {
    AD_STORAGE, ANALYTICS_STORAGE, AD_USER_DATA, AD_PERSONALIZATION
}
