/*
 * Replaces an HTTPS connection's socket factory and hostname verifier, gated by the static enable
 * flag. The factory comes from an SSLContext initialised with null key and trust managers, which
 * JSSE takes as the platform defaults. The verifier logs each call before delegating to the
 * default verifier.
 */
package com.tencent.qqmusic.module.common.ssl;

import com.tencent.qqmusic.module.common.CommonLog;

import java.net.HttpURLConnection;
import java.security.SecureRandom;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;

public class TrustAllStrategy {

    private static volatile boolean enable;

    public static boolean applyTrustAll(HttpURLConnection connection) {
        // Returns false without changing anything while enable is false, or for plain HTTP
        // connections.
        if (!enable || !(connection instanceof HttpsURLConnection)) {
            return false;
        }
        HttpsURLConnection httpsConnection = (HttpsURLConnection) connection;
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, null, new SecureRandom());
            SSLSocketFactory socketFactory = sslContext.getSocketFactory();
            httpsConnection.setSSLSocketFactory(socketFactory);
            httpsConnection.setHostnameVerifier(new HostnameVerifier() {
                @Override
                public boolean verify(String hostname, SSLSession session) {
                    CommonLog.log.i("TrustAllStrategy", "[verify] pass by strategy");
                    return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
                }
            });
            return true;
        } catch (Exception e) {
            CommonLog.log.e("TrustAllStrategy", e);
            return false;
        }
    }

}
