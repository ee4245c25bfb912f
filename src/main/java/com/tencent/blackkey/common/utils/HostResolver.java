package com.tencent.blackkey.common.utils;

import java.net.InetAddress;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * Looks up a host's address, waiting at most the given time; a lookup that fails or runs out of
 * time throws.
 */
public final class HostResolver {
    public static final HostResolver instance = new HostResolver();

    private final ExecutorService executor = Executors.newCachedThreadPool();

    private HostResolver() {
    }

    public String resolveHost(String host, long timeoutMs) throws Exception {
        return executor.submit(() -> InetAddress.getByName(host).getHostAddress()).get(timeoutMs, TimeUnit.MILLISECONDS);
    }
}
