/*
 * Checks a TLS session's certificate against a host fixed at construction instead of the hostname
 * the connection reports, delegating to the platform's default verifier. Two verifiers are equal
 * when their non-empty hosts match.
 */
package com.tencent.qqmusic.module.common.ssl;

import android.text.TextUtils;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public class CertHostVerifier implements HostnameVerifier {

    private final String host;

    public CertHostVerifier(String host) {
        this.host = host;
    }

    @Override
    public boolean verify(String hostname, SSLSession session) {
        // The hostname argument is ignored, so a connection dialled to an IP address still
        // verifies against the configured host.
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(host, session);
    }

    @Override
    public boolean equals(Object obj) {
        if (TextUtils.isEmpty(host) || !(obj instanceof CertHostVerifier)) {
            return false;
        }
        String target = ((CertHostVerifier) obj).host;
        if (TextUtils.isEmpty(target)) {
            return false;
        }
        return host.equals(target);
    }

    @Override
    public int hashCode() {
        return host == null ? 0 : host.hashCode();
    }

}
