package com.tencent.qqmusiccall.backend.framework.storage;

import com.tencent.blackkey.storage.StorageContext;
import com.tencent.blackkey.storage.StorageDir;
import com.tencent.blackkey.storage.StorageMode;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Metadata;

@Metadata(mv = {1, 1, 15}, d1 = {"\0\u001a\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0005\u0018\u00002\u00020\u0001B\r\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004R\u0011\u0010\u0005\u001a\u00020\u0006\u00a2\u0006\b\n\0\u001a\u0004\b\u0007\u0010\bR\u0011\u0010\t\u001a\u00020\u0006\u00a2\u0006\b\n\0\u001a\u0004\b\n\u0010\b\u00a8\u0006\u000b"}, d2 = {"Lcom/tencent/qqmusiccall/backend/framework/storage/CallStorageConfig;", "", "storeContext", "Lcom/tencent/blackkey/component/storage/StoreContext;", "(Lcom/tencent/blackkey/component/storage/StoreContext;)V", "ringtoneSave", "Lcom/tencent/blackkey/component/storage/Storage;", "getRingtoneSave", "()Lcom/tencent/blackkey/component/storage/Storage;", "workshopSave", "getWorkshopSave", "app_release"})
public final class CallStorageConfig {
    private final StorageDir ringtoneSave;
    private final StorageDir workshopSave;

    public CallStorageConfig(StorageContext storeContext) {
        Intrinsics.checkParameterIsNotNull(storeContext, "storeContext");
        this.ringtoneSave = new StorageDir(storeContext, StorageMode.SDCARD, "ringtone");
        this.workshopSave = new StorageDir(storeContext, StorageMode.SDCARD, "workshop");
    }

    public final StorageDir getRingtoneSave() {
        return this.ringtoneSave;
    }

    public final StorageDir getWorkshopSave() {
        return this.workshopSave;
    }
}
