package com.tencent.blackkey.frontend.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.TypedValue;

import com.tencent.blackkey.platform.AppContext;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;

@Metadata(mv = {1, 1, 16}, d1 = "\u00004\n\0\n\u0002\u0010\u0007\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\b\n\u0002\u0010\u000e\n\0\n\u0002\u0010\u0011\n\u0002\u0010\0\n\u0002\b\u0002\u001a\u0016\u0010\0\u001a\u00020\u00012\u0006\u0010\u0002\u001a\u00020\u00032\u0006\u0010\u0004\u001a\u00020\u0005\u001a\u0012\u0010\u0006\u001a\u00020\u0007*\u00020\u00052\u0006\u0010\u0002\u001a\u00020\u0003\u001a\u001c\u0010\b\u001a\u00020\u0005*\u00020\t2\b\b\u0001\u0010\n\u001a\u00020\u00052\u0006\u0010\u000b\u001a\u00020\u0005\u001a\u0012\u0010\b\u001a\u00020\u0005*\u00020\u00052\u0006\u0010\u0002\u001a\u00020\u0003\u001a\u0012\u0010\f\u001a\u00020\u0005*\u00020\u00052\u0006\u0010\u0002\u001a\u00020\u0003\u001a\u0012\u0010\r\u001a\u00020\u0005*\u00020\u00052\u0006\u0010\u0002\u001a\u00020\u0003\u001a\u0012\u0010\u000e\u001a\u00020\u0001*\u00020\u00052\u0006\u0010\u0002\u001a\u00020\u0003\u001a\u001c\u0010\u000f\u001a\u00020\u0005*\u00020\u00052\u0006\u0010\u0002\u001a\u00020\u00032\b\b\u0002\u0010\u0010\u001a\u00020\u0005\u001a/\u0010\u0011\u001a\u00020\u0012*\u00020\u00052\n\b\u0002\u0010\u0002\u001a\u0004\u0018\u00010\u00032\u0012\u0010\u0013\u001a\n\u0012\u0006\b\u0001\u0012\u00020\u00150\u0014\"\u00020\u0015\u00a2\u0006\u0002\u0010\u0016\u00a8\u0006\u0017", d2 = {"getFloat", "", "context", "Landroid/content/Context;", "id", "", "resolveAnimation", "Landroid/view/animation/Animation;", "resolveColor", "Landroid/content/res/TypedArray;", "styleableRes", "fallback", "resolveDimension", "resolveDimensionAttr", "resolveFloat", "resolveResource", "notFound", "resolveString", "", "args", "", "", "(ILandroid/content/Context;[Ljava/lang/Object;)Ljava/lang/String;", "platform_release"})
public final class ThemeAttrsKt {

    // Resolves the theme attribute (following references); falls back to its resource id, or -1.
    public static final int resolveAttrData(int attr, Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        TypedValue typedValue = new TypedValue();
        if (context.getTheme().resolveAttribute(attr, typedValue, true)) {
            return typedValue.data;
        }
        TypedArray typedArray = null;
        try {
            typedArray = context.obtainStyledAttributes(new int[]{attr});
            return typedArray.getResourceId(0, -1);
        } finally {
            if (typedArray != null) {
                typedArray.recycle();
            }
        }
    }

    public static int resolveResource(int attr, Context context, int defaultValue, int mask, Object unused) {
        if ((mask & 2) != 0) {
            defaultValue = -1;
        }
        return resolveResource(attr, context, defaultValue);
    }

    public static final int resolveResource(int attr, Context context) {
        return resolveResource(attr, context, -1);
    }

    public static final int resolveResource(int attr, Context context, int defaultValue) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        TypedValue typedValue = new TypedValue();
        if (context.getTheme().resolveAttribute(attr, typedValue, false)) {
            return typedValue.data;
        }
        TypedArray typedArray = null;
        try {
            typedArray = context.obtainStyledAttributes(new int[]{attr});
            return typedArray.getResourceId(0, defaultValue);
        } finally {
            if (typedArray != null) {
                typedArray.recycle();
            }
        }
    }

    public static final int resolveDimension(int dimenRes, Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        return context.getResources().getDimensionPixelOffset(dimenRes);
    }

    public static String resolveString(int resId, Context context, Object[] args, int mask, Object unused) {
        if ((mask & 1) != 0) {
            context = null;
        }
        return resolveString(resId, context, args);
    }

    public static final String resolveString(int resId, Context context, Object... args) {
        Intrinsics.checkParameterIsNotNull(args, "args");
        if (context == null) {
            context = AppContext.Companion.getContext();
        }
        String string = context.getResources().getString(resId, Arrays.copyOf(args, args.length));
        Intrinsics.checkExpressionValueIsNotNull(string, "(context ?: AppContext.g\u2026es.getString(this, *args)");
        return string;
    }
}
