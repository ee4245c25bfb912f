/*
 * Helpers that classify an IP string as IPv4 or IPv6 and add or remove the square brackets that
 * wrap an IPv6 host, with each check delegating to the IpValidator singleton. Null or empty input
 * is returned as is by the bracket helpers and counts as no match in the checks.
 */
package com.tencent.qqmusic.module.common.url;

import android.text.TextUtils;

import com.tencent.qqmusic.module.common.network.ip.IpValidator;

public class BracketUtils {

    /**
     * True for an IPv4 string or for an IPv6 string, whether or not it is bracketed.
     */
    public static boolean isCachedAny(String ip) {
        return isCachedPlain(ip) || isCachedBracketed(ip);
    }

    public static boolean isCachedPlain(String ip) {
        return !TextUtils.isEmpty(ip) && IpValidator.getInstance().isIpv4(ip);
    }

    public static boolean isCachedBracketed(String ip) {
        // Because stripBrackets leaves unbracketed text alone, both "[::1]" and "::1" pass this
        // check.
        return !TextUtils.isEmpty(ip) && IpValidator.getInstance().isIpv6(stripBrackets(ip));
    }

    public static String stripBrackets(String ip) {
        if (TextUtils.isEmpty(ip)) {
            return ip;
        }
        // The length check of more than 2 leaves "[]" unchanged, so the result is never empty;
        // "[::1]" becomes "::1".
        if (ip.length() > 2 && ip.startsWith("[") && ip.endsWith("]")) {
            return ip.substring(1, ip.length() - 1);
        }
        return ip;
    }

    public static String addBrackets(String ip) {
        if (TextUtils.isEmpty(ip)) {
            return ip;
        }
        // Only valid IPv6 text is wrapped, so "::1" becomes "[::1]" while IPv4 or already
        // bracketed input comes back unchanged.
        if (IpValidator.getInstance().isIpv6(ip)) {
            return "[" + ip + "]";
        } else {
            return ip;
        }
    }

}
