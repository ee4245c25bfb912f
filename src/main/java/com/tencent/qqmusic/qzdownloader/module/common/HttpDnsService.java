package com.tencent.qqmusic.qzdownloader.module.common;

import java.util.HashMap;
import java.util.Map;

/**
 * Addresses of hosts resolved over HTTP DNS. None are known until the app adds them, so the system
 * DNS is used.
 */
public class HttpDnsService {
    private static final HttpDnsService sInstance = new HttpDnsService();
    private final Map<String, String> cache = new HashMap<>();

    public static HttpDnsService getInstance() {
        return sInstance;
    }

    public synchronized String resolve(String domain) {
        return cache.get(domain);
    }

    public synchronized void put(String domain, String ip) {
        cache.put(domain, ip);
    }

    public synchronized void clearCache(String domain) {
        cache.remove(domain);
    }
}
