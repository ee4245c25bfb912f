package com.tencent.blackkey.common.utils;

import android.text.TextUtils;

import kotlin.text.StringsKt;

public final class UrlKt {
    public static final String withQueryParam(String receiver, String key, String value) {
        return UrlHelper.instance.appendParam(receiver, key, value);
    }

    public static final boolean isValidUrl(String receiver) {
        return !TextUtils.isEmpty(receiver)
                && (StringsKt.startsWith$default(receiver, "http://", false, 2, null)
                || StringsKt.startsWith$default(receiver, "https://", false, 2, null));
    }
}
