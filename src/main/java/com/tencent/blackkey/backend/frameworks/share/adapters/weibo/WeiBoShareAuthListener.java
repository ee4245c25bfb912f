/*
 * Relays Weibo SDK authorization callbacks to a share-manager auth listener, logging each outcome
 * first (success and cancel at info level, failure and exceptions at error level) and then
 * forwarding the same call and argument unchanged.
 */
package com.tencent.blackkey.backend.frameworks.share.adapters.weibo;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.exception.WeiboException;
import com.tencent.blackkey.log.AppLogger;

class WeiBoShareAuthListener implements WeiBoSDKHelper.OnWeiBoSDKAuthListener {
    /**
     * Must be assigned before any callback fires, since each method dereferences it without a null
     * check and would throw NullPointerException after logging.
     */
    WeiBoShareManager.OnAuthListener authListener;
    @Override
    public void onAuthSuc(Oauth2AccessToken oauth2AccessToken) {
        AppLogger.info("weiboshare#WeiBoShareManager", "[onAuthSuc]: ");
        authListener.onAuthSuc(oauth2AccessToken);
    }

    @Override
    public void onAuthFail() {
        AppLogger.error("weiboshare#WeiBoShareManager", "[onAuthFail]: ");
        authListener.onAuthFail();
    }

    @Override
    public void onCancel() {
        AppLogger.info("weiboshare#WeiBoShareManager", "[onCancel]: ");
        authListener.onCancel();
    }

    @Override
    public void onWeiBoException(WeiboException e) {
        AppLogger.error("weiboshare#WeiBoShareManager", "[onWeiBoException]: e:" + e);
        authListener.onWeiBoException(e);
    }
}
