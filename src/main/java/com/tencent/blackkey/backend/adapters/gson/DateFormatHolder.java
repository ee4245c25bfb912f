/*
 * Holds one shared SimpleDateFormat with pattern year-month-day hour:minute:second behind a static
 * getter; the class cannot be instantiated.
 */
package com.tencent.blackkey.backend.adapters.gson;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

public final class DateFormatHolder {
    private static final DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    private DateFormatHolder() {
    }

    public static DateFormat getDateFormat() {
        return dateFormat;
    }
}
