package com.tencent.blackkey.storage;

import java.io.File;

/**
 * A named directory under the root of a StorageMode. The directory is made on first use.
 */
public final class StorageDir {
    private final StorageContext context;
    private final StorageMode mode;
    private final String name;

    public StorageDir(StorageContext context, StorageMode mode, String name) {
        this.context = context;
        this.mode = mode;
        this.name = name;
    }

    public final File file() {
        File dir = name.isEmpty() ? context.root(mode) : new File(context.root(mode), name);
        dir.mkdirs();
        return dir;
    }

    public final String getPath() {
        return file().getPath();
    }

    public final File resolveFile(String fileName) {
        return new File(file(), fileName);
    }

    /** A new empty file of that name in the directory (an old one is replaced). */
    public final File createFile(String fileName) throws java.io.IOException {
        File file = resolveFile(fileName);
        file.delete();
        file.createNewFile();
        return file;
    }

    public final File mkfile(String fileName) {
        return resolveFile(fileName);
    }

    public final StorageDir child(String childName) {
        return new StorageDir(context, mode, name.isEmpty() ? childName : name + "/" + childName);
    }
}
