// Stand-in for the maker's IPC framework (not served by any registry): data an ObjWatcher watches, which says
// itself whether a new value differs from it and how it reads in the log.
package com.tencent.qqmusic.module.ipcframework.cache;

public interface Watchable {
    boolean isChanged(Object value);

    String shortMessage();
}
