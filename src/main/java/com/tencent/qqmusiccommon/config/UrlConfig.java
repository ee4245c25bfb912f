/*
 * Holds one CGI's wns and http addresses, an enabled flag and a timeout in seconds (default 5).
 * The constructor fixes each address once. The getters pass through CgiConfig on every call, so
 * resolved URLs follow the current host type and server property. The setters return this so calls
 * can be chained.
 */
package com.tencent.qqmusiccommon.config;

import android.text.TextUtils;

import com.app.cyclone.Cyclone;
import com.tencent.qqmusic.module.common.url.UrlUtils;

public final class UrlConfig {
    private final String httpUrl;
    private boolean enabled = true;
    private final String wnsUrl;
    private int timeout = 5;

    public UrlConfig(String wns, String http) {
        this(wns, http, true);
    }

    public String getWnsUrl() {
        return CgiConfig.toServer(this.wnsUrl);
    }

    public String getHttpUrl() {
        return this.httpUrl;
    }

    public String getResolvedHttpUrl() {
        return resolveHttpUrl(CgiConfig.getHostType());
    }

    public String resolveHttpUrl(int hostType) {
        return CgiConfig.resolveUrl(this, hostType);
    }

    public UrlConfig setEnabled(boolean enable) {
        this.enabled = enable;
        return this;
    }

    /**
     * When this is false, resolveUrl skips host rewriting and returns the raw http URL.
     */
    public boolean isUsable() {
        return !TextUtils.isEmpty(this.httpUrl) && this.enabled;
    }

    public UrlConfig setTimeout(int seconds) {
        this.timeout = seconds;
        return this;
    }

    public int getTimeout() {
        return this.timeout;
    }

    public UrlConfig(String http) {
        this("", http);
    }

    public UrlConfig(String wns, String http, boolean hasProtocol) {
        if (TextUtils.isEmpty(wns)) {
            this.wnsUrl = "";
        } else if (hasProtocol) {
            this.wnsUrl = "http://" + wns;
        } else {
            this.wnsUrl = wns;
        }
        if (TextUtils.isEmpty(http)) {
            this.httpUrl = "";
        } else if (hasProtocol) {
            this.httpUrl = (!TextUtils.isEmpty(wns) || !UrlUtils.isHttpUrl(http)) ? "https://" + http : http;
        } else {
            this.httpUrl = http;
        }
    }

    /**
     * Builds the string through both resolvers, so it reads prefs and may write log lines.
     */
    @Override
    public String toString() {
        return "{wns=" + getWnsUrl() + " http=" + getResolvedHttpUrl() + "}";
    }
}
