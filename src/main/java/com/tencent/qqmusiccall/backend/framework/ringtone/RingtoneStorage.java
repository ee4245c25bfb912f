/*
 * Holds one StorageDir for ringtones, created in SDCARD mode under the ringtone type from the
 * given StorageContext.
 */
package com.tencent.qqmusiccall.backend.framework.ringtone;

import com.tencent.blackkey.storage.StorageContext;
import com.tencent.blackkey.storage.StorageDir;
import com.tencent.blackkey.storage.StorageMode;

public final class RingtoneStorage {
    private final StorageDir store;

    public RingtoneStorage(StorageContext storeContext) {
        StorageMode storageMode = StorageMode.SDCARD;
        String outerType = "ringtone";
        this.store = new StorageDir(storeContext, storageMode, outerType);
    }

    /**
     * Returns the same instance every time; it is fixed at construction.
     */
    public final StorageDir getStore() {
        return this.store;
    }
}
