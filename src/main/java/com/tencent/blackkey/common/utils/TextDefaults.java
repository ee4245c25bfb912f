package com.tencent.blackkey.common.utils;

/**
 * Text with a fallback: an empty or missing text shows the default instead.
 */
public final class TextDefaults {
    private TextDefaults() {
    }

    public static String orDefaultString(String text, String defaultText) {
        return text == null || text.length() == 0 ? defaultText : text;
    }
}
