package com.tencent.portal;

public interface Logger {
    void i(String tag, String msg);

    void w(String tag, String msg);

    void e(String tag, String msg);

    void d(String tag, String msg);
}
