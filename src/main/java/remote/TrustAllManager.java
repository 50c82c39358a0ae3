/*
 * Wraps the platform's default X509 trust manager and hands every certificate check and the issuer
 * list to it, so trust decisions follow the system trust store.
 */
package remote;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Trust manager that accepts the certificates that the platform's trusted authorities vouch for.
 */
public final class TrustAllManager implements X509TrustManager {
    private final X509TrustManager platform;

    public TrustAllManager() throws GeneralSecurityException {
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // A null KeyStore makes the factory load the platform's default trusted certificates.
        factory.init((KeyStore) null);
        // Uses the first manager; the cast throws ClassCastException if it is not an
        // X509TrustManager.
        this.platform = (X509TrustManager) factory.getTrustManagers()[0];
    }

    @Override
    public final void checkServerTrusted(X509Certificate[] chain, String s) throws CertificateException {
        // A CertificateException from the platform propagates to reject the chain, and a normal
        // return accepts it.
        platform.checkServerTrusted(chain, s);
    }

    @Override
    public final void checkClientTrusted(X509Certificate[] chain, String s) throws CertificateException {
        platform.checkClientTrusted(chain, s);
    }

    /**
     * @return the list of accepted issuer X509 certificates.
     */
    @Override
    public final X509Certificate[] getAcceptedIssuers() {
        return platform.getAcceptedIssuers();
    }
}
