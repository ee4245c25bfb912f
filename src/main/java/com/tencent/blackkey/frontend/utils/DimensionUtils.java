package com.tencent.blackkey.frontend.utils;

/**
 * dp to pixel conversion on the screen's density (ScreenMetrics).
 */
public final class DimensionUtils {
    private DimensionUtils() {
    }

    public static float dpToPx(float dp) {
        return ScreenMetrics.dpToPx(dp);
    }

    public static int dpToPx(int dp) {
        return (int) ScreenMetrics.dpToPx(dp);
    }

    public static int dp(int dp) {
        return dpToPx(dp);
    }

    public static int dpToPxInt(float dp) {
        return (int) ScreenMetrics.dpToPx(dp);
    }
}
