// Stand-in for an unidentified Play services internal interface under the renamed name
// com.google.android.gms.common.internal.e the app's merged code implements (type only); the real
// play-services-basement jar holds no class of this name.
package com.google.android.gms.common.internal;

/**
 * Marker only: no member of it is called.
 */
public interface e {
}
