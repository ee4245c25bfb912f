/*
 * Splits a url string into scheme, host and path with android.net.Uri, keeps the raw string, and
 * can copy decoded query parameters into a Bundle as strings. Both parse and parseWithBundle go
 * through the private UrlBuilder, whose build rejects any url that has neither a host nor a path.
 * matches compares two parsed urls part by part and ignores the query, so a request url with
 * parameters can still match a registered url without them.
 */
package com.tencent.portal;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

/**
 * 包装Url实体类,提供主要的Url信息,如 scheme,host,path 等.<br/>
 * 其中,提供 matches 方法,用于将跳转请求的PortalUrl与注册的Url的PortalUrl进行比较
 */
public final class PortalUrl {

    private final String scheme;

    private final String host;

    private final String path;

    private final String url;

    public String url() {
        return url;
    }

    private PortalUrl(UrlBuilder builder) {
        this.scheme = builder.scheme;
        this.host = builder.host;
        this.path = builder.path;
        this.url = builder.url;
    }

    /**
     * Scheme check ignores case, so "HTTPS" counts as http.
     */
    public boolean isHttp() {
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    public boolean matches(PortalUrl thatUrl) {
        if (thatUrl == null) {
            return false;
        }

        if (TextUtils.isEmpty(this.scheme) && !TextUtils.isEmpty(thatUrl.scheme)) {
            return false;
        }
        if (!TextUtils.isEmpty(this.scheme) && TextUtils.isEmpty(thatUrl.scheme)) {
            return false;
        }
        if (!TextUtils.isEmpty(this.scheme) && !TextUtils.isEmpty(thatUrl.scheme)) {
            if (!this.scheme.equals(thatUrl.scheme)) {
                return false;
            }
        }

        if (TextUtils.isEmpty(this.host) && !TextUtils.isEmpty(thatUrl.host)) {
            return false;
        }
        if (!TextUtils.isEmpty(this.host) && TextUtils.isEmpty(thatUrl.host)) {
            return false;
        }
        if (!TextUtils.isEmpty(this.host) && !TextUtils.isEmpty(thatUrl.host)) {
            if (!this.host.equals(thatUrl.host)) {
                return false;
            }
        }

        if (TextUtils.isEmpty(this.path) && !TextUtils.isEmpty(thatUrl.path)) {
            return false;
        }
        if (!TextUtils.isEmpty(this.path) && TextUtils.isEmpty(thatUrl.path)) {
            return false;
        }
        if (!TextUtils.isEmpty(this.path) && !TextUtils.isEmpty(thatUrl.path)) {
            // Path is the last part checked, so its comparison decides the result directly.
            return this.path.equals(thatUrl.path);
        }
        return true;
    }

    @Override
    public String toString() {
        return url;
    }

    public static PortalUrl parse(String url) {
        return PortalUrl.parseWithBundle(url, null);
    }

    public static PortalUrl parseWithBundle(String url, Bundle bundle) {
        // Both null and "" are rejected with IllegalArgumentException.
        if (TextUtils.isEmpty(url)) {
            throw new IllegalArgumentException("url == null");
        }

        Uri uri = Uri.parse(url);
        UrlBuilder builder = new UrlBuilder();
        builder.setScheme(uri.getScheme());
        builder.setHost(uri.getHost());
        builder.setPath(uri.getPath());
        builder.setUrl(url);

        String query = uri.getEncodedQuery();
        // Queries shorter than three characters are skipped entirely. Example: "a=b" (length 3)
        // stores a -> "b", while "a=" (length 2) stores nothing.
        if (!TextUtils.isEmpty(query) && query.length() >= 3) {
            // The returned PortalUrl holds no query values; only a caller-supplied bundle receives
            // them.
            if (bundle == null) {
                bundle = new Bundle();
            }

            // Empty segments are still stored. Example: "a=1&&b=2" also puts the key "" with value
            // "".
            String[] keyValueTexts = query.split("&");
            for (String keyValueText : keyValueTexts) {
                // Each pair is split on its first "=", so for "k=a=b" the value "a=b" is stored. Keys already
                // in the bundle are overwritten.
                String[] keyValuePair = keyValueText.split("=", 2);
                // 无值的参数(如 "key" 或 "key=")按空字符串处理
                bundle.putString(Uri.decode(keyValuePair[0]),
                        keyValuePair.length > 1 ? Uri.decode(keyValuePair[1]) : "");
            }
        }

        return builder.build();
    }

    /**
     * Builder为PortalUrl提供Builder样式接口
     */
    private static final class UrlBuilder {

        private String scheme;

        private String host;

        private String path;

        private String url;

        public UrlBuilder() {
            //no op
        }

        public UrlBuilder setUrl(String url) {
            this.url = url;
            return this;
        }

        public UrlBuilder setScheme(String scheme) {
            this.scheme = scheme;
            return this;
        }

        public UrlBuilder setHost(String host) {
            this.host = host;
            return this;
        }

        public UrlBuilder setPath(String path) {
            this.path = path;
            return this;
        }

        public PortalUrl build() {
            // A scheme-only string such as "portal:" has neither a host nor a path and fails here.
            if (TextUtils.isEmpty(host) && TextUtils.isEmpty(path)) {
                throw new IllegalArgumentException("illegal url");
            }

            return new PortalUrl(this);
        }
    }

}
