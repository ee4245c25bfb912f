/*
 * Holds the client's identity and connection settings and exposes each of them through a getter
 * only. No method in the class changes a field, so code holding a ClientConfig can read the values
 * but not alter them.
 */
package com.tencent.wns.client.inte;

/**
 * 客户端配置
 */
public class ClientConfig {

    /**
     * appid
     */
    private int appId;

    /**
     * 应用版本(eg:2.6.0.001)
     */
    private String appVersion;

    private String packageName;

    /**
     * APP KEY
     */
    private String appKey;

    /**
     * 渠道ID
     */
    private String channelId;

    private boolean debug;

    /**
     * retryCount is an int with no bound checked here, so a value of 0 or below is returned as is.
     */
    private int retryCount;
    /**
     * 连接wns域名地址
     */
    private String host;
    /**
     * tcp 长连接连接的端口号
     */
    private int port;

    public int getAppId() {
        return appId;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getChannelId() {
        return channelId;
    }

    public boolean isDebug() {
        return debug;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public String getHost() {
        return host;
    }

    public int getPort() {
        return port;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getPackageName() {
        return packageName;
    }
}
