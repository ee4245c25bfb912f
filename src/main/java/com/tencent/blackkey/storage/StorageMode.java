package com.tencent.blackkey.storage;

/**
 * Where a storage directory lives: the app's private files, or its folder on the external storage
 * (EXTERNAL_OR_INNER and SDCARD both fall back to the private files when there is none).
 */
public enum StorageMode {
    INNER,
    SDCARD,
    EXTERNAL_OR_INNER
}
