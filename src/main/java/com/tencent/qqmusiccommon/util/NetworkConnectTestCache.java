/*
 * Probes connectivity with a short HTTP GET and caches the outcome per URL in a concurrent map;
 * the map is cleared whenever the device switches to Wi‑Fi or mobile, or disconnects. fetch serves
 * a successful result younger than 5 seconds. Otherwise it runs the probe inline through
 * fetchAndCache. On the main thread, or when async is set, it instead submits the probe to a
 * background executor and returns the previous entry or defaultResult at once. testConnect turns
 * any exception from doConnect into an error result, so fetchAndCache always has a result to
 * store.
 */
package com.tencent.qqmusiccommon.util;

import android.os.Looper;

import com.app.cyclone.Cyclone;
import com.tencent.qqmusiccommon.config.CgiConfig;
import com.app.cyclone.CycloneLog;
import com.tencent.qqmusic.module.common.http.HeaderMap;
import com.tencent.qqmusic.module.common.http.HttpRequest;
import com.tencent.qqmusic.module.common.network.NetworkListener;
import com.tencent.qqmusic.module.common.network.NetworkManager;
import com.tencent.qqmusic.module.common.url.UrlUtils;
import com.tencent.qqmusicplayerprocess.network.diag.NetworkCodeHelper;

import java.net.HttpURLConnection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class NetworkConnectTestCache {

    public static class ConnectTestRequest {
        /**
         * Fields are public and read when the probe runs; timeout is in milliseconds and is used
         * for both connect and read.
         */
        public String url = Cyclone.config.defaultTestUrl;
        public int timeout = 800;

        public boolean bypassCache = false;
        /**
         * asyncOnMainThread only matters when fetch runs on the main looper's thread; async sends
         * the probe to the background from any thread.
         */
        public boolean asyncOnMainThread = true;
        public boolean async = false;

        public HeaderMap headers = null;

        public ConnectTestRequest() {

        }

        public ConnectTestRequest(String url) {
            this.url = url;
        }
    }

    public static class ConnectTestResult {
        public final int code;
        public final int httpStatus;
        /**
         * Response header fields; null for defaultResult and for exception results.
         */
        public final Map<String, List<String>> header;
        /**
         * Wall-clock milliseconds when the response arrived; 0 for defaultResult and for exception
         * results.
         */
        public final long timestamp;
        public Exception exception;

        public ConnectTestResult(int code, int httpStatus, Map<String, List<String>> header, long timestamp, Exception exception) {
            this.code = code;
            this.httpStatus = httpStatus;
            this.header = header;
            this.timestamp = timestamp;
            this.exception = exception;
        }

        public boolean isSuccess() {
            // Needs both no local error code and an HTTP status accepted by NetworkCodeHelper, so
            // a host mismatch (code 1200009) fails even when the status is good.
            return code == 0 && NetworkCodeHelper.isSuccessStatus(httpStatus);
        }

    }

    public final static ConnectTestRequest defaultRequest = new ConnectTestRequest();
    /**
     * Returned by fetch when nothing is cached and the probe went to the background; it carries
     * code 0 and status 200 and is never stored in the cache.
     */
    public final static ConnectTestResult defaultResult = new ConnectTestResult(0, 200, null, 0, null);

    /**
     * key url, ConnectTestResult
     */
    private final static Map<String, ConnectTestResult> resultCache = new ConcurrentHashMap<>();

    static {
        // Any network state change invalidates every cached probe result.
        NetworkManager.getNetworkObserver().addListener(new NetworkListener() {

            @Override
            public void onWifiConnected() {
                reset();
            }

            @Override
            public void onMobileConnected() {
                reset();
            }

            @Override
            public void onDisconnect() {
                reset();
            }
        });
    }

    public static ConnectTestResult fetchDefault() {
        return fetch(defaultRequest);
    }

    public static ConnectTestResult fetchUrl(String url) {
        return fetch(new ConnectTestRequest(url));
    }

    public static ConnectTestResult fetch(final ConnectTestRequest request) {
        ConnectTestResult cache = resultCache.get(request.url);
        boolean cacheValid = false;
        if(cache != null) {
            // Only successful results count as fresh, and only for under 5000 ms: stored at t=0, a
            // fetch at t=4999 returns it, while one at t=5000 probes again; failed results are
            // always probed again.
            cacheValid = (cache.isSuccess() && System.currentTimeMillis() - cache.timestamp < 5000L);
        } else {
            cache = defaultResult;
        }
        //是否有缓存正确
        if(!request.bypassCache && cacheValid) {
            return cache;
        }
        //不缓存，更新缓存
        boolean isMainThread = (Thread.currentThread() == Looper.getMainLooper().getThread() && request.asyncOnMainThread);
        boolean isAsync = request.async;
        if(isMainThread || isAsync) {
            Cyclone.thread.getBg().submit(new Runnable() {
                @Override
                public void run() {
                    fetchAndCache(request);
                }
            });
            return cache;
        } else {
            return fetchAndCache(request);
        }
    }

    public static ConnectTestResult fetchAndCache(ConnectTestRequest request) {
        ConnectTestResult result = testConnect(request);
        resultCache.put(request.url, result);
        return result;
    }

    public static ConnectTestResult testConnect(ConnectTestRequest request) {
        ConnectTestResult result;
        try {
            result = doConnect(request);
            CycloneLog.instance.i("NetworkConnectTest", "[tryTest] ec:" + result.code + " sc:" + result.httpStatus);
        } catch (Exception e) {
            // Any exception becomes code 1100014 with status 0, no headers and timestamp 0.
            result = new ConnectTestResult(1100014, 0, null, 0, e);
            CycloneLog.instance.e("NetworkConnectTest", "[tryTest] ec:" + result.code + " sc:" + result.httpStatus, e);
        }
        return result;
    }

    public static ConnectTestResult doConnect(ConnectTestRequest request) throws Exception {
        String url = request.url;
        HttpRequest httpRequest = new HttpRequest();
        // The request goes to the URL returned by CgiConfig.toServer, while the host check below
        // compares against the original url.
        httpRequest.url = CgiConfig.toServer(url);
        httpRequest.method = "GET";
        httpRequest.timeouts.connectTimeout = request.timeout;
        httpRequest.timeouts.readTimeout = request.timeout;
        if(request.headers != null) {
            // Each value in a header's list is added as a separate header entry; null value lists
            // are skipped.
            for (Map.Entry<String, List<String>> entry : request.headers.getHeaders().entrySet()) {
                List<String> values = entry.getValue();
                if(values != null) {
                    for(String value : values) {
                        httpRequest.headers.add(entry.getKey(), value);
                    }
                }
            }
        }
        HttpURLConnection conn = httpRequest.openConnection();
        try {
            conn.connect();
            int httpStatus = conn.getResponseCode();

            String host = UrlUtils.extractDomain(url);
            String connectHost = conn.getURL().getHost();
            int code = 0;
            // Code 1200009 marks a connection whose URL host differs from the host extracted from
            // the requested url; the status and headers are still kept.
            if(!host.equals(connectHost)) {
                code = 1200009;
            }
            return new ConnectTestResult(code, httpStatus, conn.getHeaderFields(), System.currentTimeMillis(), null);
        } finally {
            // Disconnect in finally, so the connection is released even when connect or
            // getResponseCode throws.
            conn.disconnect();
        }
    }

    public static void reset() {
        // A null url clears every entry.
        resetUrl(null);
    }

    public static void resetUrl(String url) {
        CycloneLog.instance.i("NetworkConnectTest", "[reset] " + (url == null ? "all" : url));
        if(url == null) {
            resultCache.clear();
        } else {
            resultCache.remove(url);
        }
    }
}
