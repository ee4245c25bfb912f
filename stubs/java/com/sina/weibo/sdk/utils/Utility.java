// Stand-in for the Sina Weibo Android SDK (not served by any registry): the members the app calls.
package com.sina.weibo.sdk.utils;

import java.util.UUID;

public final class Utility {
    public static String generateGUID() {
        return UUID.randomUUID().toString();
    }
}
