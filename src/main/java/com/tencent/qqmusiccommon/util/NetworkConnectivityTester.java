/*
 * Probes a URL with a GET request that has one-second connect and read timeouts. It logs the
 * status code together with the requested and final hosts, then returns either the status code or
 * -100. The connection is always disconnected in the finally block. A malformed URL or a network
 * failure propagates to the caller as an exception.
 */
package com.tencent.qqmusiccommon.util;

import com.app.cyclone.CycloneLog;

import java.net.HttpURLConnection;
import java.net.URL;

public class NetworkConnectivityTester {
    private static boolean enabled = true;
    private static long lastErrorTime = 0L;
    private static int mErrorCode = 0;

    public NetworkConnectivityTester() {
    }

    // Returns -100 when the request was redirected to another host
    public static int testConnection(String reqUrl) throws Exception {
        URL url = new URL(reqUrl);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        try {
            connection.setRequestMethod("GET");
            connection.setConnectTimeout(1000);
            connection.setReadTimeout(1000);
            connection.setDoInput(true);
            connection.connect();
            int code = connection.getResponseCode();
            String reqHostname = url.getHost();
            // After connect, getURL reflects any redirect the connection followed, so a different
            // host here means the request ended up elsewhere.
            String resHostname = connection.getURL().getHost();
            CycloneLog cycloneLogger = CycloneLog.logger;
            String format = "[testConnection] code=%d,reqHost=%s,respHost=%s";
            Object[] args = new Object[]{code, reqHostname, resHostname};
            cycloneLogger.i("NetworkConnectTest", format, args);
            return !reqHostname.equals(resHostname) ? -100 : code;
        } finally {
            connection.disconnect();
        }
    }
}
