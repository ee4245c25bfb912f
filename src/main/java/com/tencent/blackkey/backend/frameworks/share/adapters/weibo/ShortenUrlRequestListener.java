/*
 * Adapts the Weibo SDK's RequestListener for a URL-shortening request to a
 * WeiboSDKHelper.ShortenUrlCallback, logging each outcome and passing on the raw response string
 * or the exception.
 */
package com.tencent.blackkey.backend.frameworks.share.adapters.weibo;

import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;

import com.tencent.blackkey.log.AppLogger;

class ShortenUrlRequestListener implements RequestListener {
    /**
     * Must be assigned before the request finishes, because both callbacks call it without a null
     * check.
     */
    WeiboSDKHelper.ShortenUrlCallback callback;

    ShortenUrlRequestListener() {
    }

    @Override
    public void onComplete(String response) {
        AppLogger.i("weiboshare#WeiBoSDKHelper", "[onComplete]: shorten");
        this.callback.onComplete(response);
    }

    @Override
    public void onWeiboException(WeiboException e) {
        AppLogger.e("weiboshare#WeiBoSDKHelper", "[onWeiboException]: shorten");
        this.callback.onError(e);
    }
}
