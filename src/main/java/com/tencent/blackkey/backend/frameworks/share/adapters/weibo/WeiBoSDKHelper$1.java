/*
 * Forwards the result of a Weibo SDK request to a WeiBoSDKHelper listener after logging it: a
 * response string goes to onComplete, and an exception goes to onException.
 */
package com.tencent.blackkey.backend.frameworks.share.adapters.weibo;

import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;
import com.tencent.blackkey.log.AppLogger;

class WeiBoSDKHelper$1 implements RequestListener {
    /**
     * Must be assigned before the SDK calls back, because nothing in this class sets it.
     */
    WeiBoSDKHelper.OnWeiBoOpenApiResultListener listener;

    @Override
    public void onComplete(String response) {
        AppLogger.info("weiboshare#WeiBoSDKHelper", "[onComplete]: shorten");
        listener.onComplete(response);
    }

    @Override
    public void onWeiboException(WeiboException e) {
        AppLogger.error("weiboshare#WeiBoSDKHelper", "[onWeiboException]: shorten");
        listener.onException(e);
    }
}
