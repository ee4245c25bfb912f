package com.tencent.blackkey.frontend.utils;

/**
 * Colour arithmetic on ARGB ints.
 */
public final class ColorUtils {
    private ColorUtils() {
    }

    /**
     * The colour with its alpha set to the fraction (0..1) of opaque.
     */
    public static int withAlpha(int color, float alpha) {
        int a = Math.round(Math.max(0f, Math.min(1f, alpha)) * 255);
        return (color & 0x00FFFFFF) | (a << 24);
    }

    /**
     * The colour laid over transparency at the given fraction: a dim of that strength.
     */
    public static int blend(int color, float fraction) {
        return withAlpha(color, fraction * (((color >>> 24) & 0xFF) / 255f));
    }
}
