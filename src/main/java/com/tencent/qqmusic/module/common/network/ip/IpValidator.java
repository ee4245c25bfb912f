/*
 * Shared stateless validator for dotted-decimal IPv4 and textual IPv6 strings. isValidIp tries
 * IPv4 first and then IPv6, and isIpv6 reuses isIpv4 for an embedded dotted tail.
 */
package com.tencent.qqmusic.module.common.network.ip;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class IpValidator implements Serializable {

    private static final IpValidator INSTANCE = new IpValidator();

    public static IpValidator getInstance() {
        return INSTANCE;
    }

    private final PatternMatcher ipv4Matcher = new PatternMatcher("^(\\d{1,3})\\.(\\d{1,3})\\.(\\d{1,3})\\.(\\d{1,3})$");

    public boolean isValidIp(String ip) {
        return isIpv4(ip) || isIpv6(ip);
    }

    public boolean isIpv4(String ip) {
        String[] group = ipv4Matcher.matchGroups(ip);
        // A null result from the matcher means the string is not four dot-separated groups of one
        // to three digits.
        if (group == null) return false;
        for (String str : group) {
            if (str == null || str.length() == 0) return false;
            int i;
            try {
                i = Integer.parseInt(str);
            } catch (NumberFormatException e) {
                return false;
            }

            if (i > 255) {
                return false;
            }

            // Leading zeros are refused, so "01" fails while "0" passes.
            if (str.length() > 1 && str.startsWith("0")) {
                return false;
            }

        }
        return true;
    }

    public boolean isIpv6(String ip) {
        boolean hasEscape = ip.contains("::");
        // At most one "::" may appear.
        if (hasEscape && ip.indexOf("::") != ip.lastIndexOf("::")) return false;
        // A single leading or trailing colon is invalid; only the doubled form is allowed.
        if ((ip.startsWith(":") && !ip.startsWith("::"))
                || (ip.endsWith(":") && !ip.endsWith("::"))) return false;
        // split drops trailing empty strings, so "1::" yields ["1"] and gets one "" back below,
        // while "::1" yields ["", "", "1"] and loses one leading "".
        String[] hexStrs = ip.split(":");
        if (hasEscape) {
            List<String> escapeArr = new ArrayList<>(Arrays.asList(hexStrs));
            if (ip.endsWith("::")) {
                escapeArr.add("");
            } else if (ip.startsWith("::") && !escapeArr.isEmpty()) {
                escapeArr.remove(0);
            }
            hexStrs = escapeArr.toArray(new String[escapeArr.size()]);
        }
        if (hexStrs.length > 8) return false;
        int validCount = 0;
        // consecutive empty groups seen so far
        int emptyCount = 0;
        for (int i = 0; i < hexStrs.length; i++) {
            String str = hexStrs[i];
            if (str.length() == 0) {
                // Two empty groups in a row can only come from an extra colon, so they are
                // rejected.
                if (++emptyCount > 1) {
                    return false;
                }
                // The empty group left by "::" counts as one group toward the total.
                validCount ++;
                continue;
            }
            // an embedded ipv4 tail counts as two groups
            if (i == hexStrs.length - 1 && str.contains(".")) {
                if (!isIpv4(str)) return false;
                validCount += 2;
                emptyCount = 0;
                continue;
            }

            if (str.length() > 4) return false;
            // parseInt accepts a sign, so signed groups such as "+1" must be rejected explicitly.
            if (str.charAt(0) == '+' || str.charAt(0) == '-') return false;
            int i1;
            try {
                i1 = Integer.parseInt(str, 16);
            } catch (NumberFormatException e) {
                return false;
            }
            if (i1 < 0x0 || i1 > 0xffff) {
                return false;
            }
            emptyCount = 0;
            validCount ++;
        }
        if (validCount > 8) return false;
        // Without "::" exactly eight groups are needed; with it, fewer are accepted because the
        // gap stands for the rest.
        if (validCount >= 8 || hasEscape) return true;
        return false;
    }
}
