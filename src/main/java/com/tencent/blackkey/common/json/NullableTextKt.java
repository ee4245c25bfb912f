package com.tencent.blackkey.common.json;

import android.text.TextUtils;

import kotlin.Metadata;

@Metadata(mv = {1, 1, 16}, d1 = {"\0\u001e\n\0\n\u0002\u0010 \n\u0002\u0010\b\n\u0002\u0010\u000e\n\u0002\b\u0003\n\u0002\u0010\r\n\0\n\u0002\u0018\u0002\n\0\u001a\u0018\u0010\0\u001a\b\u0012\u0004\u0012\u00020\u00020\u0001*\u00020\u00032\u0006\u0010\u0004\u001a\u00020\u0003\u001a\n\u0010\u0005\u001a\u00020\u0003*\u00020\u0003\u001a\u0019\u0010\u0006\u001a\u00020\u0007*\u0004\u0018\u00010\u00072\b\u0010\b\u001a\u0004\u0018\u00010\u0007H\u0086\u0004\u001a\u001d\u0010\u0006\u001a\u00020\u0003*\u0004\u0018\u00010\u00032\f\u0010\b\u001a\b\u0012\u0004\u0012\u00020\u00030\tH\u0086\b\u001a\u0019\u0010\u0006\u001a\u00020\u0003*\u0004\u0018\u00010\u00032\b\u0010\b\u001a\u0004\u0018\u00010\u0003H\u0086\u0004\u00a8\u0006\n"}, d2 = {"getAllIndexesOf", "", "", "child", "getAlpha", "or", "", "value", "Lkotlin/Function0;", "toolbox_release"})
public final class NullableTextKt {
    public static final String ifEmptyString(String text, String value) {
        return or(text, value);
    }

    public static final String or(String text, String value) {
        if (!TextUtils.isEmpty(text) || (text = value) != null) {
            return text;
        }
        return "";
    }

    public static final CharSequence or(CharSequence text, CharSequence value) {
        if (!TextUtils.isEmpty(text) || (text = value) != null) {
            return text;
        }
        return "";
    }
}
