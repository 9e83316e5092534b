// Stand-in for Google Analytics for Firebase's internals (play-services-measurement is not served
// here), under the name the app's merged code uses.
package com.google.android.gms.internal.measurement;

/**
 * Stand-in for the measurement log levels (by ordinal: debug, error, verbose, info, warning).
 */
public enum zzs {
    DEBUG, ERROR, VERBOSE, INFO, WARN
}
