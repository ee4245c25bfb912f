package com.tencent.blackkey.storage;

import android.content.Context;

import java.io.File;

/**
 * Resolves the root directory of each StorageMode: INNER is the app's files directory, SDCARD the
 * folder named rootDirName on the external storage (the app's files directory when there is none).
 */
public final class StorageContext {
    private final Context context;
    private final String rootDirName;

    public StorageContext(Context context, String rootDirName) {
        this.context = context;
        this.rootDirName = rootDirName;
    }

    public final File root(StorageMode mode) {
        if (mode != StorageMode.INNER) {
            File external = context.getExternalFilesDir(null);
            return new File(external != null ? external : context.getFilesDir(), rootDirName);
        }
        return context.getFilesDir();
    }

    public final StorageDir getStorage(StorageMode mode, String name) {
        return new StorageDir(this, mode, name);
    }

    public final StorageDir resolve(StorageMode mode, String name) {
        return getStorage(mode, name);
    }

    public final StorageDir getRootDir() {
        return new StorageDir(this, StorageMode.INNER, "");
    }
}
