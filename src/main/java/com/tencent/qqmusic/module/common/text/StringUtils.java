/*
 * Null-tolerant string helpers: a case-insensitive substring test that also accepts non-String
 * CharSequences, a delimiter join, and empty-to-default conversions built on TextUtils.isEmpty.
 */
package com.tencent.qqmusic.module.common.text;

import android.text.TextUtils;

public class StringUtils {
    public static boolean contains(CharSequence seq, CharSequence target) {
        if (seq == null || target == null) {
            return false;
        }
        int len1 = seq.length();
        int len2 = target.length();
        // Each start offset from 0 to len1 - len2 is tried. An empty target matches at 0 and gives
        // true. A target longer than seq makes end negative, so the loop is skipped and the result
        // is false.
        int end = len1 - len2;
        for (int i = 0; i <= end; i++) {
            if (regionMatches2(seq, true, i, target, 0, len2)) {
                return true;
            }
        }
        return false;
    }

    private static boolean regionMatches2(CharSequence s1, boolean ignoreCase, int o1, CharSequence s2, int o2, int l) {
        if ((s1 instanceof String) && (s2 instanceof String)) {
            return ((String) s1).regionMatches(ignoreCase, o1, (String) s2, o2, l);
        }
        // This path handles other CharSequences the way String.regionMatches does. Out-of-range
        // offsets or a negative length give false; otherwise characters are compared one by one.
        int index1 = o1;
        int index2 = o2;
        int remaining1 = s1.length() - o1;
        int remaining2 = s2.length() - o2;
        if (o1 < 0 || o2 < 0 || l < 0 || remaining1 < l || remaining2 < l) {
            return false;
        }
        while (true) {
            int nextLength = l - 1;
            if (l <= 0) {
                return true;
            }
            int next1 = index1 + 1;
            int next2 = index2 + 1;
            char c1 = s1.charAt(index1);
            char c2 = s2.charAt(index2);
            if (c1 != c2) {
                if (!ignoreCase) {
                    return false;
                }
                // Two characters count as equal if their upper-case or lower-case forms match, so
                // 'a' and 'A' match when ignoreCase is true.
                if (Character.toUpperCase(c1) != Character.toUpperCase(c2) && Character.toLowerCase(c1) != Character.toLowerCase(c2)) {
                    return false;
                }
            }
            index1 = next1;
            l = nextLength;
            index2 = next2;
        }
    }

    public static String join(String delimiter, String... strs) {
        if (strs == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (String s : strs) {
            sb.append(s);
            sb.append(delimiter);
        }
        // Removes the trailing delimiter: join(",", "a", "b") builds
        // "a,b," and returns "a,b". An empty array gives "". A null element is appended as "null".
        if (sb.length() > 0) {
            // String.valueOf makes a null delimiter count as the text it was appended as, "null",
            // which is four characters.
            sb.setLength(sb.length() - String.valueOf(delimiter).length());
        }
        return sb.toString();
    }

    public static String defaultIfEmpty(String str, String defaultStr) {
        // TextUtils.isEmpty is true for both null and a zero-length string, so either gives
        // defaultStr.
        return TextUtils.isEmpty(str) ? defaultStr : str;
    }

    public static String nullToEmpty(String str) {
        return defaultIfEmpty(str, "");
    }
}
