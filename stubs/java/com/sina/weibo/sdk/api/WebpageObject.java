// Stand-in for the Sina Weibo Android SDK (not served by any registry): the members the app calls.
package com.sina.weibo.sdk.api;

public class WebpageObject extends BaseMediaObject {
    @Override
    public int getObjType() {
        return 5;
    }
}
