// Stand-in for the maker's IPC framework (not served by any registry): where the framework's logs go.
package com.tencent.qqmusic.module.ipcframework.toolbox;

public interface ILogPrinter {
    void d(String tag, String content);

    void i(String tag, String content);

    void e(String tag, String content);
}
