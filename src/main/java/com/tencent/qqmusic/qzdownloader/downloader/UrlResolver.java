/*
 * Turns a download URL into a key string: resolveUrl returns empty or non-network input unchanged
 * and hands the rest to a subclass's extractPath. Two shared instances are provided: one keeps the
 * part of the URL from the first slash after the host, and the other also drops a fragment.
 */
package com.tencent.qqmusic.qzdownloader.downloader;

import android.text.TextUtils;

import com.tencent.qqmusic.qzdownloader.util.NetworkUtils;

public abstract class UrlResolver {

    public abstract String extractPath(String url);

    /**
     * 需要能处理空字符串
     *
     * @return 解析后的地址
     */
    public final String resolveUrl(final String finalUrl) {
        // Empty and non-network input are returned exactly as given, so extractPath only sees
        // network URLs.
        if (TextUtils.isEmpty(finalUrl)) {
            return finalUrl;
        }
        if (!NetworkUtils.isNetworkUrl(finalUrl)) {
            return finalUrl;
        }
        return extractPath(finalUrl);
    }

    public static final UrlResolver PATH_EXTRACTOR = new PathExtractingResolver();
    public static final UrlResolver FRAGMENT_STRIPPER = new FragmentStrippingResolver();

    private static class PathExtractingResolver extends UrlResolver {
        @Override
        public String extractPath(String finalUrl) {
            int posOfPath = -1;

            if (isPrefixIgnoreCase(finalUrl, "http://")) {
                posOfPath = finalUrl.indexOf("/", 7);
            } else if (isPrefixIgnoreCase(finalUrl, "https://")) {
                posOfPath = finalUrl.indexOf("/", 8);
            } else {
                posOfPath = finalUrl.indexOf("/");
            }

            if (posOfPath != -1) {
                return finalUrl.substring(posOfPath);
            }

            return null;
        }

        private boolean isPrefixIgnoreCase(String url, String prefix) {
            // The identity check covers two nulls as well as the same string.
            if (url == prefix) {
                return true;
            }
            if ((url == null) || (prefix == null)) {
                return false;
            }
            return url.regionMatches(true, 0, prefix, 0, prefix.length());
        }
    }

    private static class FragmentStrippingResolver extends PathExtractingResolver {
        @Override
        public String extractPath(String finalUrl) {
            String resolved = super.extractPath(finalUrl);
            if (TextUtils.isEmpty(resolved))
                return resolved;

            int posOfFragment = resolved.indexOf('#');
            // The extracted path starts with '/', so '#' can only be found past index 0; "/a#f"
            // becomes "/a".
            if (posOfFragment > 0) {
                resolved = resolved.substring(0, posOfFragment);
            }
            return resolved;
        }
    }
}
