package com.tencent.portal;

import android.content.Context;

import com.tencent.portal.impl.AndroidLogger;

/**
 * Portal 的全局环境: 安装的 PortalClient 与日志
 */
public final class PortalEnvironment {
    private static PortalClient client;
    private static Logger logger = new AndroidLogger();
    private static boolean debuggable = true;

    private PortalEnvironment() {
    }

    public static void install(PortalClient portalClient) {
        client = portalClient;
    }

    public static PortalClient client() {
        if (client == null) {
            throw new IllegalStateException("PortalEnvironment.install() not called");
        }
        return client;
    }

    public static Logger getLogger() {
        return logger;
    }

    public static void setLogger(Logger l) {
        logger = l;
    }

    public static boolean isDebuggable() {
        return debuggable;
    }

    public static void setDebuggable(boolean value) {
        debuggable = value;
    }

    public static Portal.Builder with(Context context) {
        return Portal.from(context);
    }

    public static Portal.Builder from(Context context) {
        return Portal.from(context);
    }

    public static Portal.Builder of(Context context) {
        return Portal.from(context);
    }
}
