/*
 * Decodes URL-encoded text as UTF-8, giving null for null or empty input or when decoding throws.
 */
package com.tencent.blackkey.backend.frameworks.network.request;

import java.net.URLDecoder;

public abstract class UrlDecoder {

    public static String decode(String query) {
        String value = null;
        if (query == null || query.length() <= 0) {
            return null;
        }
        try {
            // For example "a%20b+c" becomes "a b c".
            value = new String(URLDecoder.decode(query, "UTF-8"));
        } catch (Exception e) {
            // decoding failed, null is returned
        }

        return value;
    }

}
