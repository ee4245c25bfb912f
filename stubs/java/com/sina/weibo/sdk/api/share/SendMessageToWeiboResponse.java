// Stand-in for the Sina Weibo Android SDK (not served by any registry): the members the app calls.
package com.sina.weibo.sdk.api.share;

import android.os.Bundle;

/** The Weibo client's answer, read from the result bundle. */
public class SendMessageToWeiboResponse {
    public int errCode;
    public String errMsg;

    public SendMessageToWeiboResponse(Bundle bundle) {
        errCode = bundle.getInt("_weibo_resp_errcode");
        errMsg = bundle.getString("_weibo_resp_errstr");
    }
}
