package com.tencent.blackkey.frontend.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * Drawable helpers.
 */
public final class DrawableUtils {
    private DrawableUtils() {
    }

    /**
     * A separate drawable with the same content, so changing one leaves the other as it is.
     */
    public static Drawable copy(Drawable drawable, Context context) {
        Drawable.ConstantState state = drawable.getConstantState();
        return state == null ? drawable : state.newDrawable(context.getResources()).mutate();
    }
}
