/*
 * Holds request settings (URL, method, headers, timeouts and an optional proxy) and turns them
 * into a configured HttpURLConnection. openConnection parses the URL and opens it through the
 * proxy when one is set. It then copies headers, sets timeouts and adjusts TLS for https, and last
 * sets the input, cache and method flags. The connection comes back unconnected, so the caller
 * writes a body or reads a response.
 */
package com.tencent.qqmusic.module.common.http;

import android.text.TextUtils;

import com.tencent.qqmusic.module.common.ssl.CertHostVerifier;
import com.tencent.qqmusic.module.common.ssl.TlsSniSocketFactory;
import com.tencent.qqmusic.module.common.ssl.TrustAllStrategy;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

public final class HttpRequest {

    public final HeaderMap headers = new HeaderMap();
    public final Timeouts timeouts = new Timeouts();

    public ProxyConfig proxyConfig;

    public String url;
    public String method;

    public HttpRequest() {
        this.proxyConfig = null;
        this.method = "GET";
    }

    /**
     * Stores the method on this request, so later openConnection calls reuse it.
     */
    public HttpURLConnection openWithMethod(String method) throws Exception {
        this.method = method;
        return openConnection();
    }

    public HttpURLConnection openConnection() throws Exception {
        URL parsedUrl = new URL(url);
        HttpURLConnection connection = createConnection(parsedUrl);
        // Headers must be applied before the TLS step, which reads the Host request property set
        // here.
        applyHeaders(connection);
        applyTimeouts(connection);
        applySslOverrides(connection, parsedUrl);
        connection.setDoInput(true);
        connection.setUseCaches(false);
        connection.setRequestMethod(method);
        return connection;
    }

    /**
     * Only a ProxyConfig with a non-null proxy routes through that proxy. Otherwise the URL opens
     * without an explicit proxy.
     */
    private HttpURLConnection createConnection(URL url) throws IOException {
        if (proxyConfig != null && proxyConfig.proxy != null) {
            return (HttpURLConnection) url.openConnection(proxyConfig.proxy);
        }
        return (HttpURLConnection) url.openConnection();
    }

    private void applySslOverrides(HttpURLConnection connection, URL url) {
        // The scheme test uses the raw url string and is case-sensitive, so a URL that starts with
        // uppercase HTTPS skips this step.
        if (!this.url.startsWith("https")) {
            return;
        }
        // When applyTrustAll returns true, no SNI or hostname-verifier replacement is done.
        if (TrustAllStrategy.applyTrustAll(connection)) {
            return;
        }
        // 仅当 host 为 IP 时才需要替换 SNI 和证书校验
        if (!com.tencent.qqmusic.module.common.network.ip.IpValidator.getInstance().isValidIp(url.getHost())) {
            return;
        }
        String originalHost = connection.getRequestProperty("Host");
        if (TextUtils.isEmpty(originalHost)) {
            // 以 IP 直连的 https 请求必须带 Host 头，否则证书校验会抛出 SSLPeerUnverifiedException
            throw new RuntimeException("[supportCustomDns] https request, host is ip, but empty target host, it will throw SSLPeerUnverifiedException!!");
        }
        // The socket factory and hostname verifier are both built from the Host header value
        // instead of the IP in the URL.
        if (connection instanceof HttpsURLConnection) {
            final HttpsURLConnection https = (HttpsURLConnection) connection;
            https.setSSLSocketFactory(new TlsSniSocketFactory(originalHost));
            https.setHostnameVerifier(new CertHostVerifier(originalHost));
        }
    }

    private void applyHeaders(HttpURLConnection connection) {
        Map<String, List<String>> headerMap = headers.getHeaders();
        for (Map.Entry<String, List<String>> entry : headerMap.entrySet()) {
            for (String value : entry.getValue()) {
                connection.addRequestProperty(entry.getKey(), value);
            }
        }
    }

    private void applyTimeouts(HttpURLConnection connection) {
        connection.setConnectTimeout(timeouts.connectTimeout);
        connection.setReadTimeout(timeouts.readTimeout);
    }
}
