/*
 * String helpers for URLs: adding a query parameter, making sure a path ends in the file
 * separator, pulling the host name out of an http or https URL, and testing for those schemes.
 */
package com.tencent.qqmusic.module.common.url;

import android.text.TextUtils;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UrlUtils {

    public static String appendParam(String url, String key, String value) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        // The key is matched as plain text anywhere in the URL, so a URL already holding that text
        // anywhere is returned unchanged.
        if (url.contains(key)) {
            return url;
        } else {
            // A "?" after the first character picks "&", so "a.com?x=1" with key "k" and value "v"
            // gives "a.com?x=1&k=v".
            return url + (url.indexOf("?") > 0 ? "&" : "?") + key + "=" + value;
        }
    }

    public static String withTrailingSeparator(String url) {
        return url + (url.endsWith(File.separator) ? "" : File.separator);
    }

    /**
     * Compiled lazily on the first extractDomain call and reused afterwards.
     */
    private static Pattern domainPattern;

    public static String extractDomain(String urlString) {
        if (domainPattern == null) {
            domainPattern = Pattern.compile("http[s]?://([A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)+)");
        }

        Matcher matcher = domainPattern.matcher(urlString.trim());
        if (matcher.find()) {
            return matcher.group(1);
        } else {
            return "";
        }
    }


    public static boolean isHttpUrl(String url) {
        return url != null && (url.startsWith("http://") || url.startsWith("https://"));
    }
}
