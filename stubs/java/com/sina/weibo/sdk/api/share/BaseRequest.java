// Stand-in for the Sina Weibo Android SDK (not served by any registry): the members the app calls.
package com.sina.weibo.sdk.api.share;

public abstract class BaseRequest {
    public String transaction;
}
