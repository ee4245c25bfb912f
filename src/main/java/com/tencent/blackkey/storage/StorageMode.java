package com.tencent.blackkey.storage;

/**
 * Where a storage directory lives: the app's private files, or its folder on the external storage.
 */
public enum StorageMode {
    INNER,
    SDCARD
}
