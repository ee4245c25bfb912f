/*
 * Storage contract IPCCache uses to read, add and clear entries by key.
 */
package com.tencent.qqmusic.module.ipcframework.cache;

public interface CacheStore {

  IPCCache.CacheEntry getEntry(String key);

   boolean put2(String key, IPCCache.CacheEntry entry);

  boolean clear2();

}
