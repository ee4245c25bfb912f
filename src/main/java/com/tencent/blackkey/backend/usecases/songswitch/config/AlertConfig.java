/*
 * Holds a process-wide table of alert windows keyed by an id, a song action and a quality, and
 * fills it in two stages. init loads the last saved response from a file cache, merges it into the
 * table and remembers its hash, then asks the network for a fresh config using that hash. The
 * consumer classes in this package carry out these steps through the static accessors below.
 * alertWindow reads the table, and every read and write locks the same windows map.
 */
package com.tencent.blackkey.backend.usecases.songswitch.config;

import com.tencent.blackkey.backend.usecases.songswitch.SongAction;
import com.tencent.blackkey.common.frameworks.filecache.GsonFileCache;
import com.tencent.blackkey.platform.AppContext;
import com.tencent.blackkey.log.AppLogger;
import com.tencent.component.song.definition.SongQuality;

import io.reactivex.Single;

import java.util.HashMap;
import java.util.Map;

public final class AlertConfig {
    private static String TAG = "AlertConfig";
    public static final AlertConfig INSTANCE = new AlertConfig();
    /**
     * File cache of the last config response, keyed by the debug flag as "true" or "false", so
     * debug and release builds keep separate copies.
     */
    private static final GsonFileCache<AlertResp> store;
    /**
     * Shared lookup table whose instance is the lock for all readers and writers, so it must never
     * be reassigned.
     */
    private static final HashMap<String, AlertWindow> windows;
    /**
     * Hash of the config loaded from file. It stays empty when no file was loaded, and the network
     * consumer compares the fetched hash against it.
     */
    private static String hash;

    static {
        TAG = "AlertConfig";
        store = new GsonFileCache<>(TAG, AlertResp.class);
        windows = new HashMap<String, AlertWindow>();
        hash = "";
    }

    private AlertConfig() {
    }

    /**
     * These static accessors let the other classes in this package read and write the private
     * static state; the AlertConfig argument is not read.
     */
    public static final GsonFileCache<AlertResp> access$getStore$p(final AlertConfig alertConfig) {
        return store;
    }

    public static final Map<String, AlertWindow> access$pack(final AlertConfig alertConfig, final AlertResp alertResp) {
        return alertConfig.pack(alertResp);
    }

    public static final void access$setHash$p(final AlertConfig alertConfig, final String value) {
        AlertConfig.hash = value;
    }

    public static final String access$getHash$p(final AlertConfig alertConfig) {
        return hash;
    }

    public static final HashMap<String, AlertWindow> access$getWindows$p(final AlertConfig alertConfig) {
        return windows;
    }

    public static final String access$getTAG$p(final AlertConfig alertConfig) {
        return TAG;
    }

    public final void init(final AppContext appContext) {
        // Everything runs on the io scheduler. A failed file load, a failed merge or a failed
        // fetch all reach onErrorResumeNext, which fetches again with an empty hash; if that also
        // fails, ErrorLogger logs it.
        Single
                .fromCallable(CacheLoader.INSTANCE)
                .doOnSuccess(FileLoadConsumer.INSTANCE)
                .flatMap(new FetchMapper(appContext))
                .onErrorResumeNext(new FetchErrorMapper(appContext))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(NetworkResultConsumer.INSTANCE, ErrorLogger.INSTANCE);
    }

    public final AlertWindow alertWindow(final int alert, final SongAction action, final SongQuality quality, final boolean payCache) {
        // Example: alert 3 with payCache true reads "3_PAYCACHE", whatever the action and quality.
        // Otherwise it reads "3_" + action + "_" + quality, built from the same constants pack
        // uses. It returns null when no entry exists.
        synchronized (AlertConfig.windows) {
            if (payCache) {
                return AlertConfig.windows.get(alert + "_PAYCACHE");
            }
            return AlertConfig.windows.get(alert + "_" + action + "_" + quality);
        }
    }

    // keys are "<id>_<action>_<quality>", or "<id>_PAYCACHE" for the pay-cache alert
    private final Map<String, AlertWindow> pack(final AlertResp alertResp) {
        // A fresh map is built so callers can pack without holding the windows lock.
        final HashMap<String, AlertWindow> hashMap = new HashMap<String, AlertWindow>();
        // Null windows are skipped, and an entry that repeats an earlier id overwrites that id's
        // keys.
        for (final AlertEntry entry : alertResp.getAlertWindows()) {
            final AlertWindow favor = entry.getFavor();
            if (favor != null) {
                // Favor and share ignore quality, so they are stored under SongQuality.NULL and
                // callers must pass that quality to find them.
                hashMap.put(entry.getId() + "_" + SongAction.FAVOR + "_" + SongQuality.NULL, favor);
            }
            final AlertWindow share = entry.getShare();
            if (share != null) {
                hashMap.put(entry.getId() + "_" + SongAction.SHARE + "_" + SongQuality.NULL, share);
            }
            final AlertWindow downloadNormal = entry.getDownloadNormal();
            if (downloadNormal != null) {
                hashMap.put(entry.getId() + "_" + SongAction.DOWNLOAD + "_" + SongQuality.NORMAL, downloadNormal);
            }
            final AlertWindow downloadHq = entry.getDownloadHq();
            if (downloadHq != null) {
                hashMap.put(entry.getId() + "_" + SongAction.DOWNLOAD + "_" + SongQuality.HQ, downloadHq);
            }
            final AlertWindow downloadSq = entry.getDownloadSq();
            if (downloadSq != null) {
                hashMap.put(entry.getId() + "_" + SongAction.DOWNLOAD + "_" + SongQuality.SQ, downloadSq);
            }
            final AlertWindow playNormal = entry.getPlayNormal();
            if (playNormal != null) {
                hashMap.put(entry.getId() + "_" + SongAction.PLAY + "_" + SongQuality.NORMAL, playNormal);
            }
            final AlertWindow playHq = entry.getPlayHq();
            if (playHq != null) {
                hashMap.put(entry.getId() + "_" + SongAction.PLAY + "_" + SongQuality.HQ, playHq);
            }
            final AlertWindow playSq = entry.getPlaySq();
            if (playSq != null) {
                hashMap.put(entry.getId() + "_" + SongAction.PLAY + "_" + SongQuality.SQ, playSq);
            }
            final AlertWindow payCache = entry.getPayCache();
            if (payCache != null) {
                hashMap.put(entry.getId() + "_PAYCACHE", payCache);
            }
        }
        AppLogger.INSTANCE.i(AlertConfig.TAG, "[pack] map=" + hashMap.size());
        return hashMap;
    }
}
