/*
 * Declares the third-party login contract: login, logoff and account lookups keyed by an
 * account-protection string. It also declares IBizFunction, a callback-style interface for
 * fetching authorization data and resolving a uid.
 */
package com.tencent.wns.client.login.inte;

import com.tencent.wns.client.inte.IWnsCallback;

/**
 * 
 * QQ等三方接入
 *
 */
public interface WnsLoginService {

    public enum OauthLoginType {
        QQ_OAUTH, WECHAT_OAUTH;

        /**
         * Maps an int back to a constant and throws IllegalArgumentException outside 0..length-1.
         * With two constants, 0 gives the first, 1 the second and 2 throws; unlike
         * ConnectMode.fromOrdinal, it has no fallback.
         */
        public static OauthLoginType fromOrdinal(int ordinal) {
            OauthLoginType[] values = OauthLoginType.values();
            if (ordinal < 0 || ordinal >= values.length) {
                throw new IllegalArgumentException();
            } else {
                return values[ordinal];
            }
        }
    }

    public interface IBizFunction {
        /**
         * 第三方授权回调
         */
        void getQQOauthInfo(InternalWnsCallback.WnsQQOauthCallback cb);

        /**
         * 第三方授权回调
         */
        void getWechatOauthInfo(InternalWnsCallback.WnsWechatOauthCallback cb);

        void getUid(OauthLoginType loginType, String authTokenKey, InternalWnsCallback.WnsGetUidCallback cb);

        /**
         * Like the shorter overload, but it also passes a token and an expiry value; the uid
         * arrives through the callback, not a return value.
         */
        void getUid(OauthLoginType loginType, String authTokenKey, String token, long optimizeExpired, InternalWnsCallback.WnsGetUidCallback cb);
    }

    /**
     * 通过第三方获取UID进行登录
     * @param authTokenKey 授权token
     * @param bizType 授权登录的类型
     * @param cb 回调
     */
    void login(String authTokenKey, OauthLoginType bizType, IWnsCallback.WnsLoginCallback cb);

    void login(OauthLoginType bizType, IWnsCallback.WnsLoginCallback cb);

    void logoff(String accountProtection, IWnsCallback.WnsLogoffCallback cb);

    String getOpenId(String accountProtection);

    String getToken(String accountProtection);

    OauthLoginType getLoginType(String accountProtection);

}
