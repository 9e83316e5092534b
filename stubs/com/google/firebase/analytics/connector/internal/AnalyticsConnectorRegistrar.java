// Stand-in for Google Analytics for Firebase's connector registrar
// (play-services-measurement-api is not served here).
package com.google.firebase.analytics.connector.internal;

/**
 * Stand-in for AnalyticsConnectorRegistrar: its component factory gives no analytics connector,
 * since there is no analytics here.
 */
public final class AnalyticsConnectorRegistrar {

    private AnalyticsConnectorRegistrar() {
    }

    /** The AnalyticsConnector component factory: none here. */
    public static Object _lambda$getComponents$0(Object componentContainer) {
        return null;
    }
}
