package com.tencent.blackkey.common.json;

import android.text.TextUtils;

import kotlin.Metadata;

import kotlin.jvm.internal.Intrinsics;

@Metadata(mv = {1, 1, 16}, d1 = {"\0\n\n\0\n\u0002\u0010\u000e\n\u0002\b\u0007\u001a\"\u0010\0\u001a\u00020\u00012\u0006\u0010\u0002\u001a\u00020\u00012\u0006\u0010\u0003\u001a\u00020\u00012\b\b\u0002\u0010\u0004\u001a\u00020\u0001H\u0007\u001a\u001c\u0010\u0005\u001a\u00020\u0001*\u0004\u0018\u00010\u00012\u0006\u0010\u0006\u001a\u00020\u00012\u0006\u0010\u0007\u001a\u00020\u0001\u00a8\u0006\b"}, d2 = {"combine", "", "a", "b", "combiner", "decorate", "prefix", "suffix", "toolbox_release"})
public final class StringCombineKt {
    public static final String combine(String a, String b, String combiner) {
        Intrinsics.checkParameterIsNotNull(a, "a");
        Intrinsics.checkParameterIsNotNull(b, "b");
        Intrinsics.checkParameterIsNotNull(combiner, "combiner");
        boolean isAEmpty = TextUtils.isEmpty(a);
        boolean isBEmpty = TextUtils.isEmpty(b);
        if (isAEmpty && isBEmpty) {
            return "";
        }
        if (isAEmpty || isBEmpty) {
            return isAEmpty ? b : a;
        }
        return a + combiner + b;
    }

    public static final String decorate(String str, String prefix, String suffix) {
        Intrinsics.checkParameterIsNotNull(prefix, "prefix");
        Intrinsics.checkParameterIsNotNull(suffix, "suffix");
        boolean isEmpty = TextUtils.isEmpty(str);
        if (isEmpty) {
            return str != null ? str : "";
        }
        return prefix + str + suffix;
    }
}
