/*
 * Builds an OkHttp client whose TLS uses the platform's default trust store and default host-name
 * verifier. Connections time out after 15 seconds and reads after 20 seconds. Each call builds a
 * new client and may throw if the TLS setup fails.
 */
package com.fennovik.android1.common.glide;

import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

/** The OkHttp client that loads images: it checks server certificates and host names against the system defaults. */
public final class UnsafeOkHttpClient {
    private UnsafeOkHttpClient() {
    }

    public static OkHttpClient getClient() throws Exception {
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // Passing a null KeyStore makes the factory load the system's default trusted
        // certificates.
        tmf.init((KeyStore) null);
        // Uses the factory's first trust manager, cast to X509TrustManager, so OkHttp gets the
        // same trust manager as the socket factory.
        final X509TrustManager systemTrust = (X509TrustManager) tmf.getTrustManagers()[0];
        SSLContext sslContext = SSLContext.getInstance("TLS");
        sslContext.init(null, new TrustManager[]{systemTrust}, new SecureRandom());
        return new OkHttpClient.Builder()
                .sslSocketFactory(sslContext.getSocketFactory(), systemTrust)
                .hostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier())
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .build();
    }
}
