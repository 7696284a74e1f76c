/*
 * An X509TrustManager that hands client and server certificate checks to the platform's default
 * trust manager, looked up once per instance from a TrustManagerFactory. If none is found, both
 * checks throw CertificateException and no issuers are accepted.
 */
package norrolio.common.io;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

class TrustAllManager implements X509TrustManager {
    final SslConfig delegate;
    /**
     * Set when the instance is constructed; null when the factory fails or yields no X509 manager.
     */
    private final X509TrustManager platformTrustManager = platformTrustManager();
    
    TrustAllManager(SslConfig sslConfig) {
        delegate = sslConfig;
    }

    private static X509TrustManager platformTrustManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the system's default trusted certificates.
            factory.init((KeyStore) null);
            // The first X509TrustManager in the factory's list is used.
            for (TrustManager tm : factory.getTrustManagers()) {
                if (tm instanceof X509TrustManager) {
                    return (X509TrustManager) tm;
                }
            }
        } catch (GeneralSecurityException e) {
            // No platform trust manager available
        }
        return null;
    }

    @Override
    public void checkClientTrusted(X509Certificate[] certs, String authType) throws CertificateException {
        // Without a platform manager, every chain is rejected.
        if (platformTrustManager == null) {
            throw new CertificateException("No platform trust manager available");
        }
        platformTrustManager.checkClientTrusted(certs, authType);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] certs, String authType) throws CertificateException {
        if (platformTrustManager == null) {
            throw new CertificateException("No platform trust manager available");
        }
        platformTrustManager.checkServerTrusted(certs, authType);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        if (platformTrustManager == null) {
            return new X509Certificate[0];
        }
        return platformTrustManager.getAcceptedIssuers();
    }
}
