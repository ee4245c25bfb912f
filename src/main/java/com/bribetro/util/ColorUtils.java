package com.bribetro.util;

import android.graphics.Color;
import android.text.TextUtils;

/**
 * Colour helpers of the lyric views, and the parsers' test for a content string with nothing in it.
 */
public class ColorUtils {

    /**
     * True when the string holds nothing to read (null or empty): the parsers then add no line.
     */
    public static boolean isValid(String text) {
        return TextUtils.isEmpty(text);
    }

    public static int getAlpha(int color) {
        return Color.alpha(color);
    }

    /**
     * The given colour with its alpha replaced.
     */
    public static int applyAlpha(int alpha, int color) {
        return (color & 0x00FFFFFF) | ((alpha & 0xFF) << 24);
    }
}
