package com.tencent.blackkey.frontend.utils;

import android.content.Context;

/** The app's string resources, formatted with their arguments. */
public final class ResourceUtil {
    private ResourceUtil() {
    }

    public static String getString(int resId, Context context, Object... args) {
        return context.getString(resId, args);
    }
}
