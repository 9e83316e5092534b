// Stand-in for Play services FIDO's client (com.google.android.gms.internal.fido.zzp;
// play-services-fido is not in the build; if it is ever added, delete this file and zzs.java).
package com.google.android.gms.internal.fido;

/**
 * Stand-in for the FIDO2 GmsClient: getService() gives the bound service. No FIDO service exists
 * here, so it fails.
 */
public class zzp {

    public zzs getService() {
        throw new IllegalStateException("No FIDO service on this device");
    }
}
