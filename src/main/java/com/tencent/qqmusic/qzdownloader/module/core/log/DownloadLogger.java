package com.tencent.qqmusic.qzdownloader.module.core.log;

/**
 * Where the downloader's log goes (the app gives its own, see LoggerAdapter).
 */
public interface DownloadLogger {
    void v(String tag, String msg, Throwable throwable);

    void d(String tag, String msg, Throwable throwable);

    void i(String tag, String msg, Throwable throwable);

    void w(String tag, String msg, Throwable throwable);

    void e(String tag, String msg, Throwable throwable);

    boolean isInfoEnabled();

    boolean isVerboseEnabled();

    boolean isDebugEnabled();

    boolean isWarnEnabled();

    boolean isErrorEnabled();
}
