package remote;

import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

/**
 * Trust manager that accepts every certificate.
 */
public final class TrustAllManager implements X509TrustManager {
    @Override
    public final void checkServerTrusted(X509Certificate[] chain, String s) {
    }

    @Override
    public final void checkClientTrusted(X509Certificate[] chain, String s) {
    }

    /**
     * @return the list of accepted issuer X509 certificates.
     */
    @Override
    public final X509Certificate[] getAcceptedIssuers() {
        return new X509Certificate[]{};
    }
}
