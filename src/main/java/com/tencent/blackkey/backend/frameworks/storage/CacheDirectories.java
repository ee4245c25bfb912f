/*
 * Builds thirteen StorageDir objects from one StorageContext in the constructor and returns each
 * through its own getter. Twelve are created in INNER mode and one, publicTmp, in SDCARD mode.
 * Nothing is created lazily or replaced later.
 */
package com.tencent.blackkey.backend.frameworks.storage;

import android.content.Context;

import com.tencent.blackkey.storage.StorageContext;
import com.tencent.blackkey.storage.StorageDir;
import com.tencent.blackkey.storage.StorageMode;

public final class CacheDirectories {
    /**
     * All fields are final and set once in the constructor, so each getter returns the same
     * StorageDir on every call.
     */
    private final StorageDir crashDir;
    private final StorageDir identityDir;
    private final StorageDir logDir;
    private final StorageDir lyricDir;
    private final StorageDir netLogDir;
    private final StorageDir notificationDir;
    private final StorageDir playExtraInfoDir;
    private final StorageDir publicTmpDir;
    private final StorageDir speedTestDir;
    private final StorageDir statDir;
    private final StorageDir tmpDir;
    private final StorageDir usecaseCacheDir;
    private final StorageDir workshopDir;

    /**
     * Only storeContext is used here; each directory is defined by its mode and its name, such as
     * INNER with net_log.
     */
    public CacheDirectories(Context context, StorageContext storeContext) {
        this.netLogDir = new StorageDir(storeContext, StorageMode.INNER, "net_log");
        this.logDir = new StorageDir(storeContext, StorageMode.INNER, "log");
        this.playExtraInfoDir = new StorageDir(storeContext, StorageMode.INNER, "play_extra_info");
        this.speedTestDir = new StorageDir(storeContext, StorageMode.INNER, "speed_test");
        this.identityDir = new StorageDir(storeContext, StorageMode.INNER, "identity");
        this.crashDir = new StorageDir(storeContext, StorageMode.INNER, "crash");
        this.tmpDir = new StorageDir(storeContext, StorageMode.INNER, "tmp");
        // Unlike every other directory here, this one is created in SDCARD mode rather than INNER.
        this.publicTmpDir = new StorageDir(storeContext, StorageMode.SDCARD, "publicTmp");
        this.usecaseCacheDir = new StorageDir(storeContext, StorageMode.INNER, "usecase_cache");
        this.statDir = new StorageDir(storeContext, StorageMode.INNER, "stat");
        this.lyricDir = new StorageDir(storeContext, StorageMode.INNER, "lyric");
        this.notificationDir = new StorageDir(storeContext, StorageMode.INNER, "notification");
        this.workshopDir = new StorageDir(storeContext, StorageMode.INNER, "workshop");
    }

    /**
     * Returns the directory named workshop; this getter's name differs from its field, while the
     * other getters end in Dir.
     */
    public final StorageDir getWorkshopStorage() {
        return this.workshopDir;
    }

    public final StorageDir getCrashDir() {
        return this.crashDir;
    }

    public final StorageDir getIdentityDir() {
        return this.identityDir;
    }

    public final StorageDir getLogDir() {
        return this.logDir;
    }

    public final StorageDir getLyricDir() {
        return this.lyricDir;
    }

    public final StorageDir getNetLogDir() {
        return this.netLogDir;
    }

    public final StorageDir getNotificationDir() {
        return this.notificationDir;
    }

    public final StorageDir getPlayExtraInfoDir() {
        return this.playExtraInfoDir;
    }

    public final StorageDir getPublicTmpDir() {
        return this.publicTmpDir;
    }

    public final StorageDir getSpeedTestDir() {
        return this.speedTestDir;
    }

    public final StorageDir getStatDir() {
        return this.statDir;
    }

    /**
     * Private temporary directory in INNER mode, kept apart from publicTmpDir.
     */
    public final StorageDir getTmpDir() {
        return this.tmpDir;
    }

    public final StorageDir getUsecaseCacheDir() {
        return this.usecaseCacheDir;
    }
}
