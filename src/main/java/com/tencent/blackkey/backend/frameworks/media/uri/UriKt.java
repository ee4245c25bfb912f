package com.tencent.blackkey.backend.frameworks.media.uri;

import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Metadata;

@Metadata(mv = {1, 1, 16}, d1 = "\0\u0010\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\u0002\b\u0002\u001a\u001c\u0010\0\u001a\u00020\u0001*\u00020\u00012\u0006\u0010\u0002\u001a\u00020\u00032\b\u0010\u0004\u001a\u0004\u0018\u00010\u0003\u00a8\u0006\u0005", d2 = {"appendQueryParameterIfNotNull", "Landroid/net/Uri$Builder;", "key", "", "value", "platform_release"})
public final class UriKt {
    public static final Uri.Builder appendQueryParameterIfNotNull(Uri.Builder builder, String key, String value) {
        Intrinsics.checkParameterIsNotNull(builder, "$this$appendQueryParameterIfNotNull");
        Intrinsics.checkParameterIsNotNull(key, "key");
        if (value != null) {
            builder.appendQueryParameter(key, value);
        }
        return builder;
    }
}
