/*
 * URL string helpers: appending a query parameter through a shared helper, and an http(s) prefix
 * check.
 */
package com.tencent.blackkey.common.utils;

import android.text.TextUtils;

import kotlin.text.StringsKt;

public final class UrlKt {
    public static final String withQueryParam(String receiver, String key, String value) {
        return com.tencent.qqmusic.module.common.url.UrlUtils.appendParam(receiver, key, value);
    }

    public static final boolean isValidUrl(String receiver) {
        return !TextUtils.isEmpty(receiver)
                && (StringsKt.startsWith(receiver, "http://", false)
                || StringsKt.startsWith(receiver, "https://", false));
    }
}
