/*
 * Reads the saved alert config from the file cache, keyed by the debug flag, as the first step of
 * the init chain; its result feeds FileLoadConsumer and then FetchMapper.
 */
package com.tencent.blackkey.backend.usecases.songswitch.config;

import com.tencent.blackkey.platform.AppContext;

import java.util.concurrent.Callable;

final class CacheLoader<V> implements Callable<AlertResp> {
    public static final CacheLoader INSTANCE;

    static {
        INSTANCE = new CacheLoader();
    }

    CacheLoader() {
    }

    @Override
    public final AlertResp call() {
        return AlertConfig.access$getStore$p(AlertConfig.INSTANCE).load(String.valueOf(AppContext.Companion.get().getEnv().isDebug()));
    }
}
