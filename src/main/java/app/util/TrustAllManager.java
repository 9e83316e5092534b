/*
 * An X509TrustManager that hands every check to the platform's default X509 trust manager and
 * returns that manager's accepted issuers. The delegate is looked up once per instance, when the
 * field is initialised. A CertificateException from the delegate is rethrown unchanged, even
 * though these methods declare no checked exceptions.
 */
package app.util;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public final class TrustAllManager implements X509TrustManager {

    private final X509TrustManager platformTrustManager = loadPlatformTrustManager();

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) {
        try {
            platformTrustManager.checkClientTrusted(chain, authType);
        } catch (CertificateException e) {
            throwUnchecked(e);
        }
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) {
        try {
            platformTrustManager.checkServerTrusted(chain, authType);
        } catch (CertificateException e) {
            throwUnchecked(e);
        }
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() { return  platformTrustManager.getAcceptedIssuers();  }

    /**
     * A null KeyStore makes the factory use the platform's default trust store, and the first
     * X509TrustManager found is returned. Finding none, or a factory error, ends in
     * IllegalStateException, which makes construction fail.
     */
    private static X509TrustManager loadPlatformTrustManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
        throw new IllegalStateException("No X509TrustManager available");
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> void throwUnchecked(Throwable t) throws T {
        throw (T) t;
    }
}
