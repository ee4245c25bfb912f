package com.tencent.blackkey.common.json;

import android.text.TextUtils;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

@Metadata(mv = {1, 1, 16}, d1 = "\0\u0010\n\0\n\u0002\u0010\u000e\n\u0002\b\u0003\n\u0002\u0010\u000b\n\0\u001a\u001a\u0010\0\u001a\u00020\u0001*\u00020\u00012\u0006\u0010\u0002\u001a\u00020\u00012\u0006\u0010\u0003\u001a\u00020\u0001\u001a\f\u0010\u0004\u001a\u00020\u0005*\u0004\u0018\u00010\u0001\u00a8\u0006\u0006", d2 = {"append", "", "key", "value", "isValidUrl", "", "toolbox_release"})
public final class UrlKt {
    public static final String append(String $this$append, String key, String value) {
        Intrinsics.checkParameterIsNotNull($this$append, "$this$append");
        Intrinsics.checkParameterIsNotNull(key, "key");
        Intrinsics.checkParameterIsNotNull(value, "value");
        return com.tencent.qqmusic.module.common.url.UrlUtils.appendParam($this$append, key, value);
    }
    
    public static final boolean isValidUrl(String $this$isValidUrl) {
        boolean empty = TextUtils.isEmpty((CharSequence)$this$isValidUrl);
        boolean valid = false;
        if (!empty) {
            if ($this$isValidUrl == null) {
                Intrinsics.throwNpe();
            }
            // startsWith with default arguments
            if (kotlin.text.StringsKt.startsWith($this$isValidUrl, "http://", false) || kotlin.text.StringsKt.startsWith($this$isValidUrl, "https://", false)) {
                valid = true;
            }
        }
        return valid;
    }
}
