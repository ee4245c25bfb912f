/*
 * Applies the config loaded from file: it records the hash for the later network comparison, then
 * packs the entries and merges them into the shared windows table under that table's lock.
 */
package com.tencent.blackkey.backend.usecases.songswitch.config;

import com.tencent.blackkey.log.AppLogger;

import io.reactivex.functions.Consumer;

import java.util.HashMap;

final class FileLoadConsumer<T> implements Consumer<AlertResp> {
    public static final FileLoadConsumer INSTANCE;

    static {
        INSTANCE = new FileLoadConsumer();
    }

    @Override
    public final void accept(final AlertResp alertResp) {
        AlertConfig.access$setHash$p(AlertConfig.INSTANCE, alertResp.getHash());
        final HashMap<String, AlertWindow> lock = AlertConfig.access$getWindows$p(AlertConfig.INSTANCE);
        synchronized (lock) {
            final HashMap<String, AlertWindow> map = AlertConfig.access$getWindows$p(AlertConfig.INSTANCE);
            final AlertConfig instance = AlertConfig.INSTANCE;
            // putAll merges instead of replacing, so keys already present but absent from the file
            // stay.
            map.putAll(AlertConfig.access$pack(instance, alertResp));
        }
        // The size is read outside the lock, so another writer can change it before it is logged.
        AppLogger.INSTANCE.i(AlertConfig.access$getTAG$p(AlertConfig.INSTANCE), "[init] from file, size=" + AlertConfig.access$getWindows$p(AlertConfig.INSTANCE).size() + ",hash=" + AlertConfig.access$getHash$p(AlertConfig.INSTANCE));
    }
}
