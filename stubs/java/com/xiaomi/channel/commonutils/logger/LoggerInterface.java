package com.xiaomi.channel.commonutils.logger;

/** Stand-in for the Xiaomi MiPush SDK's logger interface (the SDK can't be had). */
public interface LoggerInterface {
    void setTag(String tag);

    void log(String content);

    void log(String content, Throwable t);
}
