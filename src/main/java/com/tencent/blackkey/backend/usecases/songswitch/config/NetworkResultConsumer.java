/*
 * Applies the network config response at the end of the init chain. When its hash matches the one
 * loaded from file, nothing changes. Otherwise the response is saved to the file cache under the
 * debug-flag key and replaces the whole windows table.
 */
package com.tencent.blackkey.backend.usecases.songswitch.config;

import com.tencent.blackkey.platform.AppContext;
import com.tencent.blackkey.log.AppLogger;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;
import java.util.Map;

final class NetworkResultConsumer<T> implements Consumer<FetchAlertConfig.Response> {
    public static final NetworkResultConsumer INSTANCE;

    static {
        INSTANCE = new NetworkResultConsumer();
    }

    @Override
    public final void accept(final FetchAlertConfig.Response response) {
        AppLogger.INSTANCE.i(AlertConfig.access$getTAG$p(AlertConfig.INSTANCE), "[init] from network, hash=" + AlertConfig.access$getHash$p(AlertConfig.INSTANCE));
        // Intrinsics.areEqual treats two nulls as equal. The hash field is not updated here, so it
        // keeps the value from the file.
        if (!Intrinsics.areEqual(AlertConfig.access$getHash$p(AlertConfig.INSTANCE), response.getChannelConfig().getHash())) {
            AlertConfig.access$getStore$p(AlertConfig.INSTANCE).save(String.valueOf(AppContext.Companion.get().getEnv().isDebug()), response.getChannelConfig());
            // Packing happens before the lock is taken, and clear plus putAll run inside it.
            // alertWindow locks the same map, so it sees either the old table or the new one,
            // never a half-filled one.
            final Map<String, AlertWindow> pack = AlertConfig.access$pack(AlertConfig.INSTANCE, response.getChannelConfig());
            final HashMap<String, AlertWindow> lock = AlertConfig.access$getWindows$p(AlertConfig.INSTANCE);
            synchronized (lock) {
                AlertConfig.access$getWindows$p(AlertConfig.INSTANCE).clear();
                AlertConfig.access$getWindows$p(AlertConfig.INSTANCE).putAll(pack);
            }
            AppLogger.INSTANCE.i(AlertConfig.access$getTAG$p(AlertConfig.INSTANCE), "[init] from network, size=" + AlertConfig.access$getWindows$p(AlertConfig.INSTANCE).size());
        }
    }
}
