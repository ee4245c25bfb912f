/*
 * Static helpers shared by launchers: wrapping a Throwable in a one-item FAILED response stream,
 * locale-stable string formatting, and turning a Throwable into its printed stack trace.
 */
package com.tencent.portal.impl;

import io.reactivex.Observable;

import com.tencent.portal.PortalResponse;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Locale;

public final class PortalUtils {

    public static Observable<PortalResponse> failure(Throwable throwable) {
        return Observable.just(PortalResponse.builder(PortalResponse.Status.FAILED)
                .throwable(throwable)
                .build());
    }

    public static String format(String format, Object... args) {
        // Locale.US keeps digits and separators the same whatever the device locale, e.g. %d
        // always prints ASCII digits.
        return String.format(Locale.US, format, args);
    }

    public static String stackTraceOf(Throwable e) {
        // A null throwable yields an empty string rather than an exception.
        if (e == null) return "";

        String detail = "";
        try {
            final StringWriter sw = new StringWriter();
            final PrintWriter pw = new PrintWriter(sw);
            e.printStackTrace(pw);
            detail = sw.toString();
        } catch (Throwable t) {
            detail = "error while get detail stack: " + e;
        }

        return detail;
    }

}
