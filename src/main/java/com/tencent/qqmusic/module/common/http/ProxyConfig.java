/*
 * Mutable proxy settings. HttpRequest reads only proxy, which starts null, and the flags default
 * to allowed, enabled and not forced direct.
 */
package com.tencent.qqmusic.module.common.http;

import java.net.Proxy;

public final class ProxyConfig {
    public Proxy proxy;
    public boolean allowProxy;
    public boolean forceDirect;
    public boolean enabled;
    public int flags;

    public ProxyConfig() {
        this.proxy = null;
        this.allowProxy = true;
        this.forceDirect = false;
        this.enabled = true;
        this.flags = 0;
    }
}
