// Stand-in for the maker's IPC framework (not served by any registry): the channel to the other side's cache;
// invalidateCache answers one of IPCCache's INVALIDATE_* codes.
package com.tencent.qqmusic.module.ipcframework.core;

public interface IPCSocket {
    int invalidateCache(String key);
}
