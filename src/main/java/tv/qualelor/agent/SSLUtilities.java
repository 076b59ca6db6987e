/*
 * Installs a TLS socket factory for the whole process. Its trust manager passes server chains to
 * the platform's default trust manager and accepts client chains unchecked. trustAllHostnames
 * gives one connection a verifier that accepts any host for which MonitorUtils.ipAddressToLong
 * returns non-zero and asks the default verifier about every other host. The socket factory
 * applies to connections opened after it is installed, and the verifier must be set on each
 * connection before it connects.
 */
package tv.qualelor.agent;

import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Sets up HTTPS connections to the monitoring servers, checking certificates and host names
 * against the platform defaults. The monitoring servers are reached by their ip, which their
 * certificates don't name, so trustAllHostnames lets an ip host through on the agent's own
 * connection only.
 */
final class SSLUtilities {

    /**
     * Only static helpers; no instances.
     */
    private SSLUtilities() {
    }

    static void trustAllHostnames(HttpsURLConnection connection) {
        // The default verifier is captured when this runs, so a later change of the default does
        // not affect this connection.
        final HostnameVerifier defaultVerifier = HttpsURLConnection.getDefaultHostnameVerifier();
        connection.setHostnameVerifier(new HostnameVerifier() {
            @Override
            public boolean verify(String hostname, SSLSession session) {
                return MonitorUtils.ipAddressToLong(hostname) != 0 || defaultVerifier.verify(hostname, session);
            }
        });
    }

    /**
     * Throws if the TLS context, trust factory or key management fails; setting the default
     * factory is the last step, so a failure leaves the old default in place.
     */
    static void trustAllHttpsCertificates() throws Exception {
        SSLContext context = SSLContext.getInstance("TLS");
        TrustManagerFactory factory =
                TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // A null KeyStore makes the factory use the platform's default trust store.
        factory.init((KeyStore) null);
        // Only the first trust manager is used, and the cast throws if it is not an
        // X509TrustManager.
        final X509TrustManager defaultTrustManager = (X509TrustManager) factory.getTrustManagers()[0];
        context.init(null, new TrustManager[]{new X509TrustManager() {
            @Override
            public void checkClientTrusted(X509Certificate[] chain, String authType) {
            }

            @Override
            public void checkServerTrusted(X509Certificate[] chain, String authType)
                    throws CertificateException {
                // A server chain is rejected exactly when the default trust manager rejects it,
                // and its CertificateException propagates.
                defaultTrustManager.checkServerTrusted(chain, authType);
            }

            @Override
            public X509Certificate[] getAcceptedIssuers() {
                return new X509Certificate[0];
            }
        }}, new SecureRandom());
        // This becomes the default for every HttpsURLConnection opened later in the process, not
        // only the agent's connections.
        HttpsURLConnection.setDefaultSSLSocketFactory(context.getSocketFactory());
    }
}
