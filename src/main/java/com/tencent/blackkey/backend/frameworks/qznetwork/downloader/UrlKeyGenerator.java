/*
 * Turns a url into a key. The two ready-made generators key by the path from the first slash after
 * the host, one keeping and one dropping the fragment. getKey passes empty and non-network urls
 * through unchanged and calls generate only for the rest.
 */
package com.tencent.blackkey.backend.frameworks.qznetwork.downloader;

import android.text.TextUtils;

import com.tencent.blackkey.backend.frameworks.qznetwork.utils.NetworkUtils;

public abstract class UrlKeyGenerator {

    /**
     * True for the same reference, including two nulls; otherwise a case-insensitive match of the
     * prefix at position 0.
     */
    private static boolean startsWithIgnoreCase(String str, String prefix) {
        if (str == prefix)
            return true;
        if ((str == null) || (prefix == null))
            return false;
        return str.regionMatches(true, 0, prefix, 0, prefix.length());
    }

    private static class PathGenerator extends UrlKeyGenerator {
        @Override
        public String generate(String url) {
            int index;
            if (startsWithIgnoreCase(url, "http://")) {
                index = url.indexOf("/", 7);
            } else if (startsWithIgnoreCase(url, "https://")) {
                index = url.indexOf("/", 8);
            } else {
                index = url.indexOf("/");
            }
            return (index != -1) ? url.substring(index) : null;
        }
    }

    private static class PathWithoutFragmentGenerator extends PathGenerator {
        private PathWithoutFragmentGenerator() {
            super();
        }

        @Override
        public String generate(String url) {
            String path = super.generate(url);
            if (TextUtils.isEmpty(path))
                return path;
            int index = path.indexOf('#');
            // The path starts with '/', so '#' is never at 0, and index > 0 cuts only a real
            // fragment.
            return index > 0 ? path.substring(0, index) : path;
        }
    }

    public static final UrlKeyGenerator PATH = new PathGenerator();
    public static final UrlKeyGenerator PATH_WITHOUT_FRAGMENT = new PathWithoutFragmentGenerator();

    public final String getKey(String url) {
        if (TextUtils.isEmpty(url))
            return url;
        if (!NetworkUtils.isNetworkUrl(url))
            return url;
        return generate(url);
    }

    public abstract String generate(String url);
}
