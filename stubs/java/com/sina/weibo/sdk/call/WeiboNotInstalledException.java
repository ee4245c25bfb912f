// Stand-in for the Sina Weibo Android SDK (not served by any registry): the members the app calls.
package com.sina.weibo.sdk.call;

public class WeiboNotInstalledException extends Exception {
    public WeiboNotInstalledException(String message) {
        super(message);
    }
}
