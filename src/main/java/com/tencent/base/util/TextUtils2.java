/*
 * Small text helpers that build a date format from a pattern and treat null or zero-length strings
 * as empty.
 */
package com.tencent.base.util;

import java.text.SimpleDateFormat;

public class TextUtils2 {

    public static SimpleDateFormat createDateFormat(String format) {
        return new SimpleDateFormat(format);
    }

    public static boolean isEmpty(String value) {
        return value == null || value.length() < 1;
    }
}
