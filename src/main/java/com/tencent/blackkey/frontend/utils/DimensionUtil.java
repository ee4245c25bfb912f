package com.tencent.blackkey.frontend.utils;

/**
 * dp to pixel conversion on the screen's density (ScreenMetrics).
 */
public final class DimensionUtil {
    private DimensionUtil() {
    }

    public static float dpToPx(float dp) {
        return ScreenMetrics.dpToPx(dp);
    }

    public static int dpToPxInt(float dp) {
        return (int) ScreenMetrics.dpToPx(dp);
    }
}
